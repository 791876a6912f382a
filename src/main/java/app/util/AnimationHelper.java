/*
 * Starts property animations on a View and returns the running Animator so callers can stop it
 * later with cancelAll. Each start method returns null for a null view and calls start() itself.
 * Rotation, bounce and press-scale repeat forever and run until cancelled, while the pulse plays
 * once. startPressScale takes its timing curve from OscillatingInterpolator.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import lib.base.core.util.AdViewUtils;

public class AnimationHelper {
    public static Animator startRotation(View view) {
        if (view == null) {
            return null;
        }
        // With only an end value given, the rotation runs from the view's current rotation to 360
        // degrees, at constant speed, every 5 seconds.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 360.0f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setDuration(5000);
        rotation.start();
        return rotation;
    }

    public static Animator startBounce(View view) {
        if (view == null) {
            return null;
        }
        // The six X and six Y values are keyframes spread evenly over each cycle. The view visits
        // six points, ends at (210 dp, 150 dp), and jumps back to the origin when the cycle
        // restarts.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, AdViewUtils.dpToPx(150), AdViewUtils.dpToPx(85), AdViewUtils.dpToPx(180), AdViewUtils.dpToPx(130), AdViewUtils.dpToPx(210));
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -AdViewUtils.dpToPx(30), AdViewUtils.dpToPx(100), AdViewUtils.dpToPx(80), AdViewUtils.dpToPx(170), AdViewUtils.dpToPx(150));
        moveX.setRepeatCount(ValueAnimator.INFINITE);
        moveY.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // On an AnimatorSet, setDuration and setInterpolator are applied to every child, so both
        // axes share one 1.7 s cycle and stay in step.
        animatorSet.setDuration(1700);
        animatorSet.playTogether(moveX, moveY);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Accepts nulls, so the null a start method returns for a null view can be passed straight in.
     */
    public static void cancelAll(Animator... animators) {
        if (animators != null) {
            for (Animator animator : animators) {
                if (animator != null) {
                    animator.cancel();
                }
            }
        }
    }

    public static Animator startPressScale(View view) {
        if (view == null) {
            return null;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.93f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.93f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        // The interpolator gives 0 at both ends of each 3 s cycle and 1 a third of the way in. The
        // view therefore shrinks to 93% around the 1 s mark and is back at full size when the
        // cycle restarts.
        animatorSet.setInterpolator(new OscillatingInterpolator());
        animatorSet.setDuration(3000);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        return animatorSet;
    }

    public static Animator startPulse(View view) {
        if (view == null) {
            return null;
        }
        // Plays once over 0.7 s, growing to 150% and back to full size, because no repeat count is
        // set.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.5f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(700);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        return animatorSet;
    }
}
