/*
 * Holds a frame's width, height and orientation as set by the caller, with no validation;
 * orientation stays null until setOrientation is called.
 */
package com.jallelor.sdk.floatmath;

import com.jallelor.sdk.cameray.Orientation;

public final class FrameGeometry {
    private Orientation orientation;
    private int width;
    private int height;

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final Orientation getOrientation() {
        return this.orientation;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
