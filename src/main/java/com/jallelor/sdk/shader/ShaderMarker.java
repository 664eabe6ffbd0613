/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.jallelor.sdk.shader;

public final class ShaderMarker {}
