/*
 * Runs the settings screen: onInit wires the about, cache, update, QQ group, sign-out and
 * blogger-application rows to one onClick and shows sign-out only when the current user has a
 * token. onClick picks a branch by view id, and every branch is followed by the Sensors click
 * tracking. Signing out clears the user, broadcasts "finishActivity" on the default EventBus,
 * starts MainActivity and finishes the host. The update check asks the server for version data and
 * either reports that the app is current or shows the update prompt. Pressing back here always
 * finishes the host activity.
 */
package com.raltania.mofang.controller.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.app.core.helper.CacheManager;
import lib.app.core.helper.UrlUtil;
import app.analytics.event.EventTracker;
import app.remote.api.MainApi;
import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.cache.DataCleaner;
import app.config.ConfigHolder;
import lib.base.core.net.error.ApiError;
import lib.base.core.util.ClipboardUtils;
import lib.base.core.util.TaskCallback;
import lib.base.core.util.TaskUtil;
import lib.base.core.util.ToastUtils;
import lib.base.core.util.storage.StoragePaths;

import com.android.base.application.BaseApp;
import com.android.base.controller.BaseFragment;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.SettingActivity;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.model.Update;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class Settings extends BaseFragment implements View.OnClickListener {
	public static Settings newInstance() {
		return new Settings();
	}

	@Override
	public int layoutId() {
		return R.layout.fragment_settings;
	}

	@SuppressLint("")
	@Override
	public void onInit() {
		getLoadingView().setText("");

		TextView about = findView(R.id.about);

		RelativeLayout copyQQ = findView(R.id.auto_copy_qq);
		copyQQ.setOnClickListener(this);
		about.setOnClickListener(this);
		findView(R.id.clear_cache).setOnClickListener(this);
		findView(R.id.check_update).setOnClickListener(this);

		TextView qq = findView(R.id.source_qq);
		// Concatenation turns the configured group value into text before it is shown.
		qq.setText(ConfigHolder.getConfig().getQqGroup() + "");
		TextView version = findView(R.id.source_version);
		version.setText("");
		findView(R.id.about_sign_out).setOnClickListener(this);

		// The sign-out entry is only shown to a logged-in user
		if (!TextUtils.isEmpty(App.getCurrentUser().getToken())) {
			findView(R.id.about_sign_out).setVisibility(View.VISIBLE);
		}else {
			findView(R.id.about_sign_out).setVisibility(View.GONE);
		}

		findView(R.id.about_user_apply).setOnClickListener(this);

		EventTracker.trackPageView("");
	}



	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about:
			EventTracker.trackClick("", "");
			// The about page opens as a child fragment through the base controller's open.
			open(About.newInstance());
			break;
		case R.id.clear_cache:
			CacheManager.getInstance().clear();
			// Downloaded files are deleted off the main thread
			TaskUtil.runOnBackground(new TaskCallback() {
				@Override
				public void run() {
					CacheManager.getInstance().clearDir(Environment.getExternalStorageDirectory() +
							File.separator + StoragePaths.DOWNLOAD_DIR, false);
				}
			});

			// The background deletion is not awaited, so the clean, the second clear, the reload
			// and the toast can all finish while download files are still being removed.
			DataCleaner.clean(BaseApp.instance().getApplicationContext(),false);
			CacheManager.getInstance().clear();
			CacheManager.getInstance().reload();
			ToastUtils.show("");
			break;
		case R.id.about_sign_out:
			App.resetUser();
			findView(R.id.about_sign_out).setVisibility(View.GONE);
			// Activities listening on the default bus for this string can close themselves. After
			// that, MainActivity is started fresh and this host is finished, so the screen is left
			// in the signed-out state.
			org.greenrobot.eventbus.EventBus.getDefault().post("finishActivity");
			Intent intent = new Intent();
			intent.setClass(getActivity(), MainActivity.class);
			getActivity().startActivity(intent);
			getActivity().finish();
			break;
		case R.id.auto_copy_qq:
			EventTracker.trackClick("", "");
			// The same configured value that onInit shows is what goes to the clipboard.
			ClipboardUtils.copy(ConfigHolder.getConfig().getQqGroup());
			ToastUtils.show("QQ群号码已复制");
			break;
		case R.id.check_update:
			MainApi.getInstance().checkVersion().subscribe(new ApiCallback<Update>(context) {
				@Override
				public void onSuccess(Update update) {
					// The toast treats a force value of -1 as already up to date. Any other value
					// shows the update prompt.
					if (update.force == -1) {
						ToastUtils.show("已经是最新版本");
					} else {
						((SettingActivity) getBaseActivity()).leaveAppOnFinish = update.force == Update.FORCE_UPDATE;
						update.showForceUpdate(getBaseActivity());
					}
				}

				@Override
				public void onError(ApiError error) {
					// Errors get only the base callback's handling, with no extra message here.
					super.onError(error);
				}
			});
			break;
		case R.id.about_user_apply:
			BrowserActivity.open(getActivity(), UrlUtil.getUrl("apply.html"), "申请视频博主");
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public boolean onBackPressed() {
		// The host activity is finished instead of popping a fragment, and returning true marks
		// the back press as handled.
		getActivity().finish();
		return true;
	}
}
