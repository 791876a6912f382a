/*
 * Maps a progress fraction t to an eased value: ease dispatches on the easing kind, and the public
 * helpers can also be called directly with custom power, magnitude, amplitude or period. Most
 * in-out curves double t, run the first half as an in curve scaled by 0.5 and the second half as
 * an out curve lifted by 0.5.
 */
package app.anim;

import android.support.annotation.NonNull;

public class Easings {

    /**
     * A null easingType throws NullPointerException, because a switch on an enum reads its
     * ordinal. Any constant without a case falls to default and returns t unchanged, which is
     * linear.
     */
    public static float ease(@NonNull EasingType easingType, float t) {
        switch (easingType) {
            case QUAD_IN:
                return powerIn(t, 2);
            case QUAD_OUT:
                return powerOut(t, 2);
            case QUAD_IN_OUT:
                return powerInOut(t, 2);

            case CUBIC_IN:
                return powerIn(t, 3);
            case CUBIC_OUT:
                return powerOut(t, 3);
            case CUBIC_IN_OUT:
                return powerInOut(t, 3);

            case QUART_IN:
                return powerIn(t, 4);
            case QUART_OUT:
                return powerOut(t, 4);
            case QUART_IN_OUT:
                return powerInOut(t, 4);

            case QUINT_IN:
                return powerIn(t, 5);
            case QUINT_OUT:
                return powerOut(t, 5);
            case QUINT_IN_OUT:
                return powerInOut(t, 5);

            case SINE_IN:
                return sineIn(t);
            case SINE_OUT:
                return sineOut(t);
            case SINE_IN_OUT:
                return sineInOut(t);

            case BACK_IN:
                return backIn(t);
            case BACK_OUT:
                return backOut(t);
            case BACK_IN_OUT:
                return backInOut(t, 1.7f);

            case CIRC_IN:
                return circIn(t);
            case CIRC_OUT:
                return circOut(t);
            case CIRC_IN_OUT:
                return circInOut(t);

            case BOUNCE_IN:
                return bounceIn(t);
            case BOUNCE_OUT:
                return bounceOut(t);
            case BOUNCE_IN_OUT:
                return bounceInOut(t);

            case ELASTIC_IN:
                return elasticIn(t, 1d, 0.3d);
            case ELASTIC_OUT:
                return elasticOut(t, 1d, 0.3d);
            case ELASTIC_IN_OUT:
                // ELASTIC_IN_OUT uses a longer period, 0.45 instead of 0.3, so each oscillation
                // spans more of t.
                return elasticInOut(t, 1d, 0.45d);

            default:
                return t;
        }
    }

    public static float powerIn(float t, double power) {
        return ((float) Math.pow(t, power));
    }

    /**
     * Mirrors powerIn about the end: with power 2 and t = 0.5 it gives 1 - 0.5² = 0.75.
     */
    public static float powerOut(float t, double power) {
        return ((float) (1 - Math.pow((1 - t), power)));
    }

    /**
     * For power 2, t = 0.25 becomes 0.5 and returns 0.5 * 0.25 = 0.125, while t = 0.75 becomes 1.5
     * and returns 1 - 0.5 * 0.5² = 0.875. Both halves give 0.5 at the midpoint.
     */
    public static float powerInOut(float t, double power) {
        t = t * 2;
        if (t < 1) {
            return ((float) (0.5 * Math.pow(t, power)));
        } else {
            return ((float) (1 - 0.5 * Math.abs(Math.pow((2 - t), power))));
        }
    }




    private static float sineIn(float t) {
        return ((float) (1 - Math.cos(t * Math.PI / 2)));
    }

    private static float sineOut(float t) {
        return ((float) Math.sin(t * Math.PI / 2));
    }

    /**
     * Uses half a cosine period over the whole range instead of splitting t, so t = 0.5 gives 0.5
     * * (1 - cos(π/2)) = 0.5.
     */
    private static float sineInOut(float t) {
        return ((float) (0.5 * (1 - Math.cos(Math.PI * t))));
    }




    private static float backIn(float t) {
        // t²(2.7t - 1.7) is negative for t below 1.7/2.7, about 0.63, then reaches exactly 1 at t
        // = 1.
        return ((float) (t * t * ((2.7 * t) - 1.7)));
    }

    private static float backOut(float t) {
        // Shifting t by 1 mirrors backIn, so the value rises above 1 before settling at 1. For
        // example, t = 0.8 gives about 1.046.
        t = t - 1;

        return ((float) ((t * t * ((2.7 * t) + 1.7)) + 1));
    }

    public static float backInOut(float t, float magnitude) {
        float s = (float) (magnitude * 1.525);

        t = 2 * t;

        if (t < 1) {
            return ((float) (0.5 * (t * t * (((s + 1) * t) - s))));
        } else {
            // Moves t from 1..2 to -1..0, so the mirrored cubic ends at 0.5 * (0 + 2) = 1.
            t = t - 2;
            return ((float) (0.5 * ((t * t * (((s + 1) * t) + s)) + 2)));
        }
    }




    private static float circIn(float t) {
        // Gives 1 - √(1 - t²), a quarter circle. For t outside -1..1 the root is NaN.
        return (float) -(Math.sqrt(1 - (t * t)) - 1);
    }

    private static float circOut(float t) {
        t = t - 1;
        return ((float) Math.sqrt(1 - (t * t)));
    }

    private static float circInOut(float t) {
        t = 2 * t;
        if (t < 1) return ((float) (-0.5 * (Math.sqrt(1 - (t * t)) - 1)));
        else {
            t = t - 2;
            return ((float) (0.5 * (Math.sqrt(1 - (t * t)) + 1)));
        }
    }




    public static float bounceIn(float t) {
        // Runs bounceOut backwards in time and flips it, so the bounces come at the start.
        return 1 - bounceOut(1 - t);
    }

    private static float bounceInOut(float t) {
        if (t < 0.5f) {
            return bounceIn(t * 2) * 0.5f;
        } else {
            return (bounceOut(t * 2 - 1) * 0.5f + 0.5f);
        }
    }

    /**
     * Joins four parabolas of curvature 7.5625 (2.75²) at t = 1/2.75, 2/2.75 and 2.5/2.75. The
     * first reaches exactly 1 at 1/2.75. Each later parabola is centred on its segment's midpoint,
     * dips to 0.75, 0.9375 or 0.984375, and returns to 1 at both ends.
     */
    public static float bounceOut(float t) {
        if (t < (1f / 2.75)) {
            return ((float) (7.5625 * t * t));
        } else if (t < (2 / 2.75)) {
            t = (float) (t - (1.5 / 2.75));
            return ((float) ((7.5625 * t * t) + .75));
        } else if (t < (2.5 / 2.75)) {
            t = (float) (t - (2.25 / 2.75));
            return ((float)((7.5625 * t * t) + .9375));
        } else {
            t = (float)(t - (2.625 / 2.75));
            return ((float)((7.5625 * t * t) + .984375));
        }
    }




    public static float elasticIn(float t, double varA, double period) {
        double varS;

        // The endpoints are returned exactly because the formula itself leaves a residue of about
        // 2^-10 times a sine.
        if (t == 0 || t == 1) {
            return t;
        }

        // varS is a phase shift. With varA = 1, asin(1) = π/2, so varS = period/4, for example
        // 0.075 for period 0.3. A varA below 1 makes 1/varA exceed 1, and asin then returns NaN.
        varS = period / (2 * Math.PI) * Math.asin(1 / varA);
        // Moving t into -1..0 makes 2^(10t) grow from 2^-10 to 1, so the swing builds toward the
        // end.
        t = t - 1;
        return ((float) (-(varA * Math.pow(2, 10 * t) * Math.sin(((t - varS) * (2 * Math.PI)) / period))));
    }

    public static float elasticOut(float t, double varA, double period) {
        double varS;

        if (t == 0 || t == 1) {
            return t;
        }

        varS = period / (2 * Math.PI) * Math.asin(1 / varA);
        // The 2^(-10t) envelope decays, so the wobble around 1 is largest just after the start.
        return ((float) (varA * Math.pow(2, -10 * t) * Math.sin((t - varS) * (2 * Math.PI) / period) + 1));
    }

    public static float elasticInOut(float t, double varA, double period) {
        double varS = period / (2 * Math.PI) * Math.asin(1 / varA);

        // With varA = 1 both branches give 0.5 at t = 1, because t - 1 = 0 leaves sin(-π/2) = -1
        // in each.
        t = 2 * t;
        if (t < 1) {
            t = t - 1;
            return ((float) (-0.5 * (varA * Math.pow(2, 10 * t) * Math.sin((t - varS) * (2 * Math.PI)/period))));
        } else {
            t = t - 1;
            return ((float) (varA * Math.pow(2, -10 * t) * Math.sin((t - varS) * (2 * Math.PI)/period) * 0.5 + 1));
        }
    }
}
