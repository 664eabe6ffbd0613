/*
 * Adds no members of its own to StoppableCoroutineScope.
 */
package com.jallelor.sdk.model;

import com.jallelor.sdk.utils.StoppableCoroutineScope;

public interface FeatureResult extends StoppableCoroutineScope {
}
