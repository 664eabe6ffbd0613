package com.dorvobex.lite.data.local.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.storage.LanguageManager
import com.dorvobex.lite.data.dataclass.Language
import com.dorvobex.lite.data.dataclass.MaintenanceAnnouncement

/**
 * Every flag defaults to false, so a state built with no arguments means nothing is under
 * maintenance.
 */
@Entity
data class MaintenanceState(
    @PrimaryKey
    val country: String = "",
    val isEntireApp: Boolean = false,
    val isPayments: Boolean = false,
    val isRewards: Boolean = false,
    val isLoyalty: Boolean = false,
    val isCardTrend: Boolean = false,
    val isOrders: Boolean = false,
    val isPos: Boolean = false,
    val isVendorSapura: Boolean = false,
    val isVendorSentinel: Boolean = false,
    val isVendorSetel:Boolean = false,
    val isStations: Boolean = false, // To check if fuel station is under maintenance
    val isTopUpBank: Boolean = false, // To check if topup using bank is under maintenance
    val isTopUpCard: Boolean = false, // To check if topup using card is under maintenance
    val announcement: MaintenanceAnnouncement? = null
) {
    // Current language text, then English text, then the plain announcement text
    val announcementText: String
        get() {
            val textMap = announcement?.localeTexts
            // A blank locale entry is still returned, because only a missing key or null falls
            // through to English.
            return textMap?.get(LanguageManager.getCurrentLanguage().apiKey)
                ?: textMap?.get(Language.English.apiKey) ?: announcement?.text ?: ""
        }

    /**
     * Only the locale map counts, so an announcement holding just plain text makes this false even
     * though announcementText is not empty.
     */
    val hasAnnouncement: Boolean
        get() = announcement?.localeTexts != null

    // To check if all stations are under maintenance
    fun isAllStationsUnderMaintenance(): Boolean {
        // Payment, order or POS maintenance blocks every station, while station maintenance alone
        // does not.
        return isPayments || isOrders || isPos
    }

    // To check if fuel station is under maintenance
    fun isFuelUnderMaintenance(): Boolean {
        return isOrders || isStations
    }
}
