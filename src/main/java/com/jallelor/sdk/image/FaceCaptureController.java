/*
 * Turns each camera frame and its optional detected face into a FrameAnalysis, which pairs an
 * AnimationState with a MetricsSnapshot taken from one SignalProcessor session. createResult
 * routes by camera mode. Non-CAMERA1 frames go straight to createResult2. CAMERA1 frames pass
 * through createFrameResult, which returns null until setFlashEnabled(true) has set the running
 * flag and started the clock. createResult2 crops a grayscale face region and feeds its histogram
 * and the face sample to the session, then reads the session's flags to pick the state. The other
 * overrides pass settings to the session or read results back, and in CAMERA1 mode the listener
 * gets pause and resume notices.
 */
package com.jallelor.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.jallelor.sdk.cameray.CameraCallbacks;
import com.jallelor.sdk.cameray.CameraFrame2;
import com.jallelor.sdk.cameray.CameraInfo;
import com.jallelor.sdk.state.AnimationState;
import com.jallelor.sdk.state.FrameAnalysis;
import com.jallelor.sdk.face.model.FaceFeature;

/**
 * One controller owns one session for its whole lifetime, and running, paused and startTime are
 * only read on the CAMERA1 path.
 */
public class FaceCaptureController implements ImageResultListener {
    /**
     * Both static ints are recomputed by the methods below from constants and from each other, and
     * each result is reduced modulo 128; being static, they are shared by every controller
     * instance and never depend on frame data.
     */
    private static int scrambleKey;
    private static int scrambleState = 1;
    @Nullable
    private Bitmap faceBitmap;
    private final ImageResultListener.Listener listener;
    /**
     * Set when a running CAMERA1 session reports a stale timestamp; it is cleared, together with
     * notifyResumed, by a later frame seen while not running.
     */
    private boolean paused;
    /**
     * Changed only by setFlashEnabled in CAMERA1 mode; while it is false, createFrameResult
     * returns null for every frame.
     */
    private boolean running;
    private final SignalProcessor session;
    /**
     * Wall-clock millis of the last CAMERA1 setFlashEnabled call; it stays 0 until then, so
     * earlier elapsed times are counted from the epoch.
     */
    private long startTime;
    private final CameraInfo cameraMode;

    /**
     * Starts idle, with no start time, and builds the session from the context, config and camera
     * callbacks.
     */
    public FaceCaptureController(Context context, CameraInfo cameraMode, Config config, ImageResultListener.Listener listener, CameraCallbacks cameraCb) {
        this.running = false;
        this.paused = false;
        this.startTime = 0L;
        this.session = new SignalProcessor(context, config, cameraCb);
        this.cameraMode = cameraMode;
        this.listener = listener;
    }

    /**
     * Feeds one frame to the session and classifies it. The sample and curve are pushed before
     * buildState so the snapshot reflects this frame. The state is then chosen from the session's
     * stopped, active and enabled flags.
     */
    private FrameAnalysis createResult2(Bitmap camera, @Nullable FaceFeature feature) {
        int i = scrambleKey;
        int i1 = i & 5;
        int i2 = (i | 5) & ~i1;
        int i4 = -(-(i1 << 1));
        int i5 = ((i2 | i4) << 1) - (i2 ^ i4);
        int i6 = i5 % 128;
        scrambleState = i6;
        int i7 = i5 % 2;
        // With no face, the session's sample and curve and the stored bitmap are all cleared, so
        // getBitmap returns null afterwards.
        if (feature == null) {
            i6 += 82;
            int i8 = ~i6 + ((i6 & ~0) << 1);
            scrambleKey = i8 % 128;
            if (i8 % 2 != 0) {
                this.session.pushSample(null);
                this.session.setCurve(null);
                this.faceBitmap = null;
                throw null;
            }
            this.session.pushSample(null);
            this.session.setCurve(null);
            this.faceBitmap = null;
        } else {
            RectF bounds = feature.getBoundingBox();
            // The margins trim 30% of the box width from each side and 20% of its height from top
            // and bottom. For a box 200 wide and 200 tall at left 100 and top 50, marginX is 60
            // and marginY is 40, giving a crop at (160, 90) of size 80 by 120; the int casts
            // truncate fractions.
            int marginX = (int) ((bounds.right - bounds.left) * 0.6 / 2.0);
            int marginY = (int) ((bounds.bottom - bounds.top) * 0.4 / 2.0);
            // Crop the face box inward; the vertical offset uses the vertical margin
            this.faceBitmap = BitmapUtils.cropToGrayscale(camera, (int) bounds.left + marginX, (int) bounds.top + marginY,
                    (int) (bounds.right - bounds.left) - marginX * 2, (int) (bounds.bottom - bounds.top) - marginY * 2);
            // The threshold is built from the cropped grayscale face only, not from the whole
            // camera frame.
            HistogramThreshold histogram = new HistogramThreshold(this.faceBitmap);
            this.session.pushSample(feature.getSample());
            this.session.setCurve(histogram);
            int i23 = scrambleKey;
            int i24 = (i23 ^ 33) + ((i23 & 33) << 1);
            scrambleState = i24 % 128;
            int i25 = i24 % 2;
        }
        // isCamera1 tells buildState the camera mode; updateState then overwrites the snapshot's
        // enabled field before the snapshot goes into the result.
        MetricsSnapshot state = this.session.buildState(isCamera1());
        updateState(state);
        // READY survives only when a face is present and the session is neither stopped, active
        // nor enabled.
        AnimationState faceState = AnimationState.READY;
        if (feature != null) {
            // Stopped is checked first, so TOO_BRIGHT wins even when the session is also active or
            // enabled.
            if (this.session.isStopped()) {
                int i9 = scrambleKey + 68 - 0 - 1;
                scrambleState = i9 % 128;
                if (i9 % 2 != 0) {
                    faceState = AnimationState.TOO_BRIGHT;
                } else {
                    faceState = AnimationState.TOO_BRIGHT;
                    int i10 = 80 / 0;
                }
            } else if (!this.session.isActive()) {
                // An inactive but enabled session with a face gives TOO_CLOSE; inactive and not
                // enabled keeps READY.
                if (this.session.isEnabled()) {
                    int i9 = scrambleKey;
                    int i10 = (i9 & 34) + (i9 | 34) - 1;
                    scrambleState = i10 % 128;
                    int i11 = i10 % 2;
                    faceState = AnimationState.TOO_CLOSE;
                    int i12 = scrambleKey;
                    int i13 = (i12 & 9) + (i12 | 9);
                    scrambleState = i13 % 128;
                    int i14 = i13 % 2;
                }
            } else {
                int i9 = scrambleState;
                int i10 = (i9 & ~31 | ~i9 & 31) - ~-(-((i9 & 31) << 1)) - 1;
                scrambleKey = i10 % 128;
                int i11 = i10 % 2;
                // An active session that is not stopped gives TOO_FAR, regardless of the enabled
                // flag.
                faceState = AnimationState.TOO_FAR;
                int i12 = scrambleKey;
                int i13 = ((i12 | 110) << 1) - (i12 ^ 110);
                int i14 = ~i13 + ((i13 & ~0) << 1);
                scrambleState = i14 % 128;
                int i15 = i14 % 2;
            }
        } else {
            int i9 = scrambleState;
            int i10 = ((i9 | 108) << 1) - (i9 ^ 108) - 1;
            scrambleKey = i10 % 128;
            int i11 = i10 % 2;
            // NO_FACE is chosen whenever the face is null, whatever the session flags are.
            faceState = AnimationState.NO_FACE;
            int i12 = scrambleState;
            int i13 = i12 & 119;
            int i14 = ((i12 | 119) & ~i13) + (i13 << 1);
            scrambleKey = i14 % 128;
            int i15 = i14 % 2;
        }
        FrameAnalysis animationFrame = new FrameAnalysis(faceState, state);
        int i21 = scrambleState;
        int i22 = i21 & 27;
        int i23 = i22 + (i21 ^ 27 | i22);
        scrambleKey = i23 % 128;
        if (i23 % 2 != 0) {
            throw null;
        }
        return animationFrame;
    }

    /**
     * Synchronized on the controller while it writes the snapshot's enabled field; in CAMERA1 mode
     * that field is set to false.
     */
    private synchronized void updateState(MetricsSnapshot snapshot) {
        int i = scrambleKey;
        int i1 = i & ~75 | ~i & 75;
        int i3 = (i & 75) << 1;
        int i4 = (i1 & i3) + (i3 | i1);
        scrambleState = i4 % 128;
        boolean z;
        l1: {
            l2: {
                if (i4 % 2 == 0) {
                    int i5 = 8 / 0;
                    if (this.cameraMode != CameraInfo.CAMERA1) {
                        break l2;
                    }
                } else if (this.cameraMode != CameraInfo.CAMERA1) {
                    break l2;
                }
                int i5 = scrambleKey;
                int i6 = i5 & 63;
                int i7 = -(-(i5 ^ 63 | i6));
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                scrambleState = i8 % 128;
                z = false;
                break l1;
            }
            int i5 = scrambleState + 101;
            int i6 = i5 % 128;
            scrambleKey = i6;
            z = i5 % 2 == 0;
            int i7 = i6 ^ 53;
            int i8 = ((i6 & 53 | i7) << 1) - ~-i7 - 1;
            scrambleState = i8 % 128;
            int i9 = i8 % 2;
        }
        snapshot.enabled = z;
        int i5 = scrambleKey;
        int i6 = i5 & 61;
        int i7 = i6 + (i5 ^ 61 | i6);
        scrambleState = i7 % 128;
        if (i7 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Passes the elapsed millis to the session's checkTimeout; createFrameResult uses the answer
     * to decide whether an idle, faceless frame should trigger a resume.
     */
    private boolean checkElapsed(long elapsedTime) {
        int i = scrambleKey;
        int i1 = (i | 107) << 1;
        int i2 = -(i ^ 107);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        scrambleState = i3 % 128;
        int i4 = i3 % 2;
        boolean hasElapsed = this.session.checkTimeout(elapsedTime);
        int i5 = scrambleState;
        int i6 = i5 & 15;
        int i7 = -(-(i5 ^ 15 | i6));
        int i8 = (i6 & i7) + (i7 | i6);
        scrambleKey = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
        return hasElapsed;
    }

    /**
     * CAMERA1 path: gates createResult2 on the running flag and turns session timing into pause
     * and resume notices on the listener.
     */
    private FrameAnalysis createFrameResult(Bitmap bitmap, @Nullable FaceFeature feature) {
        int i = scrambleKey;
        int i2 = (i & 15) - ~-(-(i | 15)) - 1;
        scrambleState = i2 % 128;
        int i3 = i2 % 2;
        // Elapsed time since the last setFlashEnabled call; for example, a start at 1000 ms and a
        // frame at 4500 ms give 3500.
        long now = System.currentTimeMillis() - this.startTime;
        // While not running, no analysis is made; the frame only decides whether to notify a
        // resume, and null is returned in every case.
        if (!this.running) {
            l1: {
                if (feature == null) {
                    int i4 = scrambleState;
                    int i5 = i4 + 76 - 1;
                    scrambleKey = i5 % 128;
                    int i6 = i5 % 2;
                    if (!this.paused) {
                        int i7 = ((i4 | 96) << 1) - (i4 ^ 96);
                        int i8 = ((i7 | -1) << 1) - ~i7;
                        scrambleKey = i8 % 128;
                        int i9 = i8 % 2;
                        if (!checkElapsed(now)) {
                            break l1;
                        }
                    }
                }
                // Reached when a face is present, when the controller was paused, or when the
                // session timeout has elapsed; a faceless frame that meets none of these skips the
                // notice.
                this.paused = false;
                this.listener.notifyResumed();
                int i4 = scrambleState;
                int i5 = (i4 ^ 101) + ((i4 & 101) << 1);
                scrambleKey = i5 % 128;
                int i6 = i5 % 2;
            }
            int i4 = scrambleKey;
            int i5 = (i4 & 114) + (i4 | 114);
            int i6 = (i5 & ~0) + (i5 | -1);
            scrambleState = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
            return null;
        }
        int i4 = scrambleState;
        int i5 = ((i4 | 101) << 1) - (i4 ^ 101);
        scrambleKey = i5 % 128;
        int i6 = i5 % 2;
        // While running, every frame is analysed first, and the notices below are sent after the
        // analysis.
        FrameAnalysis animationFrame = createResult2(bitmap, feature);
        if (feature == null) {
            int i7 = scrambleState;
            int i8 = i7 & 75;
            int i9 = ((i7 ^ 75 | i8) << 1) - ((i7 | 75) & ~i8);
            scrambleKey = i9 % 128;
            if (i9 % 2 != 0) {
                this.listener.notifyPaused();
                throw null;
            }
            // A missing face notifies a pause but leaves the paused flag unchanged, so it alone
            // does not arm the resume path.
            this.listener.notifyPaused();
            int i10 = scrambleState;
            int i11 = (i10 & 61) + (i10 | 61);
            scrambleKey = i11 % 128;
            int i12 = i11 % 2;
        } else if (isStale(now)) {
            int i7 = scrambleState;
            int i8 = (i7 & 92) + (i7 | 92);
            int i9 = ~i8 + ((i8 & ~0) << 1);
            scrambleKey = i9 % 128;
            this.paused = true;
            this.listener.notifyPaused();
        }
        int i7 = scrambleState;
        int i8 = i7 & 23;
        int i9 = i7 ^ 23 | i8;
        int i10 = (i8 & i9) + (i9 | i8);
        scrambleKey = i10 % 128;
        if (i10 % 2 != 0) {
            throw null;
        }
        return animationFrame;
    }

    /**
     * Returns the session's tickTimestamp result for the elapsed millis; the call happens on every
     * running frame that has a face.
     */
    private boolean isStale(long now) {
        int i = scrambleKey;
        int i1 = (i & 105) + (i | 105);
        scrambleState = i1 % 128;
        if (i1 % 2 == 0) {
            this.session.tickTimestamp(now);
            throw null;
        }
        boolean tickTimestamp = this.session.tickTimestamp(now);
        int i2 = scrambleState + 102 - 1;
        scrambleKey = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return tickTimestamp;
    }

    /**
     * True only when the controller was built with CameraInfo.CAMERA1; it picks the createResult
     * route and the setFlashEnabled behaviour.
     */
    private boolean isCamera1() {
        int i = scrambleState;
        int i1 = i & 121;
        int i2 = i | 121;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        scrambleKey = i3 % 128;
        int i4 = i3 % 2;
        if (this.cameraMode != CameraInfo.CAMERA1) {
            int i5 = scrambleState;
            int i6 = i5 & 63;
            int i7 = i6 - ~(i5 ^ 63 | i6) - 1;
            scrambleKey = i7 % 128;
            if (i7 % 2 != 0) {
                throw null;
            }
            return false;
        }
        int i5 = scrambleState;
        int i6 = i5 | 97;
        int i7 = (i6 << 1) - ~-(~(i5 & 97) & i6) - 1;
        int i8 = i7 % 128;
        scrambleKey = i8;
        int i9 = i7 % 2;
        int i10 = i8 & 81;
        int i11 = i10 + (i8 ^ 81 | i10);
        scrambleState = i11 % 128;
        int i12 = i11 % 2;
        return true;
    }

    /**
     * Clears the session's curves so that a newly started run does not mix with earlier
     * histograms.
     */
    private void resetSession() {
        int i = scrambleKey;
        int i1 = (i & 21) + (i | 21);
        scrambleState = i1 % 128;
        if (i1 % 2 == 0) {
            this.session.resetCurves();
            throw null;
        }
        this.session.resetCurves();
    }

    /**
     * Has effect only in CAMERA1 mode, where it starts or stops the running phase; in any other
     * mode the call changes no controller or session state.
     */
    @Override // com.jallelor.sdk.image.ImageResultListener
    public final void setFlashEnabled(boolean enabled) {
        int i = scrambleKey;
        int i1 = (i & ~77 | ~i & 77) + ((i & 77) << 1);
        scrambleState = i1 % 128;
        int i2 = i1 % 2;
        l1: {
            if (i2 != 0) {
                if (!isCamera1()) {
                    break l1;
                }
            } else {
                boolean camera1 = isCamera1();
                int i4 = 0 / 0;
                if (!camera1) {
                    break l1;
                }
            }
            int i4 = scrambleKey;
            int i5 = i4 & 21;
            int i6 = (i4 | 21) & ~i5;
            int i7 = i5 << 1;
            int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
            scrambleState = i8 % 128;
            int i9 = i8 % 2 != 0 ? 1 : 0;
            // Disabling also restarts the clock, so elapsed times seen by the idle path count from
            // the moment of stopping.
            this.running = enabled;
            if (i9 == 0) {
                this.startTime = System.currentTimeMillis();
                throw null;
            }
            this.startTime = System.currentTimeMillis();
            // Only enabling clears the session's curves; disabling keeps them.
            if (enabled) {
                resetSession();
                int i10 = scrambleState;
                int i11 = (i10 ^ 62) + ((i10 & 62) << 1);
                int i12 = ((i11 | -1) << 1) - ~i11;
                scrambleKey = i12 % 128;
                int i13 = i12 % 2;
            }
        }
        int i4 = scrambleState;
        int i5 = i4 & 57;
        int i6 = i5 + (i4 ^ 57 | i5);
        scrambleKey = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Forwards the zoom level to the session as its offset, and the controller keeps no copy of
     * it.
     */
    @Override // com.jallelor.sdk.image.ImageResultListener
    public final void setZoomLevel(float zoomLevel) {
        int i = scrambleKey;
        int i1 = (i ^ 1) - ~((i & 1) << 1) - 1;
        scrambleState = i1 % 128;
        int i2 = i1 % 2;
        this.session.setOffset(zoomLevel);
        int i3 = scrambleKey;
        int i4 = i3 ^ 21;
        int i5 = ((i3 & 21 | i4) << 1) - i4;
        scrambleState = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * Returns the crop from the most recent analysed frame, or null; CAMERA1 frames seen while not
     * running leave it unchanged.
     */
    @Override // com.jallelor.sdk.image.ImageResultListener
    @Nullable
    public final Bitmap getBitmap() {
        int i = scrambleKey + 90 - 1;
        int i1 = i % 128;
        scrambleState = i1;
        int i2 = i % 2;
        Bitmap bitmap = this.faceBitmap;
        int i3 = (i1 & 79) + (i1 | 79);
        scrambleKey = i3 % 128;
        int i4 = i3 % 2;
        return bitmap;
    }

    /**
     * Returns the session's own description text.
     */
    @Override // com.jallelor.sdk.image.ImageResultListener
    public final String getLabel() {
        int i = scrambleKey;
        int i1 = ((i | 24) << 1) - (i ^ 24) - 1;
        scrambleState = i1 % 128;
        if (i1 % 2 == 0) {
            this.session.describe();
            throw null;
        }
        return this.session.describe();
    }

    /**
     * Hands the frame source to the session's loadSettings; nothing is stored in the controller
     * itself.
     */
    @Override // com.jallelor.sdk.image.ImageResultListener
    public final void setFrameSource(CameraFrame2 frame) {
        int i = scrambleState;
        int i1 = i & 103;
        int i2 = (i | 103) & ~i1;
        int i3 = -(-(i1 << 1));
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        scrambleKey = i4 % 128;
        int i5 = i4 % 2;
        this.session.loadSettings(frame);
        int i6 = scrambleState;
        int i7 = (i6 & 120) + (i6 | 120);
        int i8 = ((i7 | -1) << 1) - ~i7;
        scrambleKey = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the session's current ratio as the score.
     */
    @Override // com.jallelor.sdk.image.ImageResultListener
    public final double getScore() {
        int i = scrambleKey;
        int i1 = i ^ 53;
        int i2 = (i & 53) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        scrambleState = i3 % 128;
        double ratio;
        if (i3 % 2 != 0) {
            ratio = this.session.getRatio();
        } else {
            ratio = this.session.getRatio();
            int i4 = 86 / 0;
        }
        return ratio;
    }

    /**
     * Entry point for each frame, routed by camera mode. It returns null only on the CAMERA1 path
     * while not running.
     */
    @Override // com.jallelor.sdk.image.ImageResultListener
    @Nullable
    public final FrameAnalysis createResult(Bitmap image, @Nullable FaceFeature result) {
        int i = scrambleKey;
        int i1 = i & 53;
        int i2 = ((i | 53) & ~i1) + (i1 << 1);
        scrambleState = i2 % 128;
        int i3 = i2 % 2;
        // Non-CAMERA1 controllers skip the running, paused and timing logic entirely and analyse
        // every frame.
        if (!isCamera1()) {
            FrameAnalysis animationFrame = createResult2(image, result);
            int i4 = scrambleKey;
            int i5 = i4 & ~87 | ~i4 & 87;
            int i6 = (i4 & 87) << 1;
            int i7 = (i5 & i6) + (i6 | i5);
            scrambleState = i7 % 128;
            int i8 = i7 % 2;
            return animationFrame;
        }
        int i4 = scrambleKey;
        int i5 = i4 & 85;
        int i6 = i5 - ~-(-(i4 ^ 85 | i5)) - 1;
        scrambleState = i6 % 128;
        int i7 = i6 % 2 == 0 ? 0 : 1;
        FrameAnalysis animationFrame = createFrameResult(image, result);
        if (i7 != 1) {
            int i8 = 33 / 0;
        }
        return animationFrame;
    }
}
