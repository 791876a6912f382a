package com.raltania.mofang.js;

import android.support.v4.app.Fragment;

import com.android.base.controller.BaseFragment;
import com.android.base.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * A message that a page sent through the JS bridge: the function it asks for ({@code func}) and
 * its arguments. Dispatching answers the page, and, for pages whose functions the app's screens
 * handle, hands the function name to the page that received it.
 */
public class JsBridgeData extends JsData {

    public String func;
    public JsonObject data;

    public static JsBridgeData parse(String json) {
        JsBridgeData bridgeData = null;
        try {
            bridgeData = new Gson().fromJson(json, JsBridgeData.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (bridgeData == null) {
            bridgeData = new JsBridgeData();
        }
        if (bridgeData.func == null) {
            bridgeData.func = "";
        }
        return bridgeData;
    }

    /** Answers the page with the function it called, and hands that function to the page when asked to. */
    public void dispatch(Fragment fragment, CallBackFunction callback, Object pageData, boolean post) {
        if (post && !func.isEmpty() && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onEventArrive(func); // this page's call, not every live page's
        }
        if (callback != null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("func", func);
            answer.addProperty("handled", post && fragment != null && fragment.isAdded());
            callback.onCallBack(answer.toString());
        }
    }
}
