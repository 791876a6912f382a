package com.meltezo.adsdkgroup.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class DeepLink {

    public static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Opens a deep link in the app that handles it; false when no app does. */
    public static boolean jump(Activity activity, String link) {
        if (link == null || link.isEmpty() || isHttp(link)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
