/*
 * Collects a promo code during registration and passes it to the view model, which reports back
 * through two flows. Continue submits the field's text, while the no-code button submits an empty
 * string through the same setPromoCode call. Each state emission is forwarded to the navigator,
 * and each error emission is shown under the input. Both flows are collected only while the view
 * lifecycle is at least started, and their collection ends with the view's lifecycle scope.
 */
package com.dorvobex.lite.registration.promocode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.ChatSource
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.common.base.BaseFragment
import com.dorvobex.lite.data.dataclass.AppError
import app.binding.PromoCodeBinding as FragmentPromoCodeBinding
import com.dorvobex.lite.registration.navigator
import app.main.KeyboardUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DebouncedClickListener

class PromoCodeFragment : BaseFragment<FragmentPromoCodeBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPromoCodeBinding =
        FragmentPromoCodeBinding::inflate

    private val viewModel by viewModel<PromoCodeViewModel>()

    override fun showError(error: AppError) {
        // Closes the keyboard before the base class displays the error.
        KeyboardUtils.hideKeyboard(binding.editTextPromoCode)
        super.showError(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        // Click listeners ignore repeated taps within 800 ms.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(ChatSource.EnterReferralCode)
            }
        })

        binding.buttonContinue.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                // Clears the previous error first, so any error shown afterwards comes from this
                // submission.
                binding.promoCodeLayout.isErrorEnabled = false
                viewModel.setPromoCode(binding.editTextPromoCode.text.toString())
            }
        })

        binding.buttonNoCode.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                // Skipping goes through the same submit path, with an empty string instead of a
                // separate call.
                viewModel.setPromoCode("")
            }
        })

        binding.editTextPromoCode.doAfterTextChanged {
            // Any edit hides the shown error until a later submission fails again.
            binding.promoCodeLayout.isErrorEnabled = false
        }

        KeyboardUtils.hideKeyboard(binding.editTextPromoCode)
        // Focus moves to the root so the text field does not hold focus when the screen opens.
        binding.root.requestFocus()

        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                navigator.onAccountStateChanged(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errors.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Errors are switched on here and off by edits or a Continue tap, so the field
                // shows at most the latest message.
                binding.promoCodeLayout.isErrorEnabled = true
                binding.promoCodeLayout.error = it.errorMessage
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
