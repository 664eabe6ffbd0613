/*
 * Holds two static helpers for liveness frames. `populateImageData` copies one frame's
 * measurements into a `LivenessImageData`: it stores pitch and yaw together with their distance
 * from the midpoint of the configured range, copies IOD and ROI, and resets the best-selfie flag.
 * `keepMostConsistentGroup` shrinks a frame list in place to one run of consecutive frames. Each
 * neighbouring pair in the run must be close in time, and among such runs the one with the lowest
 * total deviation wins.
 */
package ixrerex.liveness;

import com.ixrerex.core.models.LivenessSettingsModel;
import com.ixrerex.liveness.dto.Pitch;
import com.ixrerex.liveness.dto.Yaw;
import com.ixrerex.liveness.image.LivenessImageData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class LivenessFrameUtils {
    public static final void populateImageData(LivenessImageData livenessImageData, FrameMeasurements frameMeasurements, LivenessSettingsModel livenessSettingsModel) {
        int abs;
        Pitch pitch;
        Yaw yaw;
        Number pitchValue = frameMeasurements.pitch;
        if (pitchValue != null) {
            int pitchAngle = pitchValue.intValue();
            // Integer division sets the midpoint. For example, minimum -10 and maximum 20 give
            // (10)/2 = 5, so a pitch of 12 stores a deviation of 7.
            abs = Math.abs(((livenessSettingsModel.getMaximumPitch() + livenessSettingsModel.getMinimumPitch()) / 2) - pitchAngle);
            pitch = new Pitch(pitchAngle, abs);
        } else {
            // A missing pitch stores null, overwriting any earlier value on the same object.
            pitch = null;
        }
        livenessImageData.setPseudoPitch(pitch);
        Number yawValue = frameMeasurements.yaw;
        if (yawValue != null) {
            int yawAngle = yawValue.intValue();
            abs = Math.abs(((livenessSettingsModel.getMaximumYaw() + livenessSettingsModel.getMinimumYaw()) / 2) - yawAngle);
            yaw = new Yaw(yawAngle, abs);
        } else {
            yaw = null;
        }
        livenessImageData.setPseudoYaw(yaw);
        livenessImageData.setIod(frameMeasurements.iod);
        livenessImageData.setRoi(frameMeasurements.roi);
        // Every call resets this flag to false.
        livenessImageData.setBestSelfie(false);
    }

    // Keeps the window of consecutive frames whose timestamps stay within maxSpan and whose summed deviation is lowest
    public static final void keepMostConsistentGroup(ArrayList<ScoredFrame> frames, int groupSize, long maxSpan) {
        // With fewer frames than `groupSize` the list is left exactly as it was. `windowed`
        // requires `groupSize` to be positive.
        if (frames.size() >= groupSize) {
            ArrayList<List<ScoredFrame>> groups = new ArrayList<>();
            // Uses a step of 1 with no partial windows, so 5 frames and a size of 3 give the
            // windows 0-2, 1-3 and 2-4.
            for (List<ScoredFrame> list : CollectionsKt.windowed(frames, groupSize, 1, false)) {
                boolean withinSpan = true;
                for (Pair<ScoredFrame, ScoredFrame> pair : CollectionsKt.zipWithNext(list)) {
                    // Only the gap between adjacent frames is checked. With `maxSpan` 100,
                    // timestamps 0, 90 and 180 qualify even though the total span is 180.
                    if (pair.getSecond().capture.image.getMetadata().getTimestamp() - pair.getFirst().capture.image.getMetadata().getTimestamp() > maxSpan) {
                        withinSpan = false;
                        break;
                    }
                }
                if (withinSpan) {
                    groups.add(list);
                }
            }
            // If no window passes the gap test, the list is emptied rather than left unchanged.
            if (groups.isEmpty()) {
                frames.clear();
                return;
            }
            Iterator<List<ScoredFrame>> groupIterator = groups.iterator();
            if (groupIterator.hasNext()) {
                List<ScoredFrame> best = groupIterator.next();
                // A single qualifying window is kept without computing any sums.
                if (groupIterator.hasNext()) {
                    long bestSum = 0;
                    for (ScoredFrame frame : best) {
                        Integer deviation = frame.measurements.deviation;
                        // A missing deviation counts as `Integer.MAX_VALUE`, which heavily
                        // penalises that window. Summing into a long keeps several such values
                        // from overflowing.
                        bestSum += deviation != null ? deviation.intValue() : Integer.MAX_VALUE;
                    }
                    do {
                        List<ScoredFrame> candidate = groupIterator.next();
                        long sum = 0;
                        for (ScoredFrame frame : candidate) {
                            Integer deviation = frame.measurements.deviation;
                            sum += deviation != null ? deviation.intValue() : Integer.MAX_VALUE;
                        }
                        // The strict comparison means ties keep the earliest window.
                        if (bestSum > sum) {
                            bestSum = sum;
                            best = candidate;
                        }
                    } while (groupIterator.hasNext());
                }
                frames.clear();
                frames.addAll(best);
                return;
            }
            throw new NoSuchElementException();
        }
    }
}
