package com.daasuu.ei;

/**
 * Stand-in for the easing library's interpolator: hands on to the app's
 * {@link app.anim.EasingInterpolator}.
 */
public class EasingInterpolator extends app.anim.EasingInterpolator {

    public EasingInterpolator(Ease ease) {
        super(ease.type);
    }
}
