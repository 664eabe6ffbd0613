/*
 * Shown when a selfie capture needs a retry. It offers three actions: retry with the stored
 * reason, open live chat, or cancel verification. The toolbar and the system back key do not pop
 * the fragment. Both open the cancel-KYC warning for the selfie step instead.
 */
package com.dorvobex.lite.kyc.ui.scanner.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kyc.ui.base.KycBaseFragment
import com.ixrerex.sdk.retry.IxrerexRetryReason
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.viewBinding
import app.binding.KycSelfieErrorBinding
import app.util.DebouncedClickListener
import app.util.argument

class KycSelfieErrorFragment : KycBaseFragment() {

    companion object {
        /**
         * Always sets a non-null reason, which the retry handler relies on.
         */
        fun newInstance(retryReason: IxrerexRetryReason) = KycSelfieErrorFragment().apply {
            this.retryReason = retryReason
        }
    }

    private val binding by viewBinding(KycSelfieErrorBinding::bind)
    private var retryReason: IxrerexRetryReason? by argument()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return KycSelfieErrorBinding.inflate(inflater, container, false)
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOnBackPressedCallback {
            // Back opens the cancel warning rather than returning to the scanner.
            showWarningCancelKyc(cancelVerification = true, step = "selfie")
        }
        setupListeners()
    }

    private fun setupListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                showWarningCancelKyc(cancelVerification = true, step = "selfie")
            }
            textHelp.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    startLiveChat()
                }
            })
            buttonRetry.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    // The !! throws if the fragment was created without a reason. The order
                    // matters: the reason is tracked first, then the navigation listener starts
                    // the retry, and only then is this fragment popped.
                    sharedViewModel.trackRetryReason(retryReason!!)
                    navigationListener.retryScan(retryReason!!)
                    parentFragmentManager.popBackStack()
                }
            })
        }
    }
}
