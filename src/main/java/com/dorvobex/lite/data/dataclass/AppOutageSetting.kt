/*
 * Gson-mapped outage notice with a localized title, a localized message and a helpdesk flag.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class AppOutageSetting(
  @SerializedName("title")
  val title: MultilingualText? = null,

  @SerializedName("message")
  val message: MultilingualText? = null,

  @SerializedName("isHelpdeskEnabled")
  val isHelpdeskEnabled: Boolean = false,
) {
  fun isEnabled(): Boolean {
    // Counts as enabled only when both title and message exist; the helpdesk flag plays no part.
    return title != null && message != null
  }
}
