/*
 * Lets the user enter an invite code and submit it. Once the content view runs its posted task,
 * the input gets focus and the soft keyboard is shown. Submitting sends the inviteCode field and
 * the typed text to finishInvite. On success it shows a toast, tracks the result and closes the
 * page two seconds later. On failure it shows the error message and tracks the failure.
 */
package com.raltania.mofang.controller.user;

import android.view.View;
import android.widget.EditText;

import app.analytics.event.EventTracker;
import app.remote.api.UserApi;
import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.net.error.ApiError;
import lib.base.core.ui.ActivityUtil;
import lib.base.core.util.AdViewUtils;
import lib.base.core.util.ToastUtils;

import com.android.base.controller.BaseFragment;
import com.android.base.net.BaseResponse;
import com.android.base.view.ColorfulButton;
import com.raltania.mofang.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FillInviteCode extends BaseFragment implements View.OnClickListener {
	/**
	 * This class never assigns it, so it holds whatever the caller set before submitting, or null.
	 */
	public String inviteCode;
	public EditText inviteCodeInput;

	@Override
	public int layoutId() {
		return R.layout.layout_fill_invite_code;
	}

	@Override
	public void onInit() {
		getLoadingView().setText("");
		ColorfulButton submit = findView(R.id.submit);
		submit.setOnClickListener(this);
		inviteCodeInput = findView(R.id.invite_code);

		// Posting waits until the view is attached, so the focus request and the keyboard act on a
		// shown input.
		getContentView().post(() -> {
			inviteCodeInput.requestFocus();
			AdViewUtils.showSoftInput();
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			submitInviteCode();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public final void submitInviteCode() {
		// The typed text is sent as entered, with no trimming or empty check here.
		UserApi.getInstance().finishInvite(inviteCode, inviteCodeInput.getEditableText().toString())
				.subscribe(new ApiCallback<BaseResponse>(context) {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						ToastUtils.show("");
						EventTracker.trackClickUri("", "", "");
						// Leave the page after a short delay if it is still shown
						getContentView().postDelayed(() -> {
							// The delayed task can run after the user has left the page, so goBack
							// is called only while the fragment is still alive.
							if (ActivityUtil.isAlive(FillInviteCode.this)) {
								goBack();
							}
						}, 2000);
					}

					@Override
					public void onError(ApiError e) {
						ToastUtils.show(e.getMessage());
						EventTracker.trackClickUri("", "", "");
					}
				});
	}
}
