package com.raltania.mofang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * The action button of a video ad: its text follows the ad's download or action state, and it
 * stands out once the ad asks for attention.
 * States: 1 download, 2 details (highlighted), 3 download (highlighted), 5 install, 6 open,
 * 7 call (highlighted), 8 details.
 */
public class VideoADButton extends TextView {

    private static final int NORMAL = 0x66000000;
    private static final int HIGHLIGHT = 0xFFFF5A3C;

    private int status = 1;

    public VideoADButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setStatus(status);
    }

    public void setStatus(int status) {
        this.status = status;
        showStatus();
    }

    public void showStatus() {
        switch (status) {
            case 1:
            case 3:
                setText("立即下载");
                break;
            case 5:
                setText("立即安装");
                break;
            case 6:
                setText("立即打开");
                break;
            case 7:
                setText("立即拨打");
                break;
            default:
                setText("查看详情");
                break;
        }
        setBackgroundColor(status == 2 || status == 3 || status == 7 ? HIGHLIGHT : NORMAL);
        setVisibility(VISIBLE);
    }

    public void setProgress(int percent) {
        setText("下载中 " + percent + "%");
    }

    /** A slow pulse that draws the eye to the button. */
    public void startAnimation() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }
}
