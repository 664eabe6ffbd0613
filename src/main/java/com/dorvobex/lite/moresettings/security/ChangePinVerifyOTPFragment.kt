/*
 * Asks for the one-time code sent to the user's phone before a new passcode can be set. A
 * completed code goes to the graph-shared ChangePinViewModel, and its uiState drives the screen:
 * verified navigates to ChangePinFragment, error clears the field, and restartTimer restarts the
 * countdown. A 60-second CountDownTimer hides the resend options until it runs out. Resending by
 * SMS or by call goes back through the view model, which can then signal a timer restart. The
 * timer starts when the view is created and is cancelled in onDestroyView, so its callbacks stop
 * once the view is gone.
 */
package com.dorvobex.lite.moresettings.security

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.events.SettingsChangePinVerifyOtp
import app.binding.VerifyOtpBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import moresettings.security.ChangePinViewModel
import com.dorvobex.lite.R
import com.dorvobex.lite.utils.views.OTPEditText
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.androidx.navigation.koinNavGraphViewModel

class ChangePinVerifyOTPFragment : BaseFragment<VerifyOtpBinding>() {

    /**
     * This is the same graph-scoped instance ChangePinFragment uses, so verification and the new
     * passcode share one view model.
     */
    private val viewModel: ChangePinViewModel by koinNavGraphViewModel(R.id.nav_graph_change_passcode)

    /**
     * The timer is kept so that a restart or view destruction can cancel the running countdown. It
     * is null before the first start.
     */
    private var resendTimer: CountDownTimer? = null

    override fun getBindingInflater() = VerifyOtpBinding::inflate

    override fun onDestroyView() {
        // Cancelling the timer here stops its onTick and onFinish from writing to this view's
        // binding after teardown.
        resendTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The binding is captured because inside the anonymous listener object below, this
            // refers to the listener.
            val verifyOtpBinding = this
            toolbar.setNavigationOnClickListener { handleBackPress() }
            buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) = showZendeskChat(SettingsChangePinVerifyOtp)
            })
            val currentPhone = viewModel.getCurrentPhone()
            if (currentPhone != null) {
                // The phone number is shown with a leading plus. If no phone is known, the
                // description keeps its layout text.
                textDescription.text = getString(R.string.for_verification_otp_was_sent_to, "+$currentPhone")
            }
            otpEditText.setListener(object : OTPEditText.OnCompleteListener {
                override fun onComplete() {
                    viewModel.verifyOtp(verifyOtpBinding.otpEditText.text)
                    verifyOtpBinding.otpEditText.hideKeyboard()
                }
            })
            otpEditText.showKeyboard()
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { state ->
                    when {
                        state.verified -> findNavController().navigate(ChangePinVerifyOTPFragmentDirections.actionChangePinVerifyOTPFragmentToChangePinFragment())
                        state.error -> otpEditText.clear()
                        state.restartTimer -> startResendTimer()
                        else -> {
                            //ignore
                        }
                    }
                }
            }
            textViewResendViaSms.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) = viewModel.resendOtp()
            })
            textViewCallMe.setOnClickListener(object : DebouncedClickListener(800L) {
                // Passing true requests the code by call instead of by SMS.
                override fun onDebouncedClick(view: View) = viewModel.resendOtp(true)
            })
            startResendTimer()
        }
    }

    private fun startResendTimer() {
        // The binding is captured once so that the timer callbacks keep using the binding that
        // started them.
        val verifyOtpBinding = binding
        resendTimer?.cancel()
        // During the countdown the resend options are hidden and the seconds label is shown.
        // onFinish swaps them back.
        verifyOtpBinding.layoutOtpNotReceived.isVisible = false
        verifyOtpBinding.textViewRequestNewCodeSeconds.isVisible = true
        // The timer runs 60,000 ms in total with 1,000 ms ticks. For example, 42,300 ms remaining
        // shows as 42 seconds, because toSeconds truncates.
        resendTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onFinish() {
                verifyOtpBinding.layoutOtpNotReceived.isVisible = true
                verifyOtpBinding.textViewRequestNewCodeSeconds.isVisible = false
            }

            override fun onTick(millisUntilFinished: Long) {
                val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                verifyOtpBinding.textViewRequestNewCodeSeconds.text = getString(R.string.request_for_a_new_otp_in_x_seconds, remainingSeconds)
            }
        }
        resendTimer!!.start()
    }
}
