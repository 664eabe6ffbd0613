package com.jallelor.sdk.requests;

/**
 * Has no fields or methods; only its type carries meaning.
 */
public final class PlaceholderMarker {
}
