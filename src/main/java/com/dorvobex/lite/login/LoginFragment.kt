package com.dorvobex.lite.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.ChatSource
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.LoginBinding
import app.common.base.BaseFragment
import app.login.LoginViewModel
import app.main.KeyboardUtils
import app.util.DebouncedClickListener
import app.util.navigateSafely
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Takes the user's phone number (without the country code), asks the server to send a one-time
 * code to it and moves on to the code screen once the code is sent.
 */
class LoginFragment : BaseFragment<LoginBinding>() {

    private val viewModel by viewModel<LoginViewModel>()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LoginBinding =
        LoginBinding::inflate

    /**
     * Null text becomes an empty string, so an empty field keeps Continue disabled instead of
     * failing.
     */
    private val phoneNumber: String
        get() = binding.editTextPhone.text?.toString().orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        // A Malaysian mobile number has 9 or 10 digits after the country code.
        binding.buttonContinue.isEnabled = phoneNumber.length >= MIN_PHONE_LENGTH
        // The check above covers text already in the field; this keeps the button in step with
        // each edit.
        binding.editTextPhone.doAfterTextChanged {
            binding.buttonContinue.isEnabled = phoneNumber.length >= MIN_PHONE_LENGTH
        }

        // The 800 ms debounce keeps a double tap from requesting two codes.
        binding.buttonContinue.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                KeyboardUtils.hideKeyboard(binding.editTextPhone)
                viewModel.sendOTP(phoneNumber)
            }
        })

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(ChatSource.Login)
            }
        })

        // The flow has no replay, so it is collected from the start of the view.
        viewModel.otpSentFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // phoneNumber is read when the event arrives, not when Continue was tapped, so
                // edits made in between are passed on.
                findNavController().navigateSafely(
                    LoginFragmentDirections.actionLoginFragmentToVerifyOTPFragment(phoneNumber)
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.editTextPhone.requestFocus()
        KeyboardUtils.showKeyboard(binding.editTextPhone)
    }

    companion object {
        /**
         * Shorter input keeps Continue disabled; no upper limit is checked here.
         */
        private const val MIN_PHONE_LENGTH = 9
    }
}
