/*
 * Takes the string that a bridge handler sends back to the page as its answer.
 */
package com.android.base.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
