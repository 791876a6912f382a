package app.remote.api;

public class ApiBase {
    public <T> T createService(Class<T> cls) {
        return app.base.lib.net.RetrofitFactory.getInstance().create(cls);
    }

    public static String apiUrl(String str) {
        return app.base.lib.net.UrlConfig.getApiBaseUrl() + str;
    }

    public static String uploaderUrl(String str) {
        return app.base.lib.net.UrlConfig.getUploaderBaseUrl() + str;
    }
}
