/*
 * Repaints a view's background every 125 ms with a new rounded three-colour gradient whose
 * orientation steps through eight directions in turn. Callers set the view and then call start.
 * release cancels the timer and drops it, and after that start does nothing, because the timer is
 * built only in the constructor.
 */
package c.m.a.o.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.View;

import lib.base.core.util.AdViewUtils;
import c.m.a.e.AppColors;
import lib.app.core.util.TimerUtils;

public class GradientAnimator {

    public View view;
    public CountDownTimer timer;
    public GradientDrawable.Orientation[] orientations = {

                    GradientDrawable.Orientation.TOP_BOTTOM,
                    GradientDrawable.Orientation.TR_BL,
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    GradientDrawable.Orientation.BR_TL,
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    GradientDrawable.Orientation.BL_TR,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    GradientDrawable.Orientation.TL_BR

    };

    public int colorIndex = 0;

    public GradientAnimator setView(View view) {
        this.view = view;
        return this;
    }

    public GradientAnimator() {
        // Integer.MAX_VALUE ms is about 24.8 days, so the countdown acts as an open-ended 125 ms
        // ticker and onFinish is left empty.
        timer = new CountDownTimer(Integer.MAX_VALUE, 125) {
            @Override
            public void onTick(long millisUntilFinished) {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(AdViewUtils.dpToPx(10));
                gd.setColors(new int[]{AppColors.gradientStart, AppColors.gradientCenter, AppColors.gradientEnd});
                // The counter is never reset, so the ninth tick (index 8) wraps back to
                // TOP_BOTTOM.
                gd.setOrientation(orientations[(colorIndex++) % 8]);
                view.setBackground(gd);
            }

            @Override
            public void onFinish() {
            }
        };
    }

    public void release() {
        TimerUtils.cancel(timer);
        timer = null;
    }

    public void start() {
        if (timer != null && view != null) {
            timer.start();
        }
    }
}
