/*
 * Turns a case record into JSON fields. writeSessionFields writes the metrics snapshot through
 * writeMetrics, then time, state and, when present, sLux. writeMetrics copies snapshot values
 * under short keys, writes each boolean flag as a 1.0 or 0.0 double, and sends fourteen optional
 * doubles through putOptionalDouble, which drops null, NaN and infinite ones. Every method also
 * advances the static counter and lastResult by adding constants modulo 128, and parity checks on
 * those sums can end in throw null, a NullPointerException. Results and exceptions therefore
 * depend on how many calls came before.
 */
package com.jallelor.sdk.superutil;

import com.jallelor.sdk.image.CaseRecord;
import com.jallelor.sdk.image.MetricsSnapshot;

import java.util.HashMap;

import org.json.JSONObject;

final class SessionJsonWriter {

    // Shared state values that are re-mixed on every call and decide some branch outcomes.
    private static int counter;
    /**
     * Each update to counter or lastResult is a non-negative sum taken modulo 128, so both stay in
     * 0..127 and their parity checks never see negative values; with counter 0, the first
     * writeSessionFields call computes 0 + 0x37 = 55.
     */
    private static int lastResult = 1;

    /**
     * Writes keys in a fixed order, so keys put before a throw stay in json; the mixing in each
     * flag branch only changes shared state, except where qn and tb take their value from parity.
     */
    private static void writeMetrics(JSONObject json, MetricsSnapshot snap) {
        try {
            new HashMap<>();
            json.put("F", snap.fValue);
            json.put("A", snap.upperAValue);
            json.put("a", snap.aValue);
            json.put("c", snap.cValue);
            json.put("e", snap.eValue);
            json.put("hMedian", snap.hMedian);
            json.put("hoMedian", snap.hoMedian);
            json.put("i", snap.iValue);
            // Starts at 1.0 and is reset only in the !slFlag branch, so sl mirrors slFlag.
            double slValue = 1.0;
            double qiValue;
            if (!snap.qiFlag) {
                int seed = lastResult;
                int mask = seed & 0x13;
                // The bits outside mask plus mask << 1 equal seed + 0x13; the same
                // xor-plus-shifted-carry pattern recurs below as plain addition of a constant.
                int mixed = ((seed | 0x13) & ~mask) + (mask << 1);
                counter = mixed % 128;
                int parity = mixed % 2;
                qiValue = 0.0;
            } else {
                int seed = lastResult;
                int mask = seed & 0x6f;
                int merged = seed ^ 0x6f | mask;
                // Equals seed + 0x6f; next + 0x4d then goes into lastResult as well.
                int mixed = (mask ^ merged) + ((merged & mask) << 1);
                int next = mixed % 128;
                counter = next;
                int parity = mixed % 2;
                int nextMask = next & 0x4d;
                int nextMixed = ((next | 0x4d) & ~nextMask) + (nextMask << 1);
                lastResult = nextMixed % 128;
                int nextParity = nextMixed % 2;
                qiValue = 1.0;
            }
            json.put("qi", qiValue);
            json.put("n", snap.nValue);
            double qnValue;
            if (snap.qnFlag) {
                // With qnFlag set, qn becomes 1.0 only when lastResult + 5 is even: lastResult 3
                // gives 8 and 1.0, lastResult 2 gives 7 and 0.0.
                int mixed = lastResult + 6 - 1;
                int next = mixed % 128;
                counter = next;
                // The written value follows the parity of the mixed state.
                qnValue = mixed % 2 != 0 ? 0.0 : 1.0;
                int nextMask = next & 0x1f;
                int nextMixed = ((next ^ 0x1f | nextMask) << 1) - (~nextMask & (next | 0x1f));
                lastResult = nextMixed % 128;
                int nextParity = nextMixed % 2;
            } else {
                int seed = lastResult;
                // Twice the OR minus the XOR gives seed + 0x73.
                int mixed = ((seed | 0x73) << 1) - (seed ^ 0x73);
                counter = mixed % 128;
                int parity = mixed % 2;
                qnValue = 0.0;
            }
            json.put("qn", qnValue);
            json.put("s", snap.sValue);
            json.put("so", snap.soValue);
            json.put("t", snap.tValue);
            double qtValue;
            if (!snap.qtFlag) {
                int seed = lastResult;
                int mixed = (seed & 0x37) + (seed | 0x37);
                counter = mixed % 128;
                int parity = mixed % 2;
                qtValue = 0.0;
            } else {
                int seed = counter;
                // Seeds from counter, not lastResult; both writes to lastResult run, so only the
                // second, counter + 0x1d, survives.
                int mixed = (0x2d & ~seed | seed & ~0x2d) + ((seed & 0x2d) << 1);
                lastResult = mixed % 128;
                int parity = mixed % 2;
                int nextMixed = (seed ^ 0x1d) + ((seed & 0x1d) << 1);
                lastResult = nextMixed % 128;
                int nextParity = nextMixed % 2;
                qtValue = 1.0;
            }
            json.put("qt", qtValue);
            json.put("v", snap.vValue);
            json.put("z", snap.zValue);
            json.put("vo", snap.voValue);
            double tbValue;
            if (!snap.tbFlag) {
                int seed = counter + 48;
                // (seed | -1) << 1 is -2 and ~seed is -seed - 1, so mixed is seed - 1, i.e.
                // counter + 47.
                int mixed = ((seed | 0xffffffff) << 1) - ~seed;
                lastResult = mixed % 128;
                int parity = mixed % 2;
                tbValue = 0.0;
            } else {
                int seed = counter;
                // With tbFlag set, tb becomes 1.0 only when counter + 117 is odd: counter 4 gives
                // 121 and 1.0, counter 3 gives 120 and 0.0.
                int mixed = seed + 118 - 1;
                lastResult = mixed % 128;
                // The written value follows the parity of the mixed state.
                tbValue = mixed % 2 == 0 ? 0.0 : 1.0;
                int mask = seed & 0x19;
                int nextMixed = ((seed | 0x19) & ~mask) + (mask << 1);
                lastResult = nextMixed % 128;
                int nextParity = nextMixed % 2;
            }
            json.put("tb", tbValue);
            double tcValue;
            if (snap.tcFlag) {
                int mixed = lastResult + 116 - 1;
                int next = mixed % 128;
                counter = next;
                int parity = mixed % 2;
                int nextMixed = (next & 0x51) + (next | 0x51);
                lastResult = nextMixed % 128;
                int nextParity = nextMixed % 2;
                tcValue = 1.0;
            } else {
                int seed = counter;
                int sum = (seed ^ 0x6c) + ((seed & 0x6c) << 1);
                // sum & ~0 is sum and sum | -1 is -1, so mixed is counter + 0x6c - 1.
                int mixed = (sum & ~0) + (sum | 0xffffffff);
                lastResult = mixed % 128;
                int parity = mixed % 2;
                tcValue = 0.0;
            }
            json.put("tc", tcValue);
            double tfValue;
            if (snap.tfFlag) {
                int seed = lastResult;
                int mask = seed & 0x37;
                int rest = ~mask & (seed | 0x37);
                int shifted = mask << 1;
                int mixed = (rest & shifted) + (shifted | rest);
                counter = mixed % 128;
                int parity = mixed % 2;
                int xored = seed ^ 0x31;
                int carry = (seed & 0x31) << 1;
                // Equals seed + 0x31 and replaces the counter value set just above.
                int nextMixed = ((xored | carry) << 1) - (carry ^ xored);
                counter = nextMixed % 128;
                int nextParity = nextMixed % 2;
                tfValue = 1.0;
            } else {
                int seed = counter;
                int mask = seed & 7;
                int mixed = ((seed ^ 7 | mask) << 1) - ~-((seed | 7) & ~mask) - 1;
                lastResult = mixed % 128;
                int parity = mixed % 2;
                tfValue = 0.0;
            }
            json.put("tf", tfValue);
            json.put("sd", snap.sdValue);
            double suValue;
            if (!snap.suFlag) {
                int seed = lastResult;
                int mask = seed & 0x29;
                int merged = seed ^ 0x29 | mask;
                int mixed = (mask & merged) + (merged | mask);
                counter = mixed % 128;
                int parity = mixed % 2;
                suValue = 0.0;
            } else {
                int seed = counter;
                int mixed = ((seed | 0x5d) << 1) - (seed ^ 0x5d);
                lastResult = mixed % 128;
                int parity = mixed % 2;
                suValue = 1.0;
            }
            json.put("su", suValue);
            if (snap.slFlag) {
                int seed = counter;
                int doubled = (seed ^ 0x59 | seed & 0x59) << 1;
                int negated = -(~seed & 0x59 | seed & ~0x59);
                int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
                int next = mixed % 128;
                lastResult = next;
                int parity = mixed % 2;
                int nextMixed = ((next | 0x19) << 1) - (next ^ 0x19);
                counter = nextMixed % 128;
                int nextParity = nextMixed % 2;
            } else {
                int seed = lastResult;
                int mask = seed & 0x73;
                int doubled = (seed ^ 0x73 | mask) << 1;
                int negated = -((seed | 0x73) & ~mask);
                int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
                counter = mixed % 128;
                int parity = mixed % 2;
                slValue = 0.0;
            }
            json.put("sl", slValue);
            json.put("p", snap.pValue);
            // Each of these keys appears only for a non-null finite value, so readers of json must
            // treat them as possibly absent.
            putOptionalDouble(json, "sa", snap.saValue);
            putOptionalDouble(json, "sb", snap.sbValue);
            putOptionalDouble(json, "eb", snap.ebValue);
            putOptionalDouble(json, "mm", snap.mmValue);
            putOptionalDouble(json, "cs", snap.csValue);
            putOptionalDouble(json, "sm", snap.smValue);
            putOptionalDouble(json, "cc", snap.ccValue);
            putOptionalDouble(json, "st", snap.stValue);
            putOptionalDouble(json, "ct", snap.ctValue);
            putOptionalDouble(json, "gc", snap.gcValue);
            putOptionalDouble(json, "wb", snap.wbValue);
            putOptionalDouble(json, "dr", snap.drValue);
            putOptionalDouble(json, "ma", snap.maValue);
            putOptionalDouble(json, "sf", snap.sfValue);
            int endSeed = lastResult;
            // Equals lastResult + 115; an odd sum throws after every key above is already in json,
            // while lastResult 1 gives 116 and returns normally.
            int endMixed = ((endSeed | 0x74) << 1) - (endSeed ^ 0x74) - 0 - 1;
            counter = endMixed % 128;
            if (endMixed % 2 != 0) {
                throw null;
            }
        } catch (Throwable e) {
            // Passes the NullPointerException from throw null, or any failure from json.put or
            // from reading snap, to the caller unchanged.
            throw rethrow(e);
        }
    }

    /**
     * Fills json with the record's metrics, time, state and optional lux; record and
     * record.metrics are read directly, so null ones end in an exception, and a throw can leave
     * json partly filled.
     */
    static void writeSessionFields(JSONObject json, CaseRecord record) {
        try {
            int seed = counter;
            int mask = seed & 0x37;
            // Reduces to counter + 0x37; counter 0 gives 55, odd, so the path below runs.
            int mixed = ((seed ^ 0x37 | mask) << 1) - ((seed | 0x37) & ~mask);
            lastResult = mixed % 128;
            // On an even sum the same three writes happen and then the call throws, so json keeps
            // metrics, time and state but never gets sLux.
            if (mixed % 2 == 0) {
                writeMetrics(json, record.metrics);
                json.put("time", record.time);
                json.put("state", record.state);
                throw null;
            }
            writeMetrics(json, record.metrics);
            json.put("time", record.time);
            json.put("state", record.state);
            Float lux = record.lux;
            // sLux is written only for a non-null lux; otherwise the key is absent.
            if (lux != null) {
                json.put("sLux", lux);
                int luxMixed = lastResult + 7 - 1 - 1;
                counter = luxMixed % 128;
                int luxParity = luxMixed % 2;
            }
            int endSeed = counter;
            // (endSeed & 6) + (endSeed | 6) is endSeed + 6, so the check is on counter + 5:
            // counter 2 gives 7 and returns, counter 3 gives 8 and throws after every field is
            // written.
            int endMixed = (endSeed & 6) + (endSeed | 6) + 0 - 1;
            lastResult = endMixed % 128;
            if (endMixed % 2 == 0) {
                throw null;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Writes key only for a finite value: null, NaN and infinite values leave json untouched,
     * while shared state is still advanced and checked.
     */
    private static void putOptionalDouble(JSONObject json, String key, Double value) {
        try {
            int seed = lastResult;
            // a & ~b | ~a & b is a ^ b, so with the carry this is lastResult + 0x67; an odd sum
            // throws before value is examined, while lastResult 1 gives 104 and continues.
            int mixed = (seed & ~0x67 | ~seed & 0x67) + ((seed & 0x67) << 1);
            int next = mixed % 128;
            counter = next;
            int parity = mixed % 2;
            if (parity != 0) {
                throw null;
            }
            if (value != null) {
                int mask = next & 0x1d;
                int doubled = (next ^ 0x1d | mask) << 1;
                int negated = -((next | 0x1d) & ~mask);
                // Reduces to next + 0x1d; an even result throws before the NaN test.
                int checkMixed = ((doubled | negated) << 1) - (negated ^ doubled);
                lastResult = checkMixed % 128;
                if (checkMixed % 2 == 0) {
                    value.isNaN();
                    throw null;
                }
                if (!value.isNaN()) {
                    int nanSeed = counter;
                    int nanMask = nanSeed & 0x47;
                    // Reduces to counter + 0x47; an even result throws before the infinity test.
                    int nanMixed = ((nanSeed ^ 0x47 | nanMask) << 1) - ((nanSeed | 0x47) & ~nanMask);
                    lastResult = nanMixed % 128;
                    if (nanMixed % 2 == 0) {
                        value.isInfinite();
                        throw null;
                    }
                    if (!value.isInfinite()) {
                        json.put(key, value);
                        // Only a value actually written moves lastResult to counter + 63.
                        int putMixed = counter + 63;
                        lastResult = putMixed % 128;
                        int putParity = putMixed % 2;
                    }
                }
            }
            int endSeed = lastResult + 4;
            // ~x + 2x is x - 1, so the check is on lastResult + 3; an odd sum throws even after a
            // successful put.
            int endMixed = ~endSeed + ((endSeed & ~0) << 1);
            counter = endMixed % 128;
            if (endMixed % 2 != 0) {
                throw null;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, including checked ones, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and performs no check; the RuntimeException
        // return type lets callers write throw rethrow(e) as a complete throw statement, though
        // this method never returns.
        throw (T) thrown;
    }
}
