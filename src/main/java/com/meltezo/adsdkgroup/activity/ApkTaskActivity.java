/*
 * Shows one centred line of text. When the ad module has a download task, the line gives the total
 * gold those tasks pay; otherwise it says there are none.
 */
package com.meltezo.adsdkgroup.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;

/**
 * The app-download tasks of the ad module and the gold they pay.
 */
public class ApkTaskActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // hasTask is checked before getAllReward is read, so the reward figure appears only when a
        // task exists.
        text.setText(AdDownLoadTaskData.getInstance().hasTask()
                ? "下载任务奖励 " + AdDownLoadTaskData.getInstance().getAllReward() + " 金币" : "暂无下载任务");
        setContentView(text);
    }
}
