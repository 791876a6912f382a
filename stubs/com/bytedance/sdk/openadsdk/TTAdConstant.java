package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (TT) SDK's constants: what a click on an ad does.
 */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int INTERACTION_TYPE_DIAL = 5;
}
