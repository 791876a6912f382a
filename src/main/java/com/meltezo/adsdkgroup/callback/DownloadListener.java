package com.meltezo.adsdkgroup.callback;

/**
 * Hears the download of the app that an ad advertises.
 */
public interface DownloadListener {
    void onDownloadStart();

    void onDownloadFinished();
}
