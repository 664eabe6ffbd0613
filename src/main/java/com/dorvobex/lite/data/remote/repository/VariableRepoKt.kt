/*
 * Minimum gap, in seconds, between unforced variable syncs: one minute.
 */
package com.dorvobex.lite.data.remote.repository

const val VARIABLES_RATE_LIMIT_SECONDS = 1 * 60
