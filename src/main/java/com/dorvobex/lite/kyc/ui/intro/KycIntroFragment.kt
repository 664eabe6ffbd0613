/*
 * Shows the KYC introduction screen with a benefit list, a help button and a start button. Back
 * press and toolbar navigation both finish the hosting activity rather than popping the fragment.
 * The benefit list comes from the view model's flow, collected only while the view lifecycle is at
 * least STARTED. The start button records a tracking event on sharedViewModel, then asks
 * navigationListener for the consent screen.
 */
package com.dorvobex.lite.kyc.ui.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kyc.ui.base.KycBaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.viewBinding
import com.dorvobex.lite.kyc.ui.intro.adapter.KycBenefitAdapter
import app.binding.KycIntroBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DebouncedClickListener
import app.util.argument
import app.util.setupToolbarTitle
import kyc.intro.KycIntroViewModel

class KycIntroFragment : KycBaseFragment() {

    private val binding by viewBinding(KycIntroBinding::bind)

    private val viewModel: KycIntroViewModel by viewModel()

    /**
     * Read from the fragment arguments and written only by newInstance, where it defaults to
     * false.
     */
    private var slideFromBottom: Boolean by argument()

    /**
     * Created once per fragment, so it outlives view recreation and is reattached to each new
     * RecyclerView.
     */
    private val benefitAdapter = KycBenefitAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = KycIntroBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addOnBackPressedCallback { requireActivity().finish() }
        // Opened as a bottom sheet style screen, the back arrow becomes a close icon; the click
        // still finishes the activity.
        if (slideFromBottom) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_close_24dp)
        }
        binding.toolbar.setupToolbarTitle()
        binding.recyclerBenefits.adapter = benefitAdapter
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // Clicks within 800 ms of the previous one are ignored, so a double tap opens one help
        // chat.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                startLiveChat()
            }
        })
        // Same 800 ms debounce, so a double tap tracks the start once and opens the consent screen
        // once.
        binding.buttonStart.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                sharedViewModel.trackEKYCVerificationStart()
                navigationListener.showUserConsentScreen()
            }
        })
        // Collection stops below STARTED and restarts on return, resubmitting the latest list.
        viewModel.kycBenefits
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                benefitAdapter.submitList(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {

        fun newInstance(
            slideFromBottom: Boolean = false,
        ): KycIntroFragment = KycIntroFragment().apply {
            this.slideFromBottom = slideFromBottom
        }
    }
}
