package com.jallelor.sdk.bytes;

import android.opengl.GLES20;

import com.jallelor.sdk.texture.TextureFramebuffer;

/**
 * A texture target on texture unit 8 whose GL viewport is taken from a {@link Viewport}.
 */
public final class TextureViewport extends TextureFramebuffer {

    private Viewport viewport;

    public TextureViewport(int width, int height, Viewport viewport) {
        // The base class is given texture unit 8 together with the target size.
        super(width, height, GLES20.GL_TEXTURE8);
        this.viewport = viewport;
    }

    @Override
    public final void setViewport() {
        // glViewport takes x, y, width, height, so the fields are passed in a different order from
        // the constructor's width-first order.
        GLES20.glViewport(viewport.viewportX, viewport.viewportY, viewport.viewportWidth, viewport.viewportHeight);
    }

}
