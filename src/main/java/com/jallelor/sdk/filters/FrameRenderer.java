/*
 * Runs a chain of filter layers over a frame texture, so each layer's output feeds the next.
 * Another thread hands over a new layer list through setPendingLayer, and drawLayers picks it up
 * at the start of a frame. It then sizes two offscreen framebuffers to the viewport and alternates
 * between them, so every layer but the last renders offscreen. The last layer draws to whatever
 * target is currently bound, and only the pending/active handoff is guarded by the object's lock.
 */
package com.jallelor.sdk.filters;

import android.opengl.GLES20;

import com.jallelor.sdk.texture.ScreenMetrics;
import com.jallelor.sdk.texture.TextureFramebuffer;

import java.util.ArrayList;
import java.util.Iterator;

public final class FrameRenderer extends ScreenMetrics {
    /**
     * Set by setPendingLayer and consumed once by takePending; null means no new list has arrived
     * since the last frame.
     */
    private TaskQueue pendingLayer;
    /**
     * The list reused on every frame until a new pending one replaces it.
     */
    private TaskQueue activeLayer;
    private TextureFramebuffer primaryTarget;
    private TextureFramebuffer secondaryTarget;

    public FrameRenderer(float[] vertices) {
        super(vertices);
    }

    public final synchronized void setPendingLayer(TaskQueue layerQueue) {
        this.pendingLayer = layerQueue;
    }

    @Override
    public final void drawLayers(int frameTexture, int viewportWidth, int viewportHeight) {
        // With three layers, layer 1 reads frameTexture into primary, layer 2 reads primary into
        // secondary, and layer 3 reads secondary and draws to the bound surface. An empty list
        // draws nothing, and a single layer reads frameTexture and draws straight out.
        ArrayList<FilterLayer> layers = takePending().tasks;
        ensureTextures(viewportWidth, viewportHeight);
        int totalLayers = layers.size();
        Iterator<FilterLayer> it = layers.iterator();
        TextureFramebuffer target = null;
        int layerIndex = 0;
        while (it.hasNext()) {
            FilterLayer layer = it.next();
            layerIndex++;
            int targetTexture;
            if (layerIndex != 1) {
                // Ping-pong between the two framebuffers, reading from the one written last
                TextureFramebuffer primary = this.primaryTarget;
                if (target == primary) {
                    target = secondaryTarget;
                    targetTexture = primary.getTextureId();
                } else {
                    targetTexture = secondaryTarget.getTextureId();
                    target = primary;
                }
            } else {
                targetTexture = frameTexture;
                target = this.primaryTarget;
            }
            if (layerIndex == totalLayers) {
                // The last layer is drawn straight to the current surface
                drawQuad(layer, viewportWidth, viewportHeight, targetTexture);
                return;
            }
            // Only non-final layers get here, and the layer's active flag decides whether
            // frameTexture is also bound as a second input.
            renderLayer(layer, viewportWidth, viewportHeight, targetTexture, frameTexture, target);
        }
    }

    private void renderLayer(FilterLayer layer, int viewportWidth, int viewportHeight, int targetTexture, int frameTexture, TextureFramebuffer target) {
        if (layer.isActive()) {
            drawToTarget(layer, viewportWidth, viewportHeight, targetTexture, frameTexture, target);
        } else {
            drawCleared(layer, viewportWidth, viewportHeight, targetTexture, target);
        }
    }

    private void drawToTarget(FilterLayer layer, int viewportWidth, int viewportHeight, int targetTexture, int frameTexture, TextureFramebuffer target) {
        // Two inputs, the chain's current texture and the untouched frame, each paired with the
        // viewport size.
        setBuffers(layer.getIndex(), new int[]{targetTexture, frameTexture}, new int[][]{new int[]{viewportWidth, viewportHeight}, new int[]{viewportWidth, viewportHeight}});
        layer.run();
        target.attachTargets();
        // 16384 is GL_COLOR_BUFFER_BIT, so only color is cleared before the four-vertex triangle
        // strip (mode 5) is drawn.
        GLES20.glClear(16384);
        GLES20.glDrawArrays(5, 0, 4);
        TextureFramebuffer.unbindFramebuffer();
        GLES20.glClear(16384);
    }

    private void drawCleared(FilterLayer layer, int viewportWidth, int viewportHeight, int targetTexture, TextureFramebuffer target) {
        // Only the chain's current texture is passed as input here.
        setBuffers(layer.getIndex(), new int[]{targetTexture}, new int[][]{new int[]{viewportWidth, viewportHeight}, new int[]{viewportWidth, viewportHeight}});
        layer.run();
        target.attachTargets();
        GLES20.glClear(16384);
        GLES20.glDrawArrays(5, 0, 4);
        TextureFramebuffer.unbindFramebuffer();
        GLES20.glClear(16384);
    }

    private void drawQuad(FilterLayer layer, int viewportWidth, int viewportHeight, int targetTexture) {
        setBuffers(layer.getIndex(), new int[]{targetTexture}, new int[][]{new int[]{viewportWidth, viewportHeight}, new int[]{viewportWidth, viewportHeight}});
        layer.run();
        // No framebuffer is attached or cleared, so the quad lands on whatever target is bound
        // when drawLayers is called.
        GLES20.glDrawArrays(5, 0, 4);
    }

    /**
     * Shares the lock with setPendingLayer, and returns the previous active list when nothing new
     * is pending.
     */
    private synchronized TaskQueue takePending() {
        TaskQueue layer;
        layer = this.pendingLayer;
        if (layer != null) {
            this.activeLayer = layer;
            this.pendingLayer = null;
        }
        layer = this.activeLayer;
        return layer;
    }

    /**
     * Each framebuffer is rebuilt only when it is missing or its size differs from the viewport.
     * For example, a change from 1080x1920 to 1920x1080 rebuilds both, while an unchanged size
     * reuses them across frames.
     */
    private void ensureTextures(int viewportWidth, int viewportHeight) {
        if (this.primaryTarget == null || this.primaryTarget.getHeight() != viewportHeight || this.primaryTarget.getWidth() != viewportWidth) {
            this.primaryTarget = new TextureFramebuffer(viewportWidth, viewportHeight, 33988);
        }
        if (this.secondaryTarget == null || this.secondaryTarget.getHeight() != viewportHeight || this.secondaryTarget.getWidth() != viewportWidth) {
            this.secondaryTarget = new TextureFramebuffer(viewportWidth, viewportHeight, 33989);
        }
    }
}
