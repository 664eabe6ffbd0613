/*
 * Holds a phone number with an integer type code and an optional label, parcelable so it can
 * travel in Android bundles.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumber(
    val number: String,
    val type: Int,
    val typeLabel: String? = null
) : Parcelable
