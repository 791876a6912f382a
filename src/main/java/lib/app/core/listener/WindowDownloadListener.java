package lib.app.core.listener;

import android.support.v4.app.Fragment;

import com.meltezo.adsdkgroup.callback.DownloadListener;

import lib.base.core.util.ToastUtils;

/**
 * Tells the user how the download of an advertised app goes, while its page is open.
 */
public class WindowDownloadListener implements DownloadListener {

    private final Fragment fragment;

    public WindowDownloadListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart() {
        if (fragment.isAdded()) {
            ToastUtils.show("开始下载");
        }
    }

    @Override
    public void onDownloadFinished() {
        if (fragment.isAdded()) {
            ToastUtils.show("下载完成");
        }
    }
}
