/*
 * Shows a fuel order while it is in progress. Two view-model flows drive the screen: the current
 * order's status picks the animation, texts, pump label and cancel or error controls, and a
 * non-null receipt opens the completion screen. Cancelling is two steps: the dialog asks the view
 * model to cancel, and the screen only leaves when the order flow reports CANCELLED_BY_USER.
 * Leaving by back press is allowed only when canGoBack returns true.
 */
package com.dorvobex.lite.teltevel.fueling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.events.SupportTopic
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import app.binding.FuelProgressBinding as FragmentFuelProgressBinding
import com.dorvobex.lite.playSound
import com.dorvobex.lite.utils.views.ConfirmationBottomDialog
import app.fuel.FuelProgressViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.navigation.koinNavGraphViewModel
import app.util.DebouncedClickListener

class FuelProgressFragment : BaseFragment<FragmentFuelProgressBinding>() {

    /**
     * Scoped to the fueling navigation graph, so its order state is shared across that graph's
     * destinations rather than tied to this fragment.
     */
    private val viewModel by koinNavGraphViewModel<FuelProgressViewModel>(R.id.nav_graph_fueling)

    /**
     * Held so updateUi can dismiss an open dialog and showCancelDialog can avoid opening a second
     * one.
     */
    private var cancelDialog: ConfirmationBottomDialog? = null

    /**
     * Resource currently shown in lottieView, starting with the connecting animation, so that a
     * status using the same resource does not reload or restart it.
     */
    private var animationRes: Int = R.raw.fuel_progress_connecting

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentFuelProgressBinding =
        FragmentFuelProgressBinding::inflate

    override fun handleBackPress() {
        // The check runs in the view lifecycle scope; when it fails, a toast is shown and the
        // fragment stays.
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.canGoBack()) {
                super.handleBackPress()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.transaction_in_progress_error),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(minimumClicksIntervalMillis = 800) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(SupportTopic.FuelFuellingInProgress)
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentFuelOrderFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .distinctUntilChangedBy {
                    it?.orderStatus
                }
                .collect {
                    if (it == null) return@collect

                    when (it.orderStatus) {
                        FuelOrderStatus.READY -> {
                            playSound(R.raw.fuel_start)
                            updateUi(fuelOrderStatus = it.orderStatus)
                        }
                        // This status never reaches updateUi; it reuses the cancel button's
                        // handler to leave the screen.
                        FuelOrderStatus.CANCELLED_BY_USER -> {
                            showMessage(getString(R.string.order_cancelled_successfully))
                            binding.buttonCancel.performClick()
                        }
                        else -> updateUi(fuelOrderStatus = it.orderStatus)
                    }

                    // Set for every non-null status, including the cancelled one.
                    binding.textViewPumpNumber.text = getString(R.string.pump_x, it.pumpNumber)
                }
        }

        // Null receipts are dropped; each receipt that gets through plays the completion sound and
        // is passed as the navigation argument.
        viewModel.receipt
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .filterNotNull()
            .onEach {
                playSound(R.raw.fuel_complete)
                findNavController().navigate(FuelProgressFragmentDirections.actionFuelProgressFragmentToFuelCompleteFragment(it))
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.buttonCancelTop.setOnClickListener(object : DebouncedClickListener(minimumClicksIntervalMillis = 800) {
            override fun onDebouncedClick(view: View) { showCancelDialog() }
        })

        binding.buttonTryAgain.setOnClickListener(object : DebouncedClickListener(minimumClicksIntervalMillis = 800) {
            override fun onDebouncedClick(view: View) { viewModel.retryOrder() }
        })

        binding.buttonCancel.setOnClickListener(object : DebouncedClickListener(minimumClicksIntervalMillis = 800) {
            override fun onDebouncedClick(view: View) {
                // With inclusive false, this returns to the fuel amount screen. If that screen is
                // not on the back stack, handleBackPress runs instead and the canGoBack check
                // still applies.
                if (findNavController().popBackStack(R.id.fuelAmountFragment, false).not()) {
                    handleBackPress()
                }
            }
        })

        // Runs each time the view is created, including after a configuration change, while the
        // graph-scoped view model keeps its state.
        viewModel.startFuelingProgress()
        viewModel.incrementFuelingCount()
    }

    /**
     * Statuses without UI state only change the button and label visibility below. Example: a
     * status whose drawableRes equals animationRes leaves the running animation untouched.
     */
    private fun updateUi(fuelOrderStatus: FuelOrderStatus) {
        // A resource id of 0 leaves the current image or text unchanged.
        fuelOrderStatus.takeIf { it.hasUiState }?.let { state ->
            state.drawableRes.takeIf { it != 0 }?.also { drawableId ->
                if (drawableId != animationRes) {
                    // Plain drawables are shown as images, other resources are played as animations.
                    if (requireContext().resources.getResourceTypeName(drawableId) == "drawable") {
                        binding.lottieView.setImageResource(drawableId)
                    } else {
                        binding.lottieView.setAnimation(drawableId)
                        binding.lottieView.playAnimation()
                    }
                    animationRes = drawableId
                }
            }
            state.titleRes.takeIf { it != 0 }?.also {
                binding.titleText.text = getString(it)
            }
            state.descriptionRes.takeIf { it != 0 }?.also {
                binding.descriptionText.text = getString(it)
            }
        }

        // Once the order is no longer cancellable, an open dialog is also dismissed, so its
        // positive button can no longer be pressed.
        binding.buttonCancelTop.visibility = if (fuelOrderStatus.isCancellable) View.VISIBLE else View.GONE
        if (!fuelOrderStatus.isCancellable) {
            cancelDialog?.takeIf { it.isVisible }?.dismiss()
        }

        // In an error state the pump label is hidden and the retry and cancel actions are shown.
        binding.textViewPumpNumber.visibility = if (!fuelOrderStatus.isError) View.VISIBLE else View.GONE
        binding.layoutErrorActions.visibility = if (fuelOrderStatus.isError) View.VISIBLE else View.GONE
    }

    private fun showCancelDialog() {
        // isAdded covers the time between show and the dialog becoming visible, so fast repeated
        // taps cannot stack dialogs.
        if (cancelDialog?.isAdded == true || cancelDialog?.isVisible == true) return
        cancelDialog = ConfirmationBottomDialog.newInstance(
            title = getString(R.string.are_you_sure_you_want_to_cancel_your_fuel_order),
            message = getString(R.string.your_fuel_order_will_be_cancelled_no_amount_will_be_charged_on_your_payment_method),
            positiveButtonText = getString(R.string.cancel_fueling),
            positiveButtonBackground = R.drawable.bg_button_red,
            negativeButtonText = getString(R.string.go_back)
        ).setOnPositiveClick {
            // Only requests cancellation; the dialog is dismissed at once regardless of the
            // result.
            viewModel.cancelOrder()
            it.dismiss()
        }
        cancelDialog?.show(childFragmentManager, null)
    }
}
