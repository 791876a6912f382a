package com.raltania.mofang.overlay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.raltania.mofang.R;

/**
 * Tells the user that the login was refused, with the server's message, and lets them try again.
 */
public class ReLoginDialog extends DialogFragment {

    public static ReLoginDialog newInstance(String message) {
        ReLoginDialog dialog = new ReLoginDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("登录失败")
                .setMessage(getArguments().getString("message"))
                .setPositiveButton("重新登录", (dialog, which) -> {
                    // the page behind starts the WeChat login again
                    View login = getParentFragment() == null ? null : getParentFragment().getView();
                    if (login != null) {
                        login.findViewById(R.id.btn_wechat_login).performClick();
                    }
                })
                .create();
    }
}
