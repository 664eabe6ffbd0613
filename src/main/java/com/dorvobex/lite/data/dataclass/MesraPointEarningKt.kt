/*
 * Maps a nullable earning response to MesraPointEarning: a missing status becomes FAILED, missing
 * points 0, and a missing membership, tier or name gives an empty tier name.
 */
@file:JvmName("MesraPointEarningKt")

package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.data.remote.responses.MesraPointEarningResponse
import com.dorvobex.lite.data.remote.responses.MesraPointEarningStatus

fun MesraPointEarningResponse.toMesraPointEarning(): MesraPointEarning {
  return MesraPointEarning(
    this.status ?: MesraPointEarningStatus.FAILED,
    this.pointsAmount ?: 0,
    this.membership?.currentTier?.name.orEmpty()
  )
}
