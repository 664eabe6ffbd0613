/*
 * Maps `FaceDistance` ordinals to switch case numbers: ordinal 0 maps to 1, `NEAR` maps to 2, and
 * every other constant stays 0.
 */
package ixrerex.liveness;

public abstract class LivenessSwitchMaps {
    public static final int[] $SwitchMap$ixrerex$liveness$FaceDistance;

    static {
        int[] distances = new int[FaceDistance.values().length];
        try {
            distances[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            distances[FaceDistance.NEAR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ixrerex$liveness$FaceDistance = distances;
    }
}
