/*
 * Shows a settings screen listing every language in Language.languagesList in a vertical list,
 * with the stored language marked as selected. Picking a language saves it through LanguageManager
 * and recreates the hosting activity. The toolbar's back arrow goes to the base fragment's back
 * handling. The help button opens chat tagged with this page's analytics event, through a
 * DebouncedClickListener set to 800 ms.
 */
package com.dorvobex.lite.moresettings.changelanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChangeLanguageBinding
import app.common.base.BaseFragment
import app.storage.LanguageManager
import analytics.events.SettingsChangeLanguagePage
import app.util.DebouncedClickListener
import com.dorvobex.lite.data.dataclass.Language
import adapter.LanguageAdapter

class ChangeLanguageFragment : BaseFragment<ChangeLanguageBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChangeLanguageBinding
        get() = ChangeLanguageBinding::inflate

    private lateinit var languageAdapter: LanguageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(SettingsChangeLanguagePage)
            }
        })

        // The selected language is read once, when the view is created. After a change, the
        // recreated fragment reads the newly saved value.
        languageAdapter = LanguageAdapter(
            languages = Language.languagesList,
            selectedLanguage = LanguageManager.getCurrentLanguage(),
            onLanguageChanged = {
                LanguageManager.saveLanguage(it)
                // Recreate so the new language is applied to all screens
                requireActivity().recreate()
            }
        )

        // A vertical, non-reversed linear layout makes the languages one scrolling column.
        with(binding.recyclerView) {
            adapter = languageAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }
}
