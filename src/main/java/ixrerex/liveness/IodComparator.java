/*
 * Orders `LivenessImageData` by IOD. The second image's value is passed to `IntComparator.compare`
 * before the first's, which with ascending integer comparison ranks larger IODs first. A null IOD
 * counts as `Integer.MAX_VALUE`. Arguments of any other type throw `ClassCastException`.
 */
package ixrerex.liveness;

import com.ixrerex.liveness.image.LivenessImageData;

import java.util.Comparator;

import comparisons.IntComparator;

public final class IodComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        LivenessImageData livenessImageData = (LivenessImageData) second;
        Integer iod = livenessImageData.getIod();
        Integer secondIod = iod != null ? iod.intValue() : Integer.MAX_VALUE;
        Integer iod2 = ((LivenessImageData) first).getIod();
        return IntComparator.compare(secondIod, iod2 != null ? iod2.intValue() : Integer.MAX_VALUE);
    }
}
