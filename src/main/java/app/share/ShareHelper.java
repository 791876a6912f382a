/*
 * Sends a text string to a chosen activity as a plain-text ACTION_SEND intent started from a
 * Fragment, and shows a toast when the launch fails. shareImageToQq and shareImageToWeChat each
 * pick one of two fixed ComponentNames, and buildShareIntent wraps the text for that component.
 * startShareActivity then launches it, and on failure showShareError matches the intent's
 * component against the same two names to choose the message. loadAssetBitmap separately decodes a
 * bitmap from the application's assets.
 */
package app.share;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;

import lib.base.core.util.ToastUtils;

import com.android.base.application.BaseApp;

import java.io.IOException;
import java.io.InputStream;

public class ShareHelper {
    public static void shareImageToQq(Fragment fragment, String text) {
        shareImage(fragment, text, qqComponent());
    }

    public static void shareImageToWeChat(Fragment fragment, String text) {
        shareImage(fragment, text, wechatComponent());
    }

    public static void shareImage(Fragment fragment, String text, ComponentName componentName) {
        // A null fragment makes the call a silent no-op, with no toast.
        if (fragment == null) {
            return;
        }

        startShareActivity(fragment, buildShareIntent(text, componentName));
    }

    public static void startShareActivity(Fragment fragment, Intent intent) {
        try {
            // Request code 1090 is handed to the fragment's onActivityResult. Any exception, such
            // as ActivityNotFoundException when the target package is absent, ends in
            // showShareError instead of propagating.
            fragment.startActivityForResult(intent, 1090);
        } catch (Exception e) {
            showShareError(intent);
        }
    }

    public static void showShareError(Intent intent) {
        // ComponentName.equals compares package and class, so freshly built instances match. A
        // null component matches neither name and falls through to the generic message.
        if (qqComponent().equals(intent.getComponent())) {
            ToastUtils.show("没有安装QQ");
        } else if (wechatComponent().equals(intent.getComponent())) {
            ToastUtils.show("没有安装微信");
        } else {
            ToastUtils.show("分享出错啦");
        }
    }


    public static Intent buildShareIntent(String text, ComponentName componentName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "EXTRA_SUBJECT");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setComponent(componentName);

        return intent;
    }

    public static ComponentName wechatComponent() {
        return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    public static ComponentName qqComponent() {
        return new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    }

    /**
     * 加载Assets里面的图片
     */
    public static Bitmap loadAssetBitmap(String fileName) {
        // Stays null when the asset cannot be opened or when decodeStream cannot decode its bytes.
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = BaseApp.instance().getResources().getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
