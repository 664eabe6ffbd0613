package com.dorvobex.lite.data.dataclass

import x9.c_2

/**
 * Defaults keep the card setting disabled with empty texts when fields are absent.
 */
data class LoyaltyCardSetting(
    @c_2("isEnabled")
    val isEnabled: Boolean = false,

    @c_2("titleText")
    val titleText: MultilingualText = MultilingualText(),

    @c_2("contentText")
    val contentText: MultilingualText = MultilingualText()
)
