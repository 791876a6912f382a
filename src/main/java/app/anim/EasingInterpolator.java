/*
 * Adapts the easing formulas to Android's TimeInterpolator, so an animator's elapsed fraction is
 * reshaped by the chosen curve.
 */
package app.anim;

import android.animation.TimeInterpolator;
import android.support.annotation.NonNull;

public class EasingInterpolator implements TimeInterpolator {

    public final EasingType easing;

    public EasingInterpolator(@NonNull EasingType easing) {
        this.easing = easing;
    }

    @Override
    public float getInterpolation(float input) {
        return Easings.ease(easing, input);
    }
}
