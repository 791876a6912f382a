package app.util;

import android.animation.TimeInterpolator;

public class OscillatingInterpolator implements TimeInterpolator {

    // A sine pulse over the first third of the cycle, then a squared sine pulse over the rest
    @Override
    public float getInterpolation(float input) {
        // Sample outputs: input = 0 → 0, input = 1/3 → 1, input = 2/3 → 0.25, input = 1 → 0. Both ends are 0, so a
        // repeating animation loops without a jump.
        float time = 6.0f * input;
        float beginPoint = 0;
        double value;
        if (time >= beginPoint) {
            float period = 6;
            if (time < (1 - 0.6666666f) * period) {
                float firstPart = period * 0.33333334f;
                value = Math.sin(3.1416f / firstPart * (time - firstPart / 2.0f - beginPoint)) * 0.5 + 0.5;
                return (float) value;
            }
        }
        float period = 6;
        if (!(time >= (1 - 0.6666666f) * period) || !(time < 6)) {
            return 0.0f;
        }
        value = Math.pow(Math.sin(3.1416f / (0.6666666f * period) * (time - 2.6666667f * period / 2.0f - beginPoint)) * 0.5 + 0.5, 2.0);
        return (float) value;
    }
}
