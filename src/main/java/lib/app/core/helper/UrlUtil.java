package lib.app.core.helper;

import app.base.lib.net.UrlConfig;

/**
 * Addresses of the app's web pages, on the same server as the API.
 */
public class UrlUtil {

    public static String getUrl(String page) {
        return UrlConfig.getPageUrl(page);
    }

    public static String pageUrl(String page) {
        return getUrl(page);
    }

    /** Whether an address is a page of the app's own server. */
    public static boolean isAppPage(String url) {
        return url != null && url.startsWith(UrlConfig.getServerUrl());
    }

    /** A full address stays; a path is taken on the app's server. */
    public static String absoluteUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return UrlConfig.getServerUrl() + url.replaceFirst("^/+", "");
    }
}
