package com.android.base.jsbridge;

/**
 * Handles a message that the page sent through the JS bridge; the function answers the page.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
