/*
 * Asks the shared WeChat SDK object whether the WeChat app is installed.
 */
package lib.base.common.util;

import lib.module.app.wechat.WeChatManager;

public class WeChatUtils {

    public static boolean isInstalled() {
        return WeChatManager.getInstance().api().isWXAppInstalled();
    }
}
