/*
 * Holds references to `KeepClassOne` and `KeepClassTwo` in a public static array.
 */
package ixrerex.core;

public abstract class KeptClasses {
    public static final Class<?>[] classes = {KeepClassOne.class, KeepClassTwo.class};
}
