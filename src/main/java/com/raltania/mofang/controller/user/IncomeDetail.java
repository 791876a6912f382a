/*
 * Shows the user's gold and money totals, opens explanation and withdrawal pages in the browser
 * fragment, and runs the gold exchange. The exchange goes in steps: a click checks for at least
 * 1000 gold, then a dialog shows the computed amounts, and confirming closes it and calls
 * exchangeGoldToCredit. A successful exchange adds the returned gold to the current user and
 * rebinds both total views through refreshIncome. The income and gold views are found in onInit
 * and reused by every refresh.
 */
package com.raltania.mofang.controller.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lib.app.core.helper.UrlUtil;
import app.analytics.event.EventTracker;
import app.remote.api.UserApi;
import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.util.MoneyUtil;
import lib.base.core.util.ToastUtils;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ColorfulButton;
import com.android.base.view.Overlay;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.browser.Browser;
import com.raltania.mofang.remote.model.VmExchangeResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public class IncomeDetail extends BaseFragment implements View.OnClickListener {
	/**
	 * Set in onInit and read by refreshIncome, so refreshIncome must not run before onInit.
	 */
	public TextView incomeView;
	public TextView goldView;

	@Override
	public int layoutId() {
		return R.layout.layout_income;
	}

	@Override
	public void onInit() {
		getLoadingView().setText("");
		((TextView) findView(R.id.platform_explain_click)).setOnClickListener(this);
		((TextView) findView(R.id.wx_withdraw)).setOnClickListener(this);
		((ColorfulButton) findView(R.id.zfb_withdraw)).setOnClickListener(this);

		incomeView = findView(R.id.all_income);

		((TextView) findView(R.id.text_gold_explain)).setOnClickListener(this);
		((ColorfulButton) findView(R.id.submit_exchange_gold)).setOnClickListener(this);
		goldView = findView(R.id.all_gold);
		// Fills both totals from the current user's cached values as soon as the views are found.
		refreshIncome();

		EventTracker.trackPageView("");
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.platform_explain_click:
			open(Browser.newInstance(UrlUtil.getUrl("bill/money.html")));
			EventTracker.trackClick("", "");
			break;
		case R.id.zfb_withdraw:
			open(Browser.newInstance(UrlUtil.getUrl("withdraw/index.html")));
			EventTracker.trackClick("", "");
			break;
		case R.id.wx_withdraw:
			open(Browser.newInstance(UrlUtil.getUrl("bill/withdraw.html")));
			EventTracker.trackClick("", "");
			break;
		case R.id.text_gold_explain:
			open(Browser.newInstance(UrlUtil.getUrl("bill/gold.html")));
			EventTracker.trackClick("", "");
			break;
		case R.id.submit_exchange_gold:
			// The threshold matches the exchange unit used in the dialog, so the dialog only opens
			// when at least one whole unit can be exchanged.
			if (App.getCurrentUser().getGold() >= 1000) {
				showExchangeDialog();
			} else {
				ToastUtils.show("您的金币太少，请继续试玩后兑换");
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public final void showExchangeDialog() {
		Overlay.create(R.layout.layout_gold_exchange).bind(new Overlay.Binder() {
			@Override
			public void onBind(Overlay overlay, View view) {
				Button cancel = view.findViewById(R.id.cancel_submit);
				Button submit = view.findViewById(R.id.confirm_submit);

				// Gold is read when the dialog binds, not when the button was clicked.
				int gold = App.getCurrentUser().getGold();
				// Gold is exchanged in whole units of 1000
				int exchangeGoldNum = gold / 1000;
				int consumeGold = exchangeGoldNum * 1000;
				TextView desc = view.findViewById(R.id.exchange_desc);
				desc.setText(String.format(Locale.CHINA,
						"您有%d金币，可兑换%d金币，合计为人民币%s",
						gold, consumeGold, MoneyUtil.formatYuan(exchangeGoldNum)));

				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						Overlay.dismiss(overlay);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});

				submit.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// The overlay closes before the request starts, and the outcome arrives
						// later through exchangeGold's callback.
						Overlay.dismiss(overlay);
						exchangeGold();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
		}).show(getBaseActivity());
	}

	public final void exchangeGold() {
		UserApi.getInstance().exchangeGoldToCredit()
			.subscribe(new ApiCallback<VmExchangeResult>(context) {
				@Override
				public void onSuccess(VmExchangeResult exchangeResult) {
					// Local gold and the views change only when the server reports success. The
					// tracking line still records the result as text either way.
					if (exchangeResult.result) {
						// The gold value the server returns is added to the cached user before the
						// views are rebound from it.
						App.getCurrentUser().addGold(exchangeResult.gold);
						refreshIncome();
						ToastUtils.show("");
					}
					EventTracker.trackClickUri("", "", String.valueOf(exchangeResult.result));
				}
			});
	}

	public final void refreshIncome() {
		// Both views are rebound from the current user, so they show whatever the cached user
		// holds at that moment.
		App.getCurrentUser().bindGoldText(goldView).bindGoldAmount(incomeView);
	}
}
