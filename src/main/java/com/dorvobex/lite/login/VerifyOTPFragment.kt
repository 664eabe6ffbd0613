/*
 * Shows the OTP entry screen for the phone number given in the navigation arguments and sends each
 * completed code to the view model. It then reacts to the view model's event stream. An SMS
 * receiver is registered on attach and unregistered on detach so that retrieved codes can fill the
 * input through onOtpReceived. A 60-second countdown hides the resend options until it ends, and
 * it restarts when the view model asks for it. The single timer field is cancelled before each
 * restart and when the view is destroyed.
 */
package com.dorvobex.lite.login

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.AppError
import app.binding.VerifyOtpBinding as FragmentVerifyOtpBinding
import com.dorvobex.lite.utils.views.OTPEditText
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.login.VerifyOTPViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import sms.SmsReceiver
import app.util.DebouncedClickListener
import app.util.withCountryCode

class VerifyOTPFragment : BaseFragment<FragmentVerifyOtpBinding>(), SmsReceiver.OtpListener {

    private val otpViewModel by viewModel<VerifyOTPViewModel>()
    private val navArgs by navArgs<VerifyOTPFragmentArgs>()

    /**
     * Lateinit because it is first built in startResendTimer, so every cancel checks isInitialized
     * first.
     */
    private lateinit var timer: CountDownTimer
    private val smsReceiver = SmsReceiver()

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentVerifyOtpBinding
        get() = FragmentVerifyOtpBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val filter = IntentFilter()
        filter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        smsReceiver.listener = this
        // Passing a permission means only senders holding it can deliver the broadcast to this
        // exported receiver. It is registered before any view exists and stays registered for the
        // whole attachment.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            filter,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroyView() {
        // Stops ticks from writing to the binding once the view is gone. The check covers a view
        // destroyed before any timer was created.
        if (::timer.isInitialized) timer.cancel()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Clearing the listener before unregistering keeps a late broadcast from calling back into
        // a detached fragment.
        smsReceiver.listener = null
        requireActivity().unregisterReceiver(smsReceiver)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener(::onBackClicked)

            textDescription.text = getString(R.string.for_verification_otp_was_sent_to, navArgs.phoneNumber.withCountryCode(true))

            otpEditText.setListener(object : OTPEditText.OnCompleteListener {
                override fun onComplete() {
                    otpViewModel.verifyOTP(navArgs.phoneNumber, otpEditText.text)
                    otpEditText.hideKeyboard()
                }
            })
        }
        binding.otpEditText.showKeyboard()

        otpViewModel
            .events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { status ->
                when {
                    status.verified -> {
                        authNavigationListener.onAccountVerified(status.accountState)
                    }
                    status.error -> {
                        binding.otpEditText.clear()
                    }
                    status.restartTimer -> {
                        startResendTimer()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.textViewCallMe.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                // The call-me view passes true as the second argument, while the SMS view below
                // uses the view model's default.
                otpViewModel.resendOTP(navArgs.phoneNumber, true)
            }
        })

        binding.textViewResendViaSms.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                otpViewModel.resendOTP(navArgs.phoneNumber)
            }
        })

        // Starts the countdown on first display without waiting for a restart event.
        startResendTimer()
    }

    override fun onOtpReceived(otp: String) {
        binding.otpEditText.setText(otp)
    }

    override fun onError(error: AppError) {
        // no op
    }

    private fun onBackClicked(view: View) {
        handleBackPress()
    }

    private fun startResendTimer(): Unit = binding.run {
        // Cancelling the old timer keeps two countdowns from writing to the same text view.
        if (this@VerifyOTPFragment::timer.isInitialized) timer.cancel()
        layoutOtpNotReceived.visibility = View.GONE
        textViewRequestNewCodeSeconds.visibility = View.VISIBLE
        timer = object: CountDownTimer(60L * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The conversion truncates, so 59,400 ms left shows as 59 seconds.
                val secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                textViewRequestNewCodeSeconds.text = getString(R.string.request_for_a_new_otp_in_x_seconds, secondsLeft)
            }

            override fun onFinish() {
                // Shows the resend options again only after the full 60 seconds have elapsed.
                layoutOtpNotReceived.visibility = View.VISIBLE
                textViewRequestNewCodeSeconds.visibility = View.GONE
            }
        }
        timer.start()
    }
}
