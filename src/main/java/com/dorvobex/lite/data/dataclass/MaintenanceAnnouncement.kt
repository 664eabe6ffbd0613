package com.dorvobex.lite.data.dataclass

import java.util.HashMap

/**
 * @param text announcement text
 * @param localeTexts mapping of localized texts
 * @param backgroundColourHex background colour hex code
 */
data class MaintenanceAnnouncement(
    val text: String = "",
    val localeTexts: HashMap<String, String>? = null,
    val backgroundColourHex: String? = null
)
