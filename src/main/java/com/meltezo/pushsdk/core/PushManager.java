/*
 * Sends two fire-and-forget form POSTs to the push server: initPush registers the device id with a
 * package and receiver, and bindAll ties the device to a user id and version. Both store their
 * values in the public static fields and go through post, which queues the request on the shared
 * OkHttp client and ignores the outcome.
 */
package com.meltezo.pushsdk.core;

import android.content.Context;

import app.base.lib.net.UrlConfig;
import app.data.ClientHolder;
import app.device.DeviceInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Push registration: the device registers with the push server under the app's package and the
 * receiver that gets its messages, and a user binds the device to its id (the alias).
 */
public class PushManager {

    public static String packageName;
    public static String receiverClass;
    public static String alias;

    public static void initPush(Context context, String appPackage, String receiver) {
        packageName = appPackage;
        receiverClass = receiver;
        post("push/register", new FormBody.Builder()
                .add("deviceId", DeviceInfo.deviceId(context))
                .add("package", appPackage)
                .add("receiver", receiver)
                .build());
    }

    public static void bindAll(Context context, String userId, String version) {
        // A null or empty user id sends nothing and leaves alias unchanged.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        alias = userId;
        post("push/bind", new FormBody.Builder()
                .add("deviceId", DeviceInfo.deviceId)
                .add("alias", userId)
                .add("version", version)
                .build());
    }

    private static void post(String path, FormBody body) {
        // path has no leading slash, so the URL comes out right only when the server URL ends with
        // one.
        Request request = new Request.Builder().url(UrlConfig.getServerUrl() + path).post(body).build();
        ClientHolder.getInstance().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response frees its connection; the body is never read, and failures
                // are dropped in onFailure.
                response.close();
            }
        });
    }
}
