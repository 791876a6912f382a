package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.raltania.mofang.controller.browser.BrowserActivity;

/**
 * Opens what a tapped push message points at: the web page of its {@code push_url}.
 */
public class PushIntentHandler {

    public static void handle(Context context, Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("push_url");
        if (url != null && !url.isEmpty() && context instanceof Activity) {
            BrowserActivity.open((Activity) context, url, intent.getStringExtra("push_title"));
        }
    }
}
