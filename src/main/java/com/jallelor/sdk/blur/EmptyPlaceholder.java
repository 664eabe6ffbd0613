package com.jallelor.sdk.blur;

/**
 * Final class with no members; it holds no state and no behavior.
 */
public final class EmptyPlaceholder {}
