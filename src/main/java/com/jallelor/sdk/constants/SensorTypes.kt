/*
 * Wraps a set of integers in a data class visible only within its module.
 */
package com.jallelor.sdk.constants

/**
 * Data class equality compares the sets, so element order and duplicates never matter.
 */
internal data class SensorTypes(
  val types: Set<Int>
)
