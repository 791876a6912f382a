package app.base.lib.net;

import app.data.ClientHolder;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit that every API service is created from. The services pass full URLs, so the base
 * URL only resolves relative ones.
 */
public class RetrofitFactory {

    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getInstance() {
        String url = UrlConfig.getApiBaseUrl();
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(ClientHolder.getInstance().client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
