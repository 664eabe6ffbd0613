/*
 * Shows the security settings screen and routes the change-PIN tap. With passcode auth enabled it
 * goes straight to the global passcode change flow. Otherwise it asks the view model to send an
 * OTP and waits for otpSent to emit true before deep-linking to the OTP verification screen. The
 * help button opens a support chat for the security page, and the toolbar's navigation icon goes
 * back.
 */
package com.dorvobex.lite.moresettings.security

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import app.binding.SecurityBinding
import analytics.events.HelpPage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DebouncedClickListener
import moresettings.security.SecurityViewModel

internal class SecurityFragment : BaseFragment<SecurityBinding>() {
  private val viewModel: SecurityViewModel by viewModel()

  public override fun getBindingInflater(): (
      LayoutInflater,
      ViewGroup?,
      Boolean
    ) -> SecurityBinding = SecurityBinding::inflate

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    binding.helpButton.setOnClickListener(object : DebouncedClickListener(800L) {
      override fun onDebouncedClick(v: View) {
        showZendeskChat(HelpPage.SettingsSecurityPage)
      }
    })
    binding.changePinText.setOnClickListener(object : DebouncedClickListener(800L) {
      override fun onDebouncedClick(v: View) {
        if (viewModel.isPasscodeAuthEnabled()) {
          findNavController().navigate(R.id.action_global_changePasscode)
        } else {
          // No navigation happens here; the screen changes only when the otpSent collector below
          // sees true.
          viewModel.sendOtp()
        }

      }
    })

    // Opens the OTP verification screen once the OTP has been sent
    viewLifecycleOwner.lifecycleScope.launch {
      // Runs in the view lifecycle scope, so collection stops when the view is destroyed; a false
      // emission is ignored.
      viewModel.otpSent.collect {
        if (it) {
          val uri = Uri.parse(getString(R.string.deeplink_change_passcode_verify_otp))
          findNavController().navigate(uri)
        }
      }
    }

  }

  private fun onNavigationClick(v: View) {
    handleBackPress()
  }

}
