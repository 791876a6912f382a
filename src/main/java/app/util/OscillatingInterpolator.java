package app.util;

import android.animation.TimeInterpolator;

public class OscillatingInterpolator implements TimeInterpolator {

    // A sine pulse over the first third of the cycle, then a squared sine pulse over the rest
    @Override
    public float getInterpolation(float f) {
        // Sample outputs: f = 0 → 0, f = 1/3 → 1, f = 2/3 → 0.25, f = 1 → 0. Both ends are 0, so a
        // repeating animation loops without a jump.
        float f2 = 6.0f * f;
        float beginPoint = 0;
        double value;
        if (f2 >= beginPoint) {
            float period = 6;
            if (f2 < (1 - 0.6666666f) * period) {
                float firstPart = period * 0.33333334f;
                value = Math.sin(3.1416f / firstPart * (f2 - firstPart / 2.0f - beginPoint)) * 0.5 + 0.5;
                return (float) value;
            }
        }
        float period = 6;
        if (!(f2 >= (1 - 0.6666666f) * period) || !(f2 < 6)) {
            return 0.0f;
        }
        value = Math.pow(Math.sin(3.1416f / (0.6666666f * period) * (f2 - 2.6666667f * period / 2.0f - beginPoint)) * 0.5 + 0.5, 2.0);
        return (float) value;
    }
}
