package com.raltania.mofang.controller.browser;

/**
 * A web page opened as a page of the current screen.
 */
public class Browser extends TXBrowser {

    public static Browser newInstance(String url) {
        Browser browser = new Browser();
        browser.url = url;
        return browser;
    }
}
