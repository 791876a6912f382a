package app.base.lib.net;

/**
 * Base URLs of the backend. They come from the system property {@code mofang.server} (the API,
 * uploader, page and analytics hosts are one server) and default to this machine.
 */
public class UrlConfig {

    public static final String SERVER_PROPERTY = "mofang.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8090/";

    private static String environment = "production";

    public static void setEnvironment(String env) {
        environment = env;
    }

    public static String getEnvironment() {
        return environment;
    }

    public static String getServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getApiBaseUrl() {
        return getServerUrl();
    }

    public static String getUploaderBaseUrl() {
        return getServerUrl() + "shua-video/";
    }

    public static String getAnalyticsUrl() {
        return getServerUrl() + "sa?project=" + environment;
    }

    public static String getPageUrl(String page) {
        return getServerUrl() + "h5/" + page;
    }
}
