/*
 * Builds a native mini app argument from fuel subsidy settings, localizing the URL and title for a
 * language; an unset showWebPageTitle becomes false.
 */
package com.dorvobex.lite.data.dataclass

import app.storage.LanguageManager
import app.util.withLanguage

fun FuelSubsidySettings.toMiniAppArgument(
    language: Language = LanguageManager.getCurrentLanguage(),
    ): MiniAppArgument = MiniAppArgument(
        url = miniAppUrl.withLanguage(language),
        title = miniAppDescription?.getText(language),
        isNative = true,
        showWebPageTitle = miniAppShowWebPageTitle ?: false,
        headerActionUrl = headerActionUrl)
