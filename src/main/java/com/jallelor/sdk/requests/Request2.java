package com.jallelor.sdk.requests;

import com.jallelor.sdk.attempt.CodecType;
import com.jallelor.sdk.cameray.CameraInfo;
import com.jallelor.sdk.cameray.CameraSurface;

/**
 * Immutable request whose getters also advance the static counters, so every call changes later
 * outcomes across all instances and threads.
 */
public final class Request2 {
    // Counters advanced on every call; their parity decides whether a call throws.
    private static int scratch = 0, lastResult = 1;
    private final String title;
    private final String description;
    private final String category;
    private final CameraSurface listener;
    private final CameraInfo session;
    private final Double duration;
    private final CodecType options;

    /**
     * Package-private; instances come from Builder.build().
     */
    Request2(String str, String desc, String cat,
                        CameraSurface list,
                        CameraInfo sess,
                        Double dur,
                        CodecType opt) {
        title = str;
        description = desc;
        category = cat;
        listener = list;
        session = sess;
        duration = dur;
        options = opt;
    }

    /**
     * Mutable builder whose static counters are separate from those of Request2.
     */
    public static final class Builder {
        // Counters advanced on every call; their parity decides whether a call throws.
        private static int scratch = 0, lastResult = 1;
        private String title;
        private String description;
        private String category;
        private CameraSurface listener;
        private CameraInfo session;
        private Double duration;
        private CodecType options;

        final Builder setSession(CameraInfo session) {
            int g = scratch;
            // Equals scratch + 53. For example, scratch 0 gives 53, which is odd, so the value is
            // stored and the builder returned.
            int j = (g ^ 53) + ((g & 53) << 1);
            lastResult = j % 128;
            // The field is assigned on both paths; on an even sum the call then throws
            // NullPointerException.
            if (j % 2 != 0) {
                this.session = session;
                return this;
            }
            this.session = session;
            throw null;
        }


        final Builder setListener(CameraSurface listener) {
            int s = lastResult;
            // Equals lastResult + 67; this returns on an even sum and throws on an odd one.
            int f = ((s | 67) << 1) - (s ^ 67);
            scratch = f % 128;
            if (f % 2 == 0) {
                this.listener = listener;
                return this;
            }
            this.listener = listener;
            throw null;
        }

        /**
         * Listener, session, duration and options start null; duration has no setter here.
         */
        public Builder(String title, String description, String category){
            this.title = title;
            this.description = description;
            this.category = category;
        }

        /**
         * Builds a request from the current values.
         * @return the new request instance.
         */
        public final Request2 build() {
            // The request is built before the parity check, so an ArithmeticException discards it.
            Request2 request2 = new Request2(title, description, category,
                    listener,
                    session,
                    duration,
                    options);

            int h = lastResult;
            // Equals lastResult + 41; an odd result divides by zero.
            int p = ((h | 42) << 1) - (h ^ 42) - 1;
            scratch = p % 128;
            if ((p % 2 == 0 ? 0 : 1) != 0) {
                final int i1 = 13 / 0;
            }

            return request2;
        }

        final Builder setOptions(CodecType options) {
            int t = scratch;
            // Equals scratch + 45; the option is stored on both paths, but an even sum throws
            // before returning.
            int o = ((t ^ 45) + ((t & 45) << 1));
            lastResult = o % 128;
            if (o % 2 != 0) {
                this.options = options;
                return this;
            } else {
                this.options = options;
                final int i1 = 62 / 0;
                return this;
            }
        }
    }


    /**
     * Title on creation instance.
     * @return title parameter associated with current request.
     */
    public final String getTitle() {
        int c = lastResult;
        // The two steps add 40 and then subtract 1, giving lastResult + 39; an even result throws
        // ArithmeticException.
        int a = ((c | 40) << 1) - (c ^ 40);
        int b = ((a | (-1)) << 1) - (~a);
        scratch = b % 128;
        if ((b % 2 != 0 ? 0 : 83) == 0) {
            String title1 = null;
            final int i1 = 43 / 0;
            return title1;
        }
        String title = this.title;
        int d = scratch;
        // The next three lines compute scratch + 89; an even sum throws NullPointerException after
        // the title was read.
        final int m = ((d | 89) & (~(d & 89)));
        final int l = -(-((d & 89) << 1));
        int n = (m & l) + (m | l);
        lastResult = n % 128;
        if ((n % 2 == 0 ? 22 : 49) != 49) {
            throw null;
        }
        return title;
    }

    /**
     * Description on creation instance.
     * @return description parameter associated with current request.
     */
    public final String getDescription() {
        int q = lastResult;
        // Only updates scratch; this getter never throws.
        int z = (q + 26) - 1;
        scratch = z % 128;
        int w = z % 2;
        String description = this.description;
        int r = lastResult;
        final int e = ((r | 69) & (~(r & 69)));
        final int x = -(-((r & 69) << 1));
        scratch = ((e & x) + (e | x)) % 128;
        return description;
    }

    /**
     * Category on creation instance.
     * @return category parameter associated with current request.
     */
    public final String getCategory() {
        int y = scratch;
        // The next three lines compute scratch + 87; an even sum throws before the category is
        // read.
        int u = y ^ 87;
        int uu = (y & 87) << 1;
        int v = (u & uu) + (u | uu);
        lastResult = v % 128;
        if ((v % 2 == 0 ? 80 : 70) != 70) {
            throw null;
        }
        String category = this.category;
        return category;
    }

    /**
     * Listener on creation instance.
     * @return listener parameter associated with current request.
     */
    public final CameraSurface getListener() {
        int o = lastResult;
        // Adds 6 and then subtracts 1, giving lastResult + 5; only an even result returns the
        // listener.
        int objHash = ((o | 6) << 1) - (o ^ 6);
        objHash = ~objHash + ((objHash & (~0)) << 1);
        scratch = objHash % 128;
        if ((objHash % 2 != 0 ? 68 : 19) == 19) {
            CameraSurface lis = listener;
            return lis;
        }
        throw null;
    }

    /**
     * Duration on creation instance may be null.
     * @return duration parameter associated with current request.
     */
    public final Double getDuration() {
        int j = scratch;
        int k = ((j | 16) << 1) - (j ^ 16);
        // Subtracts 1, so lastResult becomes scratch + 15 before the second step overwrites it.
        k = ~k + ((k & (~0)) << 1);
        lastResult = k % 128;
        int n = k % 2;
        Double d = duration;
        int s = scratch;
        // An even t throws ArithmeticException after the duration was read.
        int t = (((s ^ 45) | (s & 45)) << 1) - ~-((~s & 45) | (s & ~45)) - 1;
        lastResult = t % 128;
        if ((t % 2 == 0 ? 19 : 29) != 29) {
            final int i1 = 59 / 0;
        }
        return d;
    }

    /**
     * Options on creation instance.
     * @return options parameter associated with current request.
     */
    public final CodecType getOptions() {
        int i = scratch;
        int j = i & 5;
        // Equals scratch + 5; this getter never throws.
        int l = ((i | 5) & ~j) + (j << 1);
        lastResult = l % 128;
        int m = l % 2;
        CodecType o = options;
        int p = scratch;
        int q = p & 119;
        lastResult = (((p | 119) & ~q) - (~(q << 1)) - 1) % 128;
        return o;
    }

    /**
     * Session on creation instance - may be null.
     * @return session parameter associated with current request.
     */
    public final CameraInfo getSession() {
        int h = lastResult;
        int x = (h + 28);
        // Adds 28 and then subtracts 1, giving lastResult + 27; an odd result throws
        // NullPointerException.
        int iiPass = ((x | (-1)) << 1) - (~x);
        scratch = iiPass % 128;
        if ((iiPass % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
        CameraInfo sesh = session;
        return sesh;
    }

    /**
     * The request's session.
     * @return false if no session is associated with this request.
     */
    public final boolean hasSession() {
        int f = lastResult;
        int n = f ^ 83;
        int m = (f & 83) | n;
        // Equals lastResult + 83.
        int c = (m << 1) - n;
        scratch = c % 128;
        int v = c % 2;
        // A null session always yields false without further checks.
        if ((session != null ? 41 : 1) == 1) {
            boolean hasSesh = false;
            int t = f;
            int q = (t + 35);
            scratch = q % 128;
            int u = q % 2;
            return hasSesh;
        }
        int e = scratch;
        final int a = e & 87;
        final int d = -(-(e ^ 87 | (e & 87)));
        // Equals scratch + 87; the result reported for a set session follows this sum's parity.
        int g = (a & d) + (a | d);
        lastResult = g % 128;
        boolean hasSesh = (g % 2 == 0 ? 1 : 0) != 1;
        int r = (e + 89);
        lastResult = r % 128;
        // An odd scratch + 89 divides by zero.
        if ((r % 2 == 0 ? 0 : 1) != 1) {
            final int i1 = 31 / 0;
        }
        return hasSesh;
    }

    /**
     * Concatenates the request's properties into a single string.
     * @return concatenated request properties.
     */
    @Override
    public final String toString() {
        String nameCatSep = " | ";
        // Null fields appear as "null" through string concatenation.
        String nameCatString = title + nameCatSep + description + nameCatSep + category;
        int objHash = scratch;
        // Equals scratch + 31; only lastResult changes, and the returned text is unaffected.
        int objHashPass = ((~(objHash & 31)) & (objHash | 31)) + ((objHash & 31) << 1);
        lastResult = objHashPass % 128;
        int sleepFactor = objHashPass % 2;
        return nameCatString;
    }
}
