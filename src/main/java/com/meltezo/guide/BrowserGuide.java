package com.meltezo.guide;

import com.raltania.mofang.controller.browser.TXBrowser;

/**
 * The page of a traffic guide plan, a web page shown full screen.
 */
public class BrowserGuide extends TXBrowser {

    public static BrowserGuide create(String url) {
        BrowserGuide guide = new BrowserGuide();
        guide.url = url;
        guide.fullScreen = true;
        return guide;
    }
}
