/*
 * Shows a help screen with a chat button, an FAQ link and a how-to-use link. Each one is handled
 * by a DebouncedClickListener set to 800 ms. The FAQ link and the how-to-use link open web pages
 * through openWebPage, and each passes its current label text along with the address. The
 * how-to-use row's label, visibility and target come from UserGuideSettings, which is read lazily
 * from a feature config key. The divider below that row follows the row's visibility.
 */
package com.dorvobex.lite.moresettings.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.SettingsHelpPage
import app.binding.HelpBinding
import app.common.base.BaseFragment
import app.flags.TypedConfigKey
import app.storage.LanguageManager
import app.util.DebouncedClickListener
import com.dorvobex.lite.data.dataclass.UserGuideSettings
import com.dorvobex.lite.openWebPage

class HelpFragment : BaseFragment<HelpBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HelpBinding
        get() = HelpBinding::inflate

    /**
     * The language is read lazily, once per fragment instance. It is used only to pick the
     * localized guide name.
     */
    private val language by lazy { LanguageManager.getCurrentLanguage() }

    /**
     * This value may be null. Every use below goes through safe calls, so a null config keeps the
     * layout's label, shows the row and opens the fixed fallback page.
     */
    private val userGuideSettings: UserGuideSettings? by lazy {
        featureManager.getNullableValue(TypedConfigKey.LITE_RETAIL_USER_GUIDE_VISIBILITY, UserGuideSettings(), UserGuideSettings::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.chatWithUsButton.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(SettingsHelpPage)
            }
        })

        binding.faqText.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                openWebPage(
                    this@HelpFragment,
                    "https://appsupport.example/hc/en-us",
                    binding.faqText.text.toString()
                )
            }
        })

        binding.howToUseText.apply {
            val guide = userGuideSettings?.firstEnabledUserGuide
            // The layout's own text stays when there is no enabled guide, or when its name gives
            // no text for this language.
            text = guide?.name?.getText(language) ?: text

            // Hidden only when the settings explicitly disable the user guide
            visibility = if (userGuideSettings?.isUserGuideEnabled == false) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            // The divider copies the row's state, so it is hidden only when the guide is
            // explicitly disabled. INVISIBLE keeps the space of both views in the layout.
            binding.bottomDivider.visibility = if (visibility == View.INVISIBLE) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    // The guide is captured at view creation. A null guide opens the fixed page;
                    // otherwise the guide's own URL opens.
                    if (guide == null) {
                        openWebPage(
                            this@HelpFragment,
                            "https://www.company.example/features/app#purchase-fuel",
                            text.toString()
                        )
                    } else {
                        openWebPage(
                            this@HelpFragment,
                            guide.url,
                            text.toString()
                        )
                    }
                }
            })
        }
    }
}
