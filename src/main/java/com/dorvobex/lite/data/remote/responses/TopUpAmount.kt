package com.dorvobex.lite.data.remote.responses

import x8.c_2

/**
 * Total amount of a top-up as a float, read from the "total" field.
 */
data class TopUpAmount(@c_2("total") val total: Float)
