/*
 * Voucher-code entry screen for top-up: the user types a code, and Continue is enabled only while
 * the field holds text. Pressing Continue hides the keyboard and submits the code to a view model.
 * That view model lives in the voucher navigation graph's back-stack entry, so the graph's screens
 * share it. Its UI state is collected while the view is at least started, and a success state
 * moves to the success screen.
 */
package com.dorvobex.lite.topup.voucher

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.events.VOUCHER_TOPUP_ENTER_CODE
import app.binding.TopupVoucherFragmentBinding
import app.common.base.BaseFragment
import app.main.KeyboardUtils
import org.koin.android.ext.android.getKoinScope
import app.util.DebouncedClickListener
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import com.dorvobex.lite.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import voucher.TopupVoucherViewModel

class TopupVoucherFragment : BaseFragment<TopupVoucherFragmentBinding>() {

    // View model shared across the voucher top-up navigation graph
    @OptIn(KoinInternalApi::class)
    private val viewModelHolder: Lazy<TopupVoucherViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        // Runs on the first access to viewModel, which needs nav_graph_topup_voucher on the
        // NavController back stack; getBackStackEntry throws if it is absent.
        val viewModelStore = findNavController().getBackStackEntry(R.id.nav_graph_topup_voucher).viewModelStore
        // Resolved through Koin against that entry's store, so the same instance comes back for as
        // long as the graph entry lives.
        resolveViewModel(
            TopupVoucherViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Each read goes through the lazy holder, so the first read triggers the lookup.
     */
    private val viewModel: TopupVoucherViewModel
        get() = viewModelHolder.value

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TopupVoucherFragmentBinding
        get() = TopupVoucherFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back navigation
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        // Help button
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(VOUCHER_TOPUP_ENTER_CODE)
            }
        })

        // Check if voucher code input is not empty
        binding.editTextVoucherCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, including programmatic ones, keeping the button in step with
            // the field.
            override fun afterTextChanged(s: Editable?) {
                // Null or empty text disables Continue; text made only of spaces still enables it.
                binding.buttonContinue.isEnabled = !(s == null || s.isEmpty())
            }
        })

        binding.buttonContinue.setOnClickListener(object : DebouncedClickListener(800L) {
            // Hides the keyboard before submitting, then sends the raw field text without
            // trimming.
            override fun onDebouncedClick(view: View) {
                // hide keyboard
                KeyboardUtils.hideKeyboard(binding.editTextVoucherCode)

                // Get input voucher code
                viewModel.submitVoucherCode(binding.editTextVoucherCode.text.toString())
            }
        })

        // Opens the keyboard on the code field each time the view is created.
        KeyboardUtils.showKeyboard(binding.editTextVoucherCode)

        // Captured once so that the lifecycle filter and the launch scope use the same owner for
        // this view.
        val viewLifecycleOwner = viewLifecycleOwner
        // flowWithLifecycle stops collecting when the view falls below STARTED and resumes when it
        // returns; collection ends with the view's lifecycleScope.
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                if (state.isSuccess) {
                    // Only isSuccess is acted on here; no other state field triggers navigation
                    // from this fragment.
                    findNavController().navigate(TopupVoucherFragmentDirections.actionTopupVoucherFragmentToTopupVoucherSuccessFragment())
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
