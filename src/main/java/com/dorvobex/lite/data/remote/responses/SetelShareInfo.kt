/*
 * Holds owner and member flags plus an optional member name, made Parcelable through @Parcelize.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SetelShareInfo(
    val isOwner: Boolean = false,
    val isMember: Boolean = false,
    val memberName: String? = null
) : Parcelable
