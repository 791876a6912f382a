/*
 * Receives the intents that WeChat sends back, lets the shared WeChat SDK object parse them, and
 * passes each parsed request or response to every registered handler before closing. Pages
 * register with addHandler before starting a WeChat action and leave with removeHandler. The list
 * is static, so it keeps each handler between openings of this screen until that handler is
 * removed.
 */
package com.raltania.mofang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

import lib.module.app.wechat.WeChatManager;

/**
 * Where WeChat delivers its answers (a login's authorisation code): they are handed to the pages
 * that listen, and the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so it outlives any one instance of this screen. addHandler skips a handler already
     * present, so each event reaches a handler once.
     */
    private static final List<IWXAPIEventHandler> HANDLERS = new ArrayList<>();

    public static void addHandler(IWXAPIEventHandler handler) {
        if (!HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void removeHandler(IWXAPIEventHandler handler) {
        HANDLERS.remove(handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returns false when the SDK cannot handle the intent; the screen then closes
        // at once instead of waiting for onReq or onResp to close it.
        if (!WeChatManager.getInstance().api().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Loops over a copy, so a handler that removes itself inside its callback does not change
        // the list being iterated and cause a ConcurrentModificationException.
        for (IWXAPIEventHandler handler : new ArrayList<>(HANDLERS)) {
            handler.onReq(req);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        for (IWXAPIEventHandler handler : new ArrayList<>(HANDLERS)) {
            handler.onResp(resp);
        }
        finish();
    }
}
