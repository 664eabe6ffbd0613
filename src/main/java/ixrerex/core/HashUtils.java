/*
 * Returns (hash code of `value` plus `offset`) times `factor`, with silent int overflow. A null
 * `value` throws.
 */
package ixrerex.core;

public abstract class HashUtils {
    public static int hashScale(String value, int offset, int factor) {
        return (value.hashCode() + offset) * factor;
    }
}
