package com.jallelor.sdk.blur;

/**
 * Final subclass of Processor that adds nothing and cannot be extended.
 */
public final class SessionHolder extends Processor {}
