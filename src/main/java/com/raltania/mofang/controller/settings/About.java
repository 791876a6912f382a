/*
 * Builds the about screen: it fills the version and company text fields, sends the protocol and
 * privacy rows to in-app browser pages, and makes the invite row just go back. The protocol and
 * privacy rows share the fragment's onClick, while the invite row has its own lambda. Both paths
 * report the click to the Sensors helper after their own work.
 */
package com.raltania.mofang.controller.settings;

import android.view.View;
import android.widget.TextView;

import lib.app.core.helper.UrlUtil;
import app.analytics.event.EventTracker;
import app.config.ConfigHolder;

import com.android.base.controller.BaseFragment;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public class About extends BaseFragment implements View.OnClickListener {
	public static About newInstance() {
		return new About();
	}


	@Override
	public int layoutId() {
		return R.layout.layout_about;
	}


	@Override
	public void onInit() {
		getLoadingView().setText("");

		TextView versionText = findView(R.id.version);

		// The version literal passes through String.format with the CHINA locale before it is
		// shown.
		versionText.setText(String.format(Locale.CHINA, "", "1.0.0"));

		findView(R.id.about_user_protocol).setOnClickListener(this);
		findView(R.id.about_user_privacy).setOnClickListener(this);

		TextView company = findView(R.id.company);
		company.setText(ConfigHolder.getConfig().getCompanyName());

		findView(R.id.about_invite_user).setOnClickListener(v -> {
			goBack();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});

		EventTracker.trackPageView("");
	}


	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Ids with no case here fall to default, so only the click tracking below runs for them.
		switch (v.getId()) {
		case R.id.about_user_protocol:
			// The page name is turned into a full address by UrlUtil before the browser activity
			// opens it.
			BrowserActivity.open(getActivity(), UrlUtil.getUrl("agreement.html"), "");
			break;
		case R.id.about_user_privacy:
			BrowserActivity.open(getActivity(), UrlUtil.getUrl("privacy.html"), "");
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
