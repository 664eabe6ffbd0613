/*
 * Stores the app's chosen language in shared preferences under one key and applies it to contexts.
 * On first use, wrapContext fills that key from the device configuration. It then parses the
 * stored tag into a Locale, makes it the JVM default and returns a context that carries it. Nougat
 * and later use createConfigurationContext; older versions use updateConfiguration. The list of
 * supported languages is built lazily from the sealed subclasses of Language.
 */
package app.storage

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import app.util.toArrayList
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.dataclass.Language
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object LanguageManager : KoinComponent {

    private val DEFAULT_LOCALE = Locale.ENGLISH
    /**
     * Every sealed subclass of Language must be an object, because a plain subclass has a null
     * objectInstance and the non-null cast would throw.
     */
    private val languages = lazy { Language::class.sealedSubclasses.map { it.objectInstance as Language }.toArrayList() }
    val preferences: SharedPreferenceManager by inject()

    private fun isAndroidNougatOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun createConfigurationContext(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        configuration.locale = locale
        return context.createConfigurationContext(configuration)
    }

    private fun updateLegacyConfiguration(context: Context, locale: Locale): Context {
        val resources = context.resources
        // Changes the existing resources configuration in place, so the returned context is the
        // same object that was passed in.
        resources.configuration.locale = locale
        context.resources.updateConfiguration(
            resources.configuration,
            context.resources.displayMetrics
        )
        return context
    }

    private fun getSavedLocale(context: Context): Locale {
        // A default is written only when the key is absent, so a choice that is already stored is
        // never overwritten here.
        if (!preferences.contains("KEY_LANGUAGE")) {
            saveDefaultLanguage(context)
        }

        return parseLocale(preferences.getString("KEY_LANGUAGE", Language.English.languageTag))
    }

    private fun getLanguages(): ArrayList<Language> {
        return languages.value
    }

    private fun saveDefaultLanguage(context: Context) {
        val locale = if (isAndroidNougatOrLater()) {
            // Takes the first device locale that matches any supported language's localeKey, or
            // English when none match.
            context.resources.configuration.locales.getFirstMatch(
                getLanguages().map { it.localeKey }.toTypedArray()
            ) ?: Locale.ENGLISH
        } else {
            context.resources.configuration.locale
        } ?: DEFAULT_LOCALE

        saveLanguage(locale.toLanguage())
    }

    /**
     * For example, "zh-Hant-TW" splits into three parts and gives Locale("zh", "TW", "TW"), while
     * "en" gives Locale("en"); any exception along the way gives English.
     */
    private fun parseLocale(localeStr: String): Locale {
        return try {
            val split = localeStr.split("-".toRegex())
            return when (split.size) {
                3 -> Locale(split[0], split.resolveRegion(), split[2])
                2 -> Locale(split[0], split.resolveRegion())
                else -> Locale(split[0])
            }
        } catch (e: Exception) {
            Locale.ENGLISH
        }
    }

    private fun List<String>.resolveRegion(): String {
        // Traditional Chinese regions are all mapped to TW
        val chineseCountry = listOf("HANT", "TW", "HK", "MO")

        // Needs at least two parts, since get(1) throws otherwise. A tag such as "en-" splits into
        // "en" and an empty part, so its region becomes MY.
        return when {
            chineseCountry.contains(get(1).uppercase()) -> {
                "TW"
            }
            get(0).uppercase() == "EN" && get(1).isEmpty() -> {
                "MY"
            }
            else -> {
                get(1)
            }
        }
    }

    fun getCurrentLanguage(): Language {
        // Compares the stored tag without regard to case; a missing key or an unknown tag gives
        // English.
        val localeKey = preferences.getNullableString("KEY_LANGUAGE")
        return getLanguages().find { it.languageTag.equals(localeKey, true) } ?: Language.English
    }

    fun wrapContext(context: Context): Context {
        val locale = getSavedLocale(context)
        // Setting the process default makes Locale-dependent formatting outside this context
        // follow the chosen language too.
        Locale.setDefault(locale)

        return if (isAndroidNougatOrLater()) {
            createConfigurationContext(context, locale)
        } else {
            updateLegacyConfiguration(context, locale)
        }
    }

    fun saveLanguage(language: Language) {
        preferences.putString("KEY_LANGUAGE", language.languageTag)
    }

    private fun Locale.toLanguage(): Language {
        // Only the language and, for Chinese, the country decide the result: zh-HK gives
        // TraditionalChinese, zh-CN gives SimplifiedChinese, and fr falls through to English.
        return when (language.uppercase()) {
            "ZH" -> {
                when (country.uppercase()) {
                    "TW", "HK", "MO", "HANT" -> {
                        Language.TraditionalChinese
                    }
                    else -> {
                        Language.SimplifiedChinese
                    }
                }
            }
            "MS" -> {
                Language.Malay
            }
            "TA" -> {
                Language.Tamil
            }
            else -> {
                Language.English
            }
        }
    }
}
