package lib.main.app.helper;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.android.base.controller.BaseFragment;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.controller.user.Login;

/**
 * Opens the app's own links ({@code shua://} and {@code ne://}) that web pages and lists carry:
 * {@code shua://login} the login page, {@code shua://web?url=..&title=..} a web page.
 */
public class UrlRouter {

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Opens the page of an app link; false when the address is no app link the app knows. */
    public static boolean handle(Fragment fragment, String url, boolean fromWebPage) {
        if (url == null || !(url.startsWith("shua://") || url.startsWith("ne://")) || fragment.getActivity() == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        switch (String.valueOf(uri.getHost())) {
            case "login":
                ((BaseFragment) fragment).open(Login.newInstance(1));
                return true;
            case "web":
                BrowserActivity.open(fragment.getActivity(), uri.getQueryParameter("url"), uri.getQueryParameter("title"));
                return true;
            default:
                return false;
        }
    }
}
