package com.dorvobex.lite.selectlanguage

import adapter.LanguageAdapter
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SelectLanguageBinding
import app.common.base.BaseActivity
import app.storage.LanguageManager
import com.dorvobex.lite.AuthActivity
import com.dorvobex.lite.data.dataclass.Language

/**
 * Lets a new user pick the app's language from the welcome screen; the pick is stored and the
 * welcome screen opens again in it.
 */
class LanguageSelectActivity : BaseActivity() {

    private lateinit var binding: SelectLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.languageList.layoutManager = LinearLayoutManager(this)
        binding.languageList.adapter = LanguageAdapter(
            languages = Language.languagesList,
            selectedLanguage = LanguageManager.getCurrentLanguage(),
            onLanguageChanged = {
                LanguageManager.saveLanguage(it)
                startActivity(
                    Intent(this, AuthActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                finish()
            }
        )
    }
}
