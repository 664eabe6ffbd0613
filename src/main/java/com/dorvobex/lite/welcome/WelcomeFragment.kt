/*
 * Welcome screen that shows the current language and offers two routes. Tapping the language label
 * opens the language selection activity, and tapping the start button navigates to login. The
 * start button uses a debounced listener so quick repeat taps do not fire the navigation more than
 * once within the interval.
 */
package com.dorvobex.lite.welcome

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import app.storage.LanguageManager
import app.util.DebouncedClickListener
import app.util.navigateSafely
import app.binding.WelcomeBinding as FragmentWelcomeBinding
import com.dorvobex.lite.selectlanguage.LanguageSelectActivity

class WelcomeFragment : BaseFragment<FragmentWelcomeBinding>() {

    /**
     * Holds a reference to the fragment so the debounced click can reach its NavController.
     */
    class StartClickListener(
        intervalMillis: Long,
        private val fragment: WelcomeFragment
    ) :
        DebouncedClickListener(intervalMillis) {
        override fun onDebouncedClick(view: View) {
            // navigateSafely is used so a tap that arrives after navigation has already moved on
            // does not run the action again.
            fragment.findNavController().navigateSafely(WelcomeFragmentDirections.actionWelcomeFragmentToLoginFragment())
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentWelcomeBinding {
        return FragmentWelcomeBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The label shows the short display name of the current language, set whenever the view is
        // created.
        binding.textChangeLanguage.text =
            getString(LanguageManager.getCurrentLanguage().displayNameShortRes)
        binding.textChangeLanguage.visibility = View.VISIBLE
        binding.textChangeLanguage.setOnClickListener {
            openLanguageSelect()
        }

        // 800 ms is the debounce interval, so clicks within 800 ms of one that fired are dropped.
        binding.buttonStart.setOnClickListener(
            StartClickListener(
                800,
                this
            )
        )
    }

    private fun openLanguageSelect() {
        requireActivity().startActivity(
            Intent(
                requireActivity(),
                LanguageSelectActivity::class.java
            )
        )
    }
}
