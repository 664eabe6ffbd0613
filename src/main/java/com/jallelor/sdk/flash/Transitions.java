/*
 * Builds a list of Glyph values: the constructor stores colour glyphs read from a string or from
 * grouped JSON entries, and buildSequence returns them between runs of '0' padding glyphs. Every
 * call also rewrites the shared static counters mode and sentinel, whose parity decides which
 * branches run.
 */
package com.jallelor.sdk.flash;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Transitions {
    /**
     * Set once by a constructor and appended, in order, by every buildSequence call.
     */
    private ArrayList<Glyph> colours;
    // Scrambling state: mode stays odd and sentinel stays even, so the parity branches are not taken.
    private static int mode = 1;
    private static int sentinel;

    /**
     * Makes one glyph per character of str, in order; an empty string gives no glyphs.
     */
    @Deprecated
    public Transitions(String str) {
        this.colours = new ArrayList<>();
        for (int i = 0; i < str.length(); i++) {
            this.colours.add(new Glyph(str.charAt(i)));
        }
    }

    /**
     * Each inner array adds at most one glyph, the first character of its first entry whose type
     * is "flash" in any case and whose colour is non-empty; an array with no such entry adds
     * nothing. For example, [[{"type":"solid","colour":"7"},{"type":"FLASH","colour":"3a"}]] gives
     * one glyph '3'.
     */
    public Transitions(JSONArray colors) throws JSONException {
        this.colours = new ArrayList<>();
        for (int i = 0; i < colors.length(); i++) {
            JSONArray group = colors.getJSONArray(i);
            for (int i2 = 0; i2 < group.length(); i2++) {
                JSONObject entry = group.optJSONObject(i2);
                String type = entry.optString("type");
                String colour = entry.optString("colour");
                // Only the first flash entry of each group is used.
                if (type.equalsIgnoreCase("flash") && colour.length() > 0) {
                    this.colours.add(new Glyph(colour.charAt(0)));
                    break;
                }
            }
        }
    }

    /**
     * While mode is odd, next is even and the throw is skipped; with mode 1, next is 106 and
     * sentinel becomes 106.
     */
    private static Glyph defaultColour() {
        Glyph colour = new Glyph('0');
        int next = Transitions.mode + 105;
        Transitions.sentinel = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return colour;
    }

    /**
     * With counts 2 and 1 and stored glyphs a, b, the result is 0, 0, a, b, 0; a count of zero or
     * less adds no padding.
     */
    public final List<Glyph> buildSequence(int leadingCount, int trailingCount) {
        ArrayList<Glyph> arrayList = new ArrayList<>();
        int next = Transitions.mode + 61;
        Transitions.sentinel = next % 128;
        int parity = next % 2;

        int i = 0;
        // An even sentinel plus 61 is odd, so each pass takes the single-step path; sentinel 106
        // gives step 167 and mode 39.
        while (i < leadingCount) {
            int step = Transitions.sentinel + 61;
            Transitions.mode = step % 128;
            if (step % 2 == 0) {
                arrayList.add(defaultColour());
                i += 84;
                continue;
            }
            arrayList.add(defaultColour());
            i += 1;
        }
        arrayList.addAll(this.colours);
        int afterColours = Transitions.mode + 67;
        Transitions.sentinel = afterColours % 128;
        int parity1 = afterColours % 2;
        int index = 0;
        while (index < trailingCount) {
            int step = Transitions.mode + 7;
            Transitions.sentinel = step % 128;
            int parity2 = step % 2;

            arrayList.add(defaultColour());
            index += 1;
            int after = Transitions.mode + 83;
            Transitions.sentinel = after % 128;
            int parity3 = after % 2;
        }
        // An odd mode makes last even, so the list is returned here.
        int last = Transitions.mode + 39;
        Transitions.sentinel = last % 128;
        if ((last % 2 != 0 ? 1 : 0) != 1) {
            return arrayList;
        }
        int failure = 48 / 0;
        return arrayList;
    }
}
