/*
 * Builds Retrofit service proxies from the shared factory and prefixes endpoint paths with the API
 * or uploader base URL by plain string concatenation.
 */
package app.remote.api;

import app.base.lib.net.RetrofitFactory;
import app.base.lib.net.UrlConfig;

public class ApiBase {
    public <T> T createService(Class<T> serviceClass) {
        return RetrofitFactory.getInstance().create(serviceClass);
    }

    public static String apiUrl(String path) {
        return UrlConfig.getApiBaseUrl() + path;
    }

    public static String uploaderUrl(String path) {
        return UrlConfig.getUploaderBaseUrl() + path;
    }
}
