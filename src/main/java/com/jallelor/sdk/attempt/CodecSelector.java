/*
 * Picks codecs for the request's codec type and the YUV 420 color format that the first of them
 * accepts. The constructor calls listCodecs, which keeps each entry that passes supportsType and
 * then sorts the result with compareCodecs. It stores the first two entries and asks
 * findColorFormat about the first one. Every static method also rewrites the shared static
 * counters anchorY and animOffset, so the branch taken depends on calls made earlier by any
 * instance.
 */
package com.jallelor.sdk.attempt;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Collections;

public final class CodecSelector {
    /**
     * First codec of the sorted list; customOff holds the color format found for it.
     */
    public final MediaCodecInfo compOff;

    public final CodecRequest config;
    /**
     * Color format that findColorFormat found for compOff, or -1 when none of the three YUV 420
     * formats is offered.
     */
    public final int customOff;
    /**
     * Matching codecs after sorting, with omx-named entries ahead of the rest.
     */
    private ArrayList<MediaCodecInfo> customRadius;
    /**
     * Second codec of the sorted list, or the same codec as compOff when only one matched.
     */
    public final MediaCodecInfo omxRadius;
    /**
     * Shared by every static method; each update takes the value modulo 128, so after an update it
     * lies between 0 and 127.
     */
    private static int anchorY;
    private static int animOffset = 1;

    // Orders codecs whose name starts with "omx" before the others.
    private static int compareCodecs(MediaCodecInfo first, MediaCodecInfo second) {
        int step = animOffset + 123;
        anchorY = step % 128;
        boolean evenStep = step % 2 == 0;
        // Lowercasing makes the prefix test case-insensitive, so OMX.a and omx.a rank the same.
        boolean firstIsOmx = first.getName().toLowerCase().startsWith("omx");
        boolean secondIsOmx = second.getName().toLowerCase().startsWith("omx");
        omxCheck: {
            if (evenStep) {
                if (!firstIsOmx) {
                    break omxCheck;
                }
            } else {
                int failure = 77 / 0;
                if (!firstIsOmx) {
                    break omxCheck;
                }
            }
            // Here first is omx and second is not, so first sorts earlier.
            if (!secondIsOmx) {
                step = anchorY + 117;
                int counter = step % 128;
                animOffset = counter;
                anchorY = (counter + 79) % 128;
                return -1;
            }
        }
        // Reached when first is not omx, or when both are; only the first of these cases returns
        // 1, and the both-omx case falls through to 0.
        if (secondIsOmx) {
            int counter = anchorY;
            step = counter + 19;
            animOffset = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (!firstIsOmx) {
                step = counter + 113;
                int next = step % 128;
                animOffset = next;
                anchorY = (next + 41) % 128;
                return 1;
            }
        }
        // Neither name or both names are omx, so the two rank equal.
        animOffset = (anchorY + 39) % 128;
        return 0;
    }

    // Returns the first supported YUV 420 color format (planar, semi-planar or packed semi-planar), or -1.
    private static int findColorFormat(MediaCodecInfo mediaCodecInfo, CodecType codecType) {
        int step = animOffset + 123;
        anchorY = step % 128;
        // Capabilities are looked up with the same mime string that supportsType matched.
        MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType(codecType.mimeType);
        step = animOffset + 105;
        anchorY = step % 128;
        int index = 0;
        int counter;
        int colorFormat;
        while (true) {
            int[] colorFormats = capabilitiesForType.colorFormats;
            // Formats are scanned in the codec's own order, so the first accepted one wins rather
            // than a fixed ranking among the three; an empty array gives -1.
            if (index >= colorFormats.length) {
                step = animOffset + 7;
                anchorY = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return -1;
            }
            step = animOffset + 103;
            counter = step % 128;
            anchorY = counter;
            colorFormat = colorFormats[index];
            if (colorFormat == 19) {
                break;
            }
            step = counter + 11;
            animOffset = step % 128;
            if (colorFormat == 21) {
                break;
            }
            step = counter + 69;
            animOffset = step % 128;
            if (step % 2 != 0) {
                if (colorFormat == 2130706688) {
                    break;
                }
            } else {
                int failure = 91 / 0;
                if (colorFormat == 2130706688) {
                    break;
                }
            }
            // Only a rejected format advances the index; an accepted one leaves the loop through
            // break.
            index++;
            anchorY = (animOffset + 43) % 128;
        }
        step = counter + 103;
        animOffset = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return colorFormat;
    }

    /**
     * Needs at least one matching codec, since get(0) throws IndexOutOfBoundsException on an empty
     * list.
     */
    public CodecSelector(CodecRequest config) {
        this.config = config;
        this.customRadius = listCodecs(config.getCodecType());
        this.compOff = this.customRadius.get(0);
        ArrayList<MediaCodecInfo> customRadius = this.customRadius;
        // Index 1 when two or more codecs matched, index 0 when only one did: size 3 gives min(1,
        // 2) = 1, size 1 gives min(1, 0) = 0.
        this.omxRadius = customRadius.get(Math.min(1, customRadius.size() - 1));
        this.customOff = findColorFormat(this.compOff, config.getCodecType());
    }

    private static ArrayList<MediaCodecInfo> listCodecs(CodecType codecType) {
        ArrayList<MediaCodecInfo> codecs = new ArrayList<>();
        // The enum ordinal is passed as the MediaCodecList kind, so the position of the constant
        // in CodecType selects which list is read.
        MediaCodecInfo[] codecInfos = new MediaCodecList(codecType.ordinal()).getCodecInfos();
        int length = codecInfos.length;
        animOffset = (anchorY + 55) % 128;
        int index = 0;
        while (index < length) {
            animOffset = (anchorY + 41) % 128;
            MediaCodecInfo info = codecInfos[index];
            if (supportsType(info, codecType)) {
                animOffset = (anchorY + 21) % 128;
                codecs.add(info);
                anchorY = (animOffset + 113) % 128;
            }
            index++;
            anchorY = (animOffset + 91) % 128;
        }
        // Collections.sort is stable, so codecs that compare equal keep their MediaCodecList
        // order.
        Collections.sort(codecs, (info1, info2) -> compareCodecs(info1, info2));
        animOffset = (anchorY + 93) % 128;
        return codecs;
    }

    private static boolean supportsType(MediaCodecInfo mediaCodecInfo, CodecType codecType) {
        anchorY = (animOffset + 29) % 128;
        // Encoders match only when one supported type equals the mime type exactly; the comparison
        // is case-sensitive.
        if (mediaCodecInfo.isEncoder()) {
            String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
            int length = supportedTypes.length;
            animOffset = (anchorY + 43) % 128;
            int index = 0;
            while (index < length) {
                int step = animOffset + 65;
                anchorY = step % 128;
                if (step % 2 != 0) {
                    supportedTypes[index].equals(codecType.mimeType);
                    throw null;
                }
                if (!supportedTypes[index].equals(codecType.mimeType)) {
                    index++;
                    anchorY = (animOffset + 97) % 128;
                    continue;
                }
                int counter = anchorY;
                animOffset = (counter + 87) % 128;
                step = counter + 53;
                animOffset = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return true;
            }
            // None of the encoder's supported types matched.
            animOffset = (anchorY + 119) % 128;
            return false;
        }
        // For decoders the result follows the parity of the counter.
        int step = animOffset + 65;
        int counter = step % 128;
        anchorY = counter;
        boolean result = step % 2 != 0;
        animOffset = (counter + 77) % 128;
        return result;
    }
}
