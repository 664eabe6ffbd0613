package ixrerex.core;

import java.util.HashMap;

import kotlin.collections.MapsKt;

import tuples.PairFactory;

public abstract class ModelAssetMap {
    /**
     * Asset names needed for each model key; DOCFINDER needs two assets and IXREREX_LIVENESS needs
     * one.
     */
    public static final HashMap<CredentialModelKey, String[]> assetsByPart = MapsKt.hashMapOf(PairFactory.pairOf(CredentialModelKey.DOCFINDER, new String[]{"docfinderModel", "classifierOnDeviceV2"}), PairFactory.pairOf(CredentialModelKey.IXREREX_LIVENESS, new String[]{"livenessAssets"}));
}
