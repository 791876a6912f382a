package com.meltezo.adsdkgroup.helper;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The ad module's dialogs.
 */
public class HDialog {

    /** Tells the user the gold a task earned. */
    public static AlertDialog showReward(Activity activity, int gold, String creditName) {
        return new AlertDialog.Builder(activity)
                .setTitle("恭喜获得" + gold + creditName)
                .setPositiveButton("知道了", null)
                .show();
    }
}
