/*
 * Builds ordinal-indexed lookup tables that turn enum constants into small case numbers for switch
 * statements. `IXREREX_LIVENESS` maps to 1. `FRONT`, `NFC`, `BACK`, `FACE` and `DOCUMENT` map to 1
 * through 5. Constants not listed keep the default 0. Each assignment catches `NoSuchFieldError`,
 * so a constant absent from the enum at run time leaves its slot at 0 instead of failing class
 * initialisation.
 */
package ixrerex.core;

import com.ixrerex.core.data.ScanMode;
import com.ixrerex.sdk.enums.IxrerexCredentialPart;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$ixrerex$core$data$ScanMode;
    public static final int[] $SwitchMap$com$ixrerex$sdk$enums$IxrerexCredentialPart;

    static {
        int[] scanModes = new int[ScanMode.values().length];
        try {
            scanModes[ScanMode.IXREREX_LIVENESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$ixrerex$core$data$ScanMode = scanModes;
        int[] credentialParts = new int[IxrerexCredentialPart.values().length];
        try {
            credentialParts[IxrerexCredentialPart.FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            credentialParts[IxrerexCredentialPart.NFC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            credentialParts[IxrerexCredentialPart.BACK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            credentialParts[IxrerexCredentialPart.FACE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            credentialParts[IxrerexCredentialPart.DOCUMENT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$ixrerex$sdk$enums$IxrerexCredentialPart = credentialParts;
    }
}
