/*
 * Holds the server's update response and drives the update dialogs from it. showForceUpdate reads
 * force: 0 schedules the optional dialog after a delay, 1 shows a dialog built as non-cancelable,
 * and -1 or any other value shows nothing. Each dialog's onViewCreated stores its views in
 * transient fields. The matching DownloadTask.Listener then updates those views while the download
 * runs: callback serves the optional dialog and mustCallback the forced one. The listeners read
 * those fields, so a download must only start after its dialog exists; here it starts only from
 * the dialog's own button.
 */
package com.raltania.mofang.model;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import lib.base.core.util.ToastUtils;
import core.base.app.util.download.DownloadTask;
import core.base.app.util.download.Downloader;
import com.android.base.view.Overlay;

import com.raltania.mofang.R;
import com.raltania.mofang.controller.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class Update extends BaseVm {
    /**
     * -1无更新，0普通更新，1强制更新
     */
    public static final int NO_UPDATE = -1;
    public static final int NOMAL_UPDATE = 0;
    public static final int FORCE_UPDATE = 1;
    /**
     * Only 0 and 1 lead to a dialog; every other value, -1 included, shows nothing.
     */
    public int force;

    public String version;
    public String desc;
    public String downloadUrl;
    /**
     * Marked transient, so Gson leaves the handler, the activity and the view fields out of the
     * toString text and out of parsing.
     */
    public transient Handler handler;
    public transient Activity activity;

    /**
     * Stores the activity first, then returns without effect when force is -1 or the activity is
     * null.
     */
    public void showForceUpdate(Activity mainActivity) {
        activity = mainActivity;
        if ((force != NO_UPDATE) && (mainActivity != null)) {
            if (force == NOMAL_UPDATE) {
                if (handler == null) {
                    // Created on first use and then reused. The no-argument constructor binds it
                    // to the calling thread's looper, so this method needs a thread that has one,
                    // normally the main thread.
                    handler = new Handler();
                }
                //延时弹出
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showOptionalUpdate(mainActivity);//0普通更新
                    }
                }, 2000);
            }
            //强制更新
            if (force == FORCE_UPDATE) {
                // Built with setCancelable(false). Its listener has only two actions: starting the
                // download and finishing the activity.
                Overlay.create(R.layout.dialog_update_must).setCancelable(false).setViewListener(new Overlay.ViewListener() {
                    @Override public void onViewCreated(final Overlay overlay, View view) {
                        // mustCallback reads these four fields, so they are assigned here, before
                        // the button that starts the download is wired.
                        vMustBtn = view.findViewById(R.id.images_download);
                        vMustExit = view.findViewById(R.id.content);
                        vMustDesc = view.findViewById(R.id.exit);
                        vMustProgressBar = view.findViewById(R.id.progress);
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.images_download:
                                        Downloader.getInstance().download(downloadUrl, version, mustCallback);
                                        ToastUtils.show("正在更新");
                                        break;
                                    case R.id.content:
                                        if (mainActivity != null)
                                            mainActivity.finish();
                                        break;
                                }
                                // Reports each click to the analytics helper after the switch,
                                // whatever branch ran.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        };
                        vMustBtn.setOnClickListener(clickListener);
                        vMustExit.setOnClickListener(clickListener);

                    }
                }).show(mainActivity);
            }
        }
    }

    public transient ImageView vBtn;
    public transient ProgressBar vProgress;
    /**
     * Listener for the optional dialog. It reads vBtn and vProgress, which each new optional
     * dialog overwrites with its own views.
     */
    public DownloadTask.Listener callback = new DownloadTask.Listener() {
        @Override
        public void onReady(long length) {
            // Locks the button during the download; onSuccess or onFailure unlocks it.
            vProgress.setVisibility(View.VISIBLE);
            vBtn.setImageResource(R.drawable.packup_update);
            vBtn.setClickable(false);
        }

        @Override
        public void onSuccess(File file) {
            vProgress.setVisibility(View.GONE);
            vBtn.setImageResource(R.drawable.images_updated);
            vBtn.setClickable(true);
        }

        @Override
        public void onLoading(long current, long total) {
            // Keeps the button locked on every progress tick as well as in onReady.
            vBtn.setClickable(false);

            // A total of 0 would divide by zero below, so the bar is left unchanged.
            if (total == 0) {
                return;
            }

            // Multiplies in long before dividing. For example, current 3,000,000 of total
            // 12,000,000 gives 300,000,000 / 12,000,000 = 25.
            int progress = (int) (current * 100 / total);
            vProgress.setProgress(progress);
        }

        @Override
        public void onFailure(String error) {
            // Hides the bar and unlocks the button but keeps the image set in onReady, so a tap
            // starts the download again.
            vProgress.setVisibility(View.GONE);
            vBtn.setClickable(true);
            ToastUtils.show("升级失败，请重试");
        }
    };
    transient public ImageView vMustBtn;
    transient public ProgressBar vMustProgressBar;
    transient public TextView vMustDesc;
    transient public TextView vMustExit;
    /**
     * Mirrors callback on the vMust fields; only onLoading checks the progress bar for null.
     */
    public DownloadTask.Listener mustCallback = new DownloadTask.Listener() {
        @Override
        public void onReady(long length) {
            vMustBtn.setClickable(false);
            vMustDesc.setText("升级中，稍等一下，马上好!");
            vMustProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(File file) {
            vMustBtn.setClickable(true);
            vMustProgressBar.setVisibility(View.GONE);
            vMustBtn.setImageResource(R.drawable.images_updated);
        }

        @Override
        public void onLoading(long current, long total) {
            vMustBtn.setClickable(false);
            if (vMustProgressBar != null) {
                if (total == 0) {
                    return;
                }
                // Same long arithmetic as above: current 50 of total 200 gives 5000 / 200 = 25.
                int progress = (int) (current * 100 / total);
                vMustProgressBar.setProgress(progress);
            }
        }

        @Override
        public void onFailure(String error) {
            // Unlocks the button and changes the message, so a tap starts the download again.
            vMustBtn.setClickable(true);
            vMustProgressBar.setVisibility(View.GONE);
            vMustDesc.setText("升级失败，请重试");
        }
    };

    /**
     * Fills in the version and the desc text, and stores vBtn and vProgress for callback before
     * any download can begin.
     */
    public void showOptionalUpdate(Activity mainActivity) {
        Overlay.create(R.layout.dialog_update).setViewListener(new Overlay.ViewListener() {
            @Override public void onViewCreated(final Overlay overlay, View view) {
                final TextView vExit = view.findViewById(R.id.exit);
                final ImageView vClose = view.findViewById(R.id.images_button_close);
                final TextView vVersion = view.findViewById(R.id.version);
                vBtn = view.findViewById(R.id.images_download);
                vProgress = view.findViewById(R.id.progress);
                vExit.setText(desc);
                vVersion.setText(version);
                // One listener serves the download button, the close icon and the root view. Root
                // clicks fall to default, so they are only tracked.
                View.OnClickListener clickListener = v -> {
                    switch (v.getId()) {
                        case R.id.images_download:
                            Downloader.getInstance().download(downloadUrl, version, callback);
                            ToastUtils.show("正在更新");
                            break;
                        case R.id.images_button_close:
                            // Dismisses only this overlay; unlike the forced dialog, the activity
                            // stays open.
                            Overlay.dismiss(overlay);
                            break;
                        default:
                            break;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                };
                vBtn.setOnClickListener(clickListener);
                vClose.setOnClickListener(clickListener);
                view.setOnClickListener(clickListener);
            }
        }).show(mainActivity);
    }
}
