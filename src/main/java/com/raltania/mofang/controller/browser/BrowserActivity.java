package com.raltania.mofang.controller.browser;

import android.app.Activity;
import android.content.Intent;

import com.android.base.controller.BaseActivity;

/**
 * The screen of a web page: it shows the browser page for the URL and title it was started with.
 */
public class BrowserActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static void open(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, BrowserActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title));
    }

    @Override
    public void onInit() {
        super.onInit();
        TXBrowser browser = new TXBrowser();
        browser.url = getIntent().getStringExtra(EXTRA_URL);
        browser.title = getIntent().getStringExtra(EXTRA_TITLE);
        navigator.startForResult(browser, getNavContainer());
    }
}
