/*
 * Parcelable earning result with non-null status, points and tier name, so it can be put in a
 * Bundle.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcelable

import com.dorvobex.lite.data.remote.responses.MesraPointEarningStatus

import kotlinx.parcelize.Parcelize

@Parcelize
data class MesraPointEarning(
  val status: MesraPointEarningStatus,
  val pointsAmount: Int,
  val currentTierName: String
) : Parcelable
