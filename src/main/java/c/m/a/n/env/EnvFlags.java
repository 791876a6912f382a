/*
 * Chooses, for each ad slot, one of two integer codes according to whether isDebugEnv reports a
 * debug environment. The fields are static finals, so the choice is made once, when the class
 * initialises.
 */
package c.m.a.n.env;

import app.util.NetworkUtils;

public class EnvFlags {

    public static final int splashAdCode = isDebugEnv() ? 1000169 : 1000111;

    public static final int rewardVideoAdCode = isDebugEnv() ? 1000170 : 1000112;
    public static final int tertiaryCode = isDebugEnv() ?    100067 : 1000110;
    public static final int quaternaryCode = isDebugEnv() ? 1000171 : 1000110;
    public static final int feedAdCode = isDebugEnv() ? 1000172 : 1000113;
    public static final int drawAdCode = isDebugEnv() ? 1000173 : 1000114;
    public static final int profilePopupCode = isDebugEnv() ? 1000174 : 1000115;


    /**
     * True when any of the four NetworkUtils.matches checks that take "production" as their first
     * argument succeeds.
     */
    public static boolean isDebugEnv() {
        return NetworkUtils.matches("production", "_test")
                || NetworkUtils.matches("production", "debug")
                || NetworkUtils.matches("production", "dev")
                || NetworkUtils.matches("production", "staging");
    }

}
