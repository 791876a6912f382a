package com.daasuu.ei;

import app.anim.EasingType;

/**
 * Stand-in for the easing library that the like button (ShineButton) is built against, which no
 * registry serves: its curves are the app's own {@link EasingType}s.
 */
public enum Ease {
    QUART_OUT(EasingType.QUART_OUT);

    final EasingType type;

    Ease(EasingType type) {
        this.type = type;
    }
}
