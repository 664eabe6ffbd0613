package com.jallelor.sdk.bytes;

/**
 * Position and size of a GL viewport. The x and y give the lower left corner of the viewport,
 * the width and height its extent.
 */
public final class Viewport {

    public final int viewportWidth;
    public final int viewportHeight;
    public final int viewportX;
    public final int viewportY;

    /**
     * Arguments run width, height, x, y, which differs from glViewport's x, y, width, height
     * order. Callers must pass size before position.
     */
    public Viewport(int viewportWidth, int viewportHeight, int viewportX, int viewportY) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.viewportX = viewportX;
        this.viewportY = viewportY;
    }

}
