/*
 * Routes each camera callback to one or more helper objects held in fields, passing the callback's
 * value through unchanged. Several helpers get calls from more than one callback, so their state
 * combines values from different events: attributeBufferController takes warnings, timestamps,
 * positions and start/stop; mediaConfigChanger takes brightness, the running switch, attempts and
 * exposure. onFrameReady creates resolutionBinder and pushes the frame size to most helpers.
 * onFrameReady must therefore run before onResultCode2.
 */
package com.jallelor.sdk.render

import android.graphics.Rect
import android.util.Size
import com.jallelor.sdk.bytes.Viewport
import com.jallelor.sdk.constants.ColorScheme

class OverlayRenderer: CameraCallbacks {

    private var blurUniformsSetter = GaussianBlurConfig()
    private var mediaTransformer = TransformBinder()
    private var frameBufferBinder = RingRadii()
    private var shaderClassFactory = GradientPainter()
    private var mediaConfigChanger = OverlayAnimator()
    private val textureCoordinateController = ColorRenderer()
    private val gradientBarrierSetter = BlendUniformSetter()
    private val animationCorrector = WindowUniformSetter()
    private val attributeBufferController = PointController()
    private val matrixApplier = MaskOverlay()
    /**
     * Assigned only in onFrameReady. Any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var resolutionBinder: ResolutionBinder

    override fun onErrorCode(statusCode: Int) {
        matrixApplier.setMaskColor(statusCode)
    }

    override fun onBrightnessChanged(brightness: Float) {
        mediaConfigChanger.setTargetScale(brightness)
    }

    override fun onContrastChanged(contrast: Float) {
        gradientBarrierSetter.setBlendAlpha(contrast)
    }

    override fun onSharpnessChanged(sharpness: Int) {
        shaderClassFactory.setSharpness(sharpness)
    }

    override fun onWarningCode(statusCode: Int) {
        attributeBufferController.updateTo(statusCode)
    }

    override fun onOrientationChanged(orientation: Int) {
        blurUniformsSetter.uploadUniforms(orientation)
    }

    override fun onSwitchChan2(switchType: Int) {
        mediaTransformer.bindTransform(switchType)
    }

    override fun onAttempt2(attempt: Int) {
        textureCoordinateController.drawColors(attempt)
    }

    override fun onResultCode2(statusCode: Int) {
        // Needs a prior onFrameReady. The result code goes to the binder created by the latest
        // frame.
        resolutionBinder.bindResolution(statusCode)
    }

    override fun onFpsChanged(fps: Int) {
        // The fps value is dropped unless blurUniformsSetter reports blurring; nothing stores it
        // for later.
        if(blurUniformsSetter.isBlurring()){
            blurUniformsSetter.uploadInnerBlurFactor(fps)
        }
    }

    override fun onQualityChanged(quality: Int) {
        animationCorrector.applyWindow(quality)
    }

    override fun onTimestamp(timestamp: Long) {
        attributeBufferController.setDuration(timestamp)
    }

    override fun onPositionChanged(x: Float, y: Float) {
        attributeBufferController.setPoint(x, y)
    }

    override fun onSwitchChanged1(boolean: Boolean) {
        mediaConfigChanger.setRunning(boolean)
    }

    override fun onAttempt1(seed: Int) {
        // Runs only while mediaConfigChanger reports running, which onSwitchChanged1 feeds through
        // setRunning. If it is not running, the seed is discarded.
        if(mediaConfigChanger.isRunning()){
            mediaConfigChanger.update()
            mediaConfigChanger.applyParameters(seed)
        }
    }

    override fun onZoomChanged(zoomLevel: Float) {
        blurUniformsSetter.setInnerBlurFactor(zoomLevel)
    }

    override fun onPreviewSizeChanged(
        rect: Rect,
        startingSize: Size,
    ) {
        mediaTransformer.setBounds(rect, startingSize)
        // Runs after setBounds, so matrixApplier animates in only once mediaTransformer has the
        // new bounds.
        matrixApplier.animateIn()
    }

    override fun onFocusChanged(flag: Int) {
        gradientBarrierSetter.applyBlendAlpha(flag)
    }

    override fun onModeChanged(centerOffset: Int) {
        frameBufferBinder.writeRadii(centerOffset)
    }

    override fun onExposureChanged(exposure: Int) {
        // Same update-then-apply sequence as onAttempt1, but with no running check.
        mediaConfigChanger.update()
        mediaConfigChanger.applyParameters(exposure)
    }

    override fun onRequestUpdate(key: Int) {
        // Reads scale and offset from mediaTransformer at call time and passes them to
        // matrixApplier before the key is applied. This couples the mask to the transform's
        // current state.
        matrixApplier.updateBounds(mediaTransformer.getScaleX(), mediaTransformer.getOffsetY())
        matrixApplier.applyAttributes(key)
    }

    override fun onFrameReady(
        width: Int,
        height: Int,
        viewport: Viewport,
        streamMirrored: Boolean,
    ) {
        // A fresh binder replaces the old one on every frame. No state from earlier frames is
        // carried over.
        resolutionBinder = ResolutionBinder()
        resolutionBinder.setSize(width, height)
        animationCorrector.setOffsets(width, height)
        // The viewport height reaches mediaTransformer only for mirrored streams. Otherwise
        // mediaTransformer keeps its previous viewport.
        if(streamMirrored) {
            mediaTransformer.setViewport(height, viewport.viewportHeight)
        }
        shaderClassFactory.setSize(width, height)
        frameBufferBinder.setSize(width, height)
        mediaConfigChanger.setSize(width, height)
        blurUniformsSetter.setBlurOffsets(width, height)
        matrixApplier.updateFit(width, height, viewport.viewportWidth, viewport.viewportHeight)
    }

    override fun onStateChanged(viewConstants: ColorScheme.ViewConfig) {
        blurUniformsSetter.setMode(viewConstants)
    }

    override fun onStart() {
        // onStart calls finish and onStop calls reset on attributeBufferController.
        attributeBufferController.finish()
    }

    override fun onMatrixChanged(
        light: FloatArray,
        dark: FloatArray,
    ) {
        textureCoordinateController.setColors(light, dark)
    }

    override fun onStop() {
        attributeBufferController.reset()
    }
}
