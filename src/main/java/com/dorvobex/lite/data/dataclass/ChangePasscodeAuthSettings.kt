/*
 * Gson-mapped passcode-change settings: an on/off flag plus a localized title and description; as
 * a plain class, its instances compare by identity.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

class ChangePasscodeAuthSettings(
  @SerializedName("enabled")
  val enabled: Boolean = false,

  @SerializedName("title")
  val title: MultilingualText? = null,

  @SerializedName("description")
  val description: MultilingualText? = null,
) {
  fun isEnabled(): Boolean {
    return enabled
  }
}
