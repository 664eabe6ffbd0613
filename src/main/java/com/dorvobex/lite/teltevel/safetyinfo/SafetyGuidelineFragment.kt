/*
 * Shows the safety guideline screen and lets the user leave it by one of two buttons. Each button
 * first reports to SafetyGuidelineViewModel, then navigates along the same continue action. The
 * view model's showAcceptButton flow decides which button is visible. The toolbar's navigation
 * icon goes through handleBackPress instead.
 */
package com.dorvobex.lite.teltevel.safetyinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import app.binding.SafetyGuidelineBinding as FragmentSafetyGuidelineBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.DebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import safetyguideline.SafetyGuidelineDirections
import safetyguideline.SafetyGuidelineViewModel

class SafetyGuidelineFragment : BaseFragment<FragmentSafetyGuidelineBinding>() {

    /**
     * Obtained through Koin's viewModel delegate, so it is created lazily on first access.
     */
    private val viewModel: SafetyGuidelineViewModel by viewModel()

    /**
     * Hands the generated binding's inflate function to the base class, which builds the binding
     * from it.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSafetyGuidelineBinding
        get() = FragmentSafetyGuidelineBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        binding.buttonAccept.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    viewModel.accept()
                    // The view model call is issued before the screen is left; this path sends no
                    // checkbox state.
                    findNavController().navigate(SafetyGuidelineDirections.actionContinue())
                }
            }
        )

        binding.buttonGotIt.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    // Reads the checkbox at click time, so the value passed reflects whatever the
                    // user ticked just before pressing.
                    viewModel.confirm(binding.checkBox.isChecked)
                    findNavController().navigate(SafetyGuidelineDirections.actionContinue())
                }
            }
        )

        // Either the accept button or the "got it" layout is shown, never both
        viewModel.showAcceptButton()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { enable ->
                binding.buttonAccept.isVisible = enable
                // Collection runs only while the view lifecycle is at least started and ends when
                // the view's lifecycle scope is cancelled, so updates stop with the view.
                binding.layoutGotIt.isVisible = !enable
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
