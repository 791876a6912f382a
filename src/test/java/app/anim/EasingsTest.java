/*
 * Pins the numbers of the easing curves. Every EasingType's interpolator must map 0 to 0 and 1 to
 * 1. Sample points then check the in-out split, the overshoot of the back and elastic curves, and
 * the arcs of bounce.
 */
package app.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EasingsTest {

    @Test
    public void everyCurveStartsAtZeroAndEndsAtOne() {
        for (EasingType type : EasingType.values()) {
            EasingInterpolator interpolator = new EasingInterpolator(type);
            assertEquals(type.name(), 0f, interpolator.getInterpolation(0f), 1e-3f);
            assertEquals(type.name(), 1f, interpolator.getInterpolation(1f), 1e-3f);
        }
    }

    @Test
    public void inOutCurvesRunEachHalfOnTheFullCurve() {
        // QUAD_IN_OUT at 0.25 runs quad-in at 0.5 and halves it: 0.5 squared is 0.25, and half of
        // that is 0.125. At 0.75 it mirrors this to 1 - 0.125 = 0.875.
        assertEquals(0.125f, Easings.ease(EasingType.QUAD_IN_OUT, 0.25f), 1e-6f);
        assertEquals(0.875f, Easings.ease(EasingType.QUAD_IN_OUT, 0.75f), 1e-6f);
        assertEquals(0.5f, Easings.ease(EasingType.CUBIC_IN_OUT, 0.5f), 1e-6f);
        assertEquals(0.5f, Easings.ease(EasingType.BOUNCE_IN_OUT, 0.5f), 1e-6f);
    }

    @Test
    public void backAndElasticCurvesLeaveTheUnitRange() {
        // The expected -0.0875 is negative, so BACK_IN dips below zero before rising, while
        // BACK_OUT and ELASTIC_OUT rise past 1.
        assertEquals(-0.0875f, Easings.ease(EasingType.BACK_IN, 0.5f), 1e-6f);
        assertTrue(Easings.ease(EasingType.BACK_OUT, 0.8f) > 1f);
        assertTrue(Easings.ease(EasingType.ELASTIC_OUT, 0.1f) > 1f);
        assertEquals(0f, Easings.elasticIn(0f, 1d, 0.3d), 0f);
    }

    @Test
    public void bounceOutLandsOnEachArc() {
        // Arguments are arc landmarks scaled by 2.75. At 1/2.75 the first arc reaches 1. The later
        // points read 0.75, 0.9375 and 0.984375, which are 1 minus 1/4, 1/16 and 1/64.
        assertEquals(1f, Easings.bounceOut(1f / 2.75f), 1e-5f);
        assertEquals(0.75f, Easings.bounceOut(1.5f / 2.75f), 1e-5f);
        assertEquals(0.9375f, Easings.bounceOut(2.25f / 2.75f), 1e-5f);
        assertEquals(0.984375f, Easings.bounceOut(2.625f / 2.75f), 1e-5f);
        // bounceIn is bounceOut mirrored in both axes, so bounceIn(0.3) equals 1 - bounceOut(0.7).
        assertEquals(1f - Easings.bounceOut(0.7f), Easings.bounceIn(0.3f), 1e-6f);
    }
}
