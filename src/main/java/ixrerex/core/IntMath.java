/*
 * Returns (`first` plus `second`) times `factor`, and int overflow wraps silently.
 */
package ixrerex.core;

public abstract class IntMath {
    public static int addThenMultiply(int first, int second, int factor) {
        return (first + second) * factor;
    }
}
