/*
 * Holds video encoding settings (frame rate, keyframe interval, bitrate, quality, profile) with
 * defaults, lets loadFromJson override them key by key from a JSON object, and returns them
 * through getters. Every getter and loadFromJson also rewrites two static counters shared by all
 * instances, so each call's counter values depend on every earlier call in any instance.
 */
package com.jallelor.sdk.attempt;

import com.jallelor.sdk.utils.JsonUtils;
import org.json.JSONObject;

final class VideoConfig {
    // Call counters that are updated on every access and drive the parity checks below.
    private static int callCounter;
    /**
     * Starts at 1 while callCounter starts at 0; both stay in 0..127 because each store takes a
     * non-negative sum modulo 128.
     */
    private static int callCounterMirror = 1;
    /**
     * Defaults apply until loadFromJson reads the matching key; videoQuality and videoProfile
     * start null.
     */
    private Integer frameRate = 30;
    private Integer iFrameInterval = 50;
    private Double videoQuality;
    private String videoProfile = null;
    private Integer videoBitrate = 6144000;

    VideoConfig() {
    }

    public final Double getVideoQuality() {
        // With callCounter 0 the mirror becomes 85, then callCounter becomes (85 + 93) % 128 = 50.
        int i = (callCounter + 85) % 128;
        callCounterMirror = i;
        boolean z = i % 2 != 0;
        Double d = this.videoQuality;
        int i2 = (i + 93) % 128;
        callCounter = i2;
        if (i2 % 2 != 0) {
            throw null;
        }
        return d;
    }

    public final Integer getVideoBitrate() {
        int i = callCounter;
        // Twice (a|b) minus (a^b) equals a+b, so this is callCounter + 123; from 0 it gives 123.
        int i2 = (((i | 124) << 1) - (i ^ 124)) - 1;
        int i3 = i2 % 128;
        callCounterMirror = i3;
        Integer num = this.videoBitrate;
        if (i2 % 2 == 0) {
            int i4 = 37 / 0;
        }
        int i5 = i3 & 37;
        int i6 = -(-(i3 | 37));
        // Adds i3|37 and i3&37, which equals i3 + 37; from 123 callCounter becomes 160 % 128 = 32.
        int i7 = ((i6 | i5) << 1) - (i6 ^ i5);
        callCounter = i7 % 128;
        int i8 = i7 % 2;
        return num;
    }

    public final Integer getIFrameInterval() {
        int i = callCounterMirror & 5;
        // Reduces to callCounterMirror + 5.
        int i2 = (i - (~((callCounterMirror ^ 5) | i))) - 1;
        callCounter = i2 % 128;
        Integer num = this.iFrameInterval;
        if (i2 % 2 != 0) {
            int i3 = 1 / 0;
        }
        return num;
    }

    public final Integer getFrameRate() {
        int i = callCounterMirror;
        int i2 = i & 65;
        int i3 = ((i ^ 65) | i2) << 1;
        int i4 = -((~i2) & (i | 65));
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        callCounter = i5 % 128;
        int i6 = i5 % 2;
        Integer num = this.frameRate;
        // The store of mirror + 65 above is overwritten here by mirror + 47.
        int i7 = i ^ 47;
        int i8 = (i & 47) << 1;
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        callCounter = i9 % 128;
        int i10 = i9 % 2;
        return num;
    }

    public final String getVideoProfile() {
        int i = callCounter;
        int i1 = (i & (~103)) | ((~i) & 103);
        int i2 = -(-((i & 103) << 1));
        // Equals callCounter + 103.
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        callCounterMirror = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        String str = this.videoProfile;
        int i4 = i & 19;
        int i5 = (i | 19) & (~i4);
        int i6 = -(-(i4 << 1));
        // Equals callCounter + 19, replacing the mirror value stored above.
        int i7 = (i5 & i6) + (i5 | i6);
        callCounterMirror = i7 % 128;
        int i8 = i7 % 2;
        return str;
    }

    public final void loadFromJson(JSONObject json) {
        int i = ((callCounter + 45) - 1) - 1;
        callCounterMirror = i % 128;
        int i2 = i % 2;
        // The current field value is passed as each key's fallback.
        this.videoBitrate = JsonUtils.optInteger(json, "video_bitrate", this.videoBitrate);
        this.frameRate = JsonUtils.optInteger(json, "frame_rate", this.frameRate);
        this.iFrameInterval = JsonUtils.optInteger(json, "i_frame_interval", this.iFrameInterval);
        this.videoQuality = JsonUtils.optDouble(json, "video_quality", this.videoQuality);
        this.videoProfile = json.optString("video_profile", this.videoProfile);
        int i3 = callCounter;
        int i4 = i3 & 43;
        int i5 = (i3 | 43) & (~i4);
        // Since callCounter&43 and callCounter^43 share no bits, this reduces to callCounter | 43,
        // the mirror's new value.
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        callCounterMirror = i6 % 128;
        int i7 = i6 % 2;
    }
}
