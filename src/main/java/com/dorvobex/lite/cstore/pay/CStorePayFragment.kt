/*
 * Runs the in-store pay screen. It shows a payment code as text and as a barcode, the payment
 * method in use, restriction and outage notices, and the result of an order. onResume asks the
 * view model for a code, and onStop cancels it and clears FLAG_SECURE, so a code is only requested
 * while the screen is visible. onViewCreated sets up debounced click listeners and collects six
 * view-model flows, each bound to the view lifecycle. Each flow's handler toggles view visibility,
 * opens bottom dialogs or navigates, and several flows share the same loading, barcode and notice
 * views.
 */
package com.dorvobex.lite.cstore.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.StoreEvent
import com.dorvobex.lite.data.dataclass.Language
import com.dorvobex.lite.data.dataclass.PayInStoreOutageMessage
import com.dorvobex.lite.data.dataclass.PaymentMaintenanceMessage
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.dataclass.PaymentStatus
import com.dorvobex.lite.data.dataclass.StoreOrderState
import com.dorvobex.lite.data.dataclass.StoreOrdersOutageSettings
import com.dorvobex.lite.data.dataclass.StoreStatus
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus
import com.dorvobex.lite.data.local.database.Station
import app.binding.CstorePayBinding as FragmentCstorePayBinding
import com.dorvobex.lite.utils.CardUtils
import com.dorvobex.lite.utils.views.AlertBottomDialog
import com.dorvobex.lite.utils.views.ConfirmationBottomDialog
import com.dorvobex.lite.utils.views.NoticeComponentView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.storage.LanguageManager
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import analytics.events.AnnualChargeLimitHelp
import analytics.events.CStorePayHelp
import analytics.events.ChargeRestrictionHelp
import analytics.events.DailyChargeLimitHelp
import analytics.events.DailyTransactionLimitHelp
import analytics.events.HelpTopic
import analytics.events.MonthlyChargeLimitExceeded as MonthlyChargeLimitHelp
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import util.formatAmount
import app.util.generateBarcode
import app.util.navigateSafely
import app.util.startBlinking
import com.dorvobex.lite.cstore.pay.CodeGenerationState as OtacState

class CStorePayFragment : BaseFragment<FragmentCstorePayBinding>() {
    /**
     * Scoped to the nav_graph_cstore graph, so this view model is shared with the other
     * destinations of that graph (such as the PIN screen) and survives navigation between them.
     */
    private val viewModel: CStoreViewModel by koinNavGraphViewModel(R.id.nav_graph_cstore)
    /**
     * Read once when the fragment is constructed; every localized notice text below uses this
     * value, so a language change is not picked up while this instance lives.
     */
    private val language: Language = LanguageManager.getCurrentLanguage()
    private val analytics: AnalyticsManager by inject()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCstorePayBinding {
        return FragmentCstorePayBinding::inflate
    }

    /**
     * Runs on every resume, so coming back from another destination such as the PIN screen starts
     * a new code request.
     */
    override fun onResume() {
        super.onResume()
        viewModel.generateOtac()
    }

    /**
     * Clears FLAG_SECURE before the code is cancelled, so the activity window stops blocking
     * screenshots once this screen is no longer visible; the flag is only set again in
     * showOtacCode.
     */
    override fun onStop() {
        setScreenshotPrevention(false)
        viewModel.cancelOtac()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation icon logs a cancel event in onBarcodeClicked before leaving the
        // screen.
        binding.toolbar.setNavigationOnClickListener(::onBarcodeClicked)
        // Every button on this screen uses an 800 ms debounce, so quick repeated taps do not open
        // a screen or fire a request twice.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                showZendeskChat(CStorePayHelp)
            }
        })
        binding.buttonTopup.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                // This does not navigate directly; the view model's answer arrives on
                // userTopUpRestrictedFlow, whose handler below picks the destination.
                viewModel.checkUserTopUpRestriction()
            }
        })
        binding.buttonRefreshPaymentMethod.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                viewModel.syncPaymentMethods()
            }
        })
        // The cover is shown for CodeRequirePin, and tapping it opens the PIN screen; the next
        // onResume on return requests a code again.
        binding.layoutBarcodeCover.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(
                    CStorePayFragmentDirections.actionCStorePayFragmentToCStorePinFragment()
                )
            }
        })
        binding.textRefreshCode.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                viewModel.generateOtac()
            }
        })
        // Each collector below uses flowWithLifecycle on the view lifecycle, so it pauses while
        // the view is below STARTED and ends when the view is destroyed.
        viewModel.paymentMethodsUiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { updatePaymentMethod(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.otacStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    // Only reveals the cover; the loader, error group, text and barcode keep
                    // whatever visibility the previous state left them in.
                    OtacState.CodeRequirePin -> {
                        binding.layoutBarcodeCover.visibility = View.VISIBLE
                    }

                    // Code text and barcode become INVISIBLE rather than GONE, so they keep their
                    // layout space while the blinking loader is shown in their place.
                    OtacState.CodeGenerating -> {
                        binding.layoutBarcodeCover.visibility = View.GONE
                        binding.groupErrorOtac.visibility = View.GONE
                        binding.layoutCodeLoading.visibility = View.VISIBLE
                        binding.textCode.visibility = View.INVISIBLE
                        binding.imageBarcode.visibility = View.INVISIBLE
                        binding.layoutCodeLoading.startBlinking()
                    }

                    is OtacState.CodeSuccess -> {
                        binding.layoutBarcodeCover.visibility = View.GONE
                        binding.layoutCodeLoading.visibility = View.GONE
                        binding.layoutCodeLoading.clearAnimation()
                        // Sets FLAG_SECURE and shows the text code; the barcode image appears only
                        // once its bitmap has been generated.
                        showOtacCode(state.code)
                        val station = viewModel.station
                        // A null station is logged with a null id rather than skipping the event.
                        analytics.trackEvent(StoreEvent.OrderCode(station?.id))
                    }

                    is OtacState.CodeFail -> {
                        // Unlike the success branch, this leaves the cover's visibility unchanged.
                        binding.layoutCodeLoading.visibility = View.GONE
                        binding.layoutCodeLoading.clearAnimation()
                        binding.groupErrorOtac.visibility = View.VISIBLE
                        binding.textCode.visibility = View.INVISIBLE
                        binding.imageBarcode.visibility = View.INVISIBLE
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.storeOrderStateEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                if (state.isNotEmpty()) {
                    // Pops back to this fragment without removing it, which closes any destination
                    // opened above it, such as the full-screen barcode, before the result is
                    // shown.
                    findNavController().popBackStack(R.id.cStorePayFragment, false)
                }
                when (state) {
                    is StoreOrderState.Success -> {
                        // The order receipt is passed as the navigation argument of the success
                        // screen.
                        findNavController().navigateSafely(
                            CStorePayFragmentDirections.actionCStorePayFragmentToCStoreSuccessFragment(
                                state.storeOrderReceipt
                            )
                        )
                    }

                    is StoreOrderState.ChargeLimitRestriction -> {
                        // Shows the limit as a one-button alert, whereas the payStateFlow
                        // restriction states show it inline in layoutRestriction.
                        showAccumulationStatus(state.userAccumulationStatus)
                    }

                    is StoreOrderState.InsufficientBalance -> {
                        showInsufficientBalanceDialog(state)
                    }

                    is StoreOrderState.GeneralError -> findNavController().navigateSafely(
                        CStorePayFragmentDirections.actionCStorePayFragmentToCStoreFailFragment()
                    )

                    is StoreOrderState.TemporarilyUnavailable -> {
                        // Closing this dialog through its callback requests a new code.
                        showTemporarilyUnavailableDialog()
                    }

                    is StoreOrderState.SetelShareMonthlyLimitReached -> {
                        // daysLeft is used both to pick the plural form and as its format
                        // argument, for example 3 selects the plural form with 3 in the text.
                        showMonthlyLimitDialog(state.daysLeft)
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Accumulation checks move the same loading view as the code states, so the last state
        // emitted by either flow decides whether the loader is showing.
        viewModel.payStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    is AccumulationRestrictionState.AccumulationPassed -> {
                        // start loading
                        binding.cardViewPayInstructions.visibility = View.GONE
                        // Hides the pay instructions and starts the loader; it stops again on
                        // CodeSuccess, CodeFail, AccumulationLoading or a restriction state.
                        binding.layoutCodeLoading.startBlinking()
                        binding.layoutCodeLoading.visibility = View.VISIBLE
                    }

                    is AccumulationRestrictionState.AccumulationLoading -> {
                        // Shows the instructions again and stops the loader.
                        binding.cardViewPayInstructions.visibility = View.VISIBLE
                        binding.layoutCodeLoading.visibility = View.GONE
                        binding.layoutCodeLoading.clearAnimation()
                    }

                    is AccumulationRestrictionState.AccumulationChargeLimitRestriction -> {
                        binding.layoutCodeLoading.visibility = View.GONE
                        binding.layoutCodeLoading.clearAnimation()
                        // The restriction layout is only ever made visible in this file; no branch
                        // hides it again.
                        binding.layoutRestriction.visibility = View.VISIBLE
                        val userAccumulationStatus = state.userAccumulationStatus
                        val title = getString(userAccumulationStatus.getTitleRes())
                        // The inline text passes true here, while the alert in
                        // showAccumulationStatus calls getMessage without this argument.
                        val message = userAccumulationStatus.getMessage(
                            requireContext(), true
                        )
                        // Joins title and message with a period and a space, so title "Limit
                        // reached" and message "Try tomorrow" become "Limit reached. Try
                        // tomorrow".
                        binding.textviewRestriction.text = String.format("%s. %s", title, message)
                        // The listener is replaced on each emission, so the chat topic always
                        // follows the latest accumulation status.
                        binding.buttonChatWithUsNow.setOnClickListener(object :
                            DebouncedClickListener(800L) {
                            override fun onDebouncedClick(v: View) {
                                // Each of the four limit kinds opens its own help topic; any other
                                // status falls back to HelpTopic.General.
                                showZendeskChat(
                                    when (userAccumulationStatus) {
                                        is UserAccumulationStatus.DailyCharge -> DailyChargeLimitHelp
                                        is UserAccumulationStatus.MonthlyCharge -> MonthlyChargeLimitHelp
                                        is UserAccumulationStatus.AnnuallyCharge -> AnnualChargeLimitHelp
                                        is UserAccumulationStatus.DailyTransactionCount -> DailyTransactionLimitHelp
                                        else -> HelpTopic.General
                                    }
                                )
                            }
                        })
                    }

                    is AccumulationRestrictionState.AccumulationChargeRestriction -> {
                        binding.layoutCodeLoading.visibility = View.GONE
                        binding.layoutCodeLoading.clearAnimation()
                        binding.layoutRestriction.visibility = View.VISIBLE
                        binding.textviewRestriction.text =
                            String.format(getString(R.string.restriction_charge_block_cstore))
                        // Charge restrictions always open the chat with the same fixed topic,
                        // whatever the details.
                        binding.buttonChatWithUsNow.setOnClickListener(object : DebouncedClickListener(800L) {
                            override fun onDebouncedClick(v: View) {
                                showZendeskChat(ChargeRestrictionHelp)
                            }
                        })
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // A MAINTENANCE payment status takes priority: while it holds, neither the outage settings
        // nor the store status are checked.
        viewModel.paymentMaintenanceMessage
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { cStoreMaintenanceUiState ->
                when (cStoreMaintenanceUiState.paymentStatus) {
                    PaymentStatus.MAINTENANCE -> {
                        // The payment maintenance notice appears only when the user is inside the
                        // station radius.
                        if (viewModel.isInRadius) {
                            showPaymentMaintenanceNotice(
                                cStoreMaintenanceUiState.paymentMaintenanceMessage,
                                cStoreMaintenanceUiState.currentStation
                            )
                        }
                    }

                    else -> {
                        // The outage setting is shown whether or not the user is inside the
                        // radius, and it is checked before the store status.
                        if (cStoreMaintenanceUiState.storeOrdersOutageSettings.isMaintenance) {
                            showOutageNotice(cStoreMaintenanceUiState.storeOrdersOutageSettings)
                        } else if (viewModel.isInRadius &&
                            cStoreMaintenanceUiState.storeStatus in listOf(
                                StoreStatus.COMINGSOON,
                                StoreStatus.INACTIVE,
                                StoreStatus.MAINTENANCE
                            )
                        ) {
                            // Reached only inside the radius and only for COMINGSOON, INACTIVE or
                            // MAINTENANCE; an ACTIVE or null status shows nothing.
                            showPayInStoreOutageNotice(
                                cStoreMaintenanceUiState.payInStoreOutageMessage,
                                cStoreMaintenanceUiState.storeStatus,
                                cStoreMaintenanceUiState.currentStation
                            )
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Both the top-up button and the top-up choice in the insufficient balance dialog lead
        // here: true opens the restriction screen, false opens the top-up graph.
        viewModel.userTopUpRestrictedFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { result ->
                findNavController().navigateSafely(
                    if (result) {
                        CStorePayFragmentDirections.actionCStorePayFragmentToTopupRestrictFragment()
                    } else {
                        CStorePayFragmentDirections.actionCStorePayFragmentToNavGraphTopup()
                    }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onBarcodeClicked(v: View) {
        // True only after a barcode bitmap has been shown, so the cancel event records whether a
        // full code was on screen.
        val isResetVisible = binding.imageBarcode.visibility == View.VISIBLE
        analytics.trackEvent(StoreEvent.OrderCancel(isResetVisible))
        handleBackPress()
    }

    private fun setScreenshotPrevention(flag: Boolean) {
        // Does nothing when the fragment has no activity, and the window is also null-checked, so
        // calls from onStop cannot throw here.
        activity?.run {
            if (flag) {
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    private fun showOutageNotice(storeOrdersOutageSettings: StoreOrdersOutageSettings) = with(binding.noticeComponent) {
        visibility = View.VISIBLE
        setType(NoticeComponentView.NoticeType.WARNING)
        // Uses the localized outage label for the stored language, and falls back to the default
        // maintenance string when the label or its text for that language is null.
        setMessage(storeOrdersOutageSettings.labelText?.getText(language) ?: getString(R.string.cstore_maintenance_message))
    }

    private fun showOtacCode(code: String) {
        setScreenshotPrevention(true)
        // The text view gets the code as formatted by CardUtils, while the barcode below encodes
        // the raw code.
        binding.textCode.text = CardUtils.formatOtac(code)
        binding.textCode.visibility = View.VISIBLE
        val imageView = binding.imageBarcode
        // If barcode generation fails, the image keeps the INVISIBLE state set while generating,
        // and only the text code is shown.
        imageView.generateBarcode(
            fragment = this,
            code = code,
            onBarcodeGenerate = { bitmap ->
                imageView.setImageBitmap(bitmap)
                imageView.visibility = View.VISIBLE
            },
            onError = {
                // do nothing
            }
        )
        // The listener is set again for each new code; a tap opens the full-screen barcode dialog.
        imageView.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(
                    CStorePayFragmentDirections.actionCStorePayFragmentToCStoreBarcodeFullScreenDialogFragment()
                )
            }
        })
    }

    private fun showAccumulationStatus(accumulationStatus: UserAccumulationStatus) {
        val title = getString(accumulationStatus.getTitleRes())
        // Gets the message without the extra argument used for the inline restriction text.
        val message = accumulationStatus.getMessage(requireContext())
        AlertBottomDialog.newInstance(
            title = title,
            message = message,
            buttonText = getString(R.string.ok_got_it)
        ).show(childFragmentManager, null)
    }

    private fun showInsufficientBalanceDialog(insufficientBalance: StoreOrderState.InsufficientBalance) {
        val dialog: ConfirmationBottomDialog
        val clickCallback: (ConfirmationBottomDialog) -> Unit
        // For SETEL_SHARE the positive button offers a change of payment method instead of a
        // top-up.
        if (insufficientBalance.paymentMethodType == PaymentMethodType.SETEL_SHARE) {
            dialog = ConfirmationBottomDialog.newInstance(
                title = getString(R.string.payment_method_setelshare_insufficient),
                message = getString(R.string.payment_method_setelshare_insufficient_description),
                positiveButtonText = getString(R.string.change_payment_method),
                negativeButtonText = getString(R.string.no_thanks)
            ).setOnPositiveClick {
                it.dismiss()
                // Dismisses first, then opens the global payment method picker.
                findNavController().navigate(R.id.action_global_selectPaymentMethodBottomDialog)
            }
            clickCallback = { it.dismiss() }
        } else {
            // The amount the order still needs is formatted with no space between its prefix and
            // the number, and is inserted into the message text.
            val topUpAmount = formatAmount(insufficientBalance.topUpAmount, prefixFormat = PrefixFormat.WithoutSpace)
            dialog = ConfirmationBottomDialog.newInstance(
                title = getString(R.string.insufficient_balance),
                message = getString(
                    R.string.you_don_t_have_enough_wallet_balance_to_continue_please_top_up_at_least,
                    topUpAmount
                ),
                positiveButtonText = getString(R.string.top_up_now),
                negativeButtonText = getString(R.string.no_thanks)
            ).setOnPositiveClick {
                it.dismiss()
                // Goes through the same restriction check as the top-up button, so a restricted
                // user sees the restriction screen rather than the top-up flow.
                viewModel.checkUserTopUpRestriction()
            }
            clickCallback = { it.dismiss() }
        }
        // In both branches the negative button only dismisses the dialog.
        dialog.setOnNegativeClick(clickCallback).show(childFragmentManager, null)
    }

    private fun showPaymentMaintenanceNotice(paymentMaintenanceMessage: PaymentMaintenanceMessage?, currentStation: Station?) {
        // A null message leaves the notice component unchanged.
        paymentMaintenanceMessage?.run {
            val message = getMessage(PaymentStatus.MAINTENANCE, language).toString()
            with(binding.noticeComponent) {
                visibility = View.VISIBLE
                setType(NoticeComponentView.NoticeType.ERROR)
                // The localized maintenance text is a format template whose placeholder receives
                // the station name.
                setMessage(String.format(message, currentStation?.name))
            }
        }
    }

    private fun showMonthlyLimitDialog(daysLeft: Int) {
        AlertBottomDialog.newInstance(
            title = getString(R.string.payment_method_setelshare_reached_monthly_limit),
            message = resources.getQuantityString(R.plurals.payment_method_setelshare_reached_monthly_limit_description, daysLeft, daysLeft),
            buttonText = getString(R.string.change_payment_method)
        ).setOnButtonClickCallback {
            it.dismiss()
            findNavController().navigate(R.id.action_global_selectPaymentMethodBottomDialog)
        }.show(childFragmentManager, null)
    }

    private fun showPayInStoreOutageNotice(
        payInStoreOutageMessage: PayInStoreOutageMessage?,
        storeStatus: StoreStatus?,
        currentStation: Station?
    ) {
        // Needs both a station and a message; if either is null, no notice is shown.
        if (currentStation != null && payInStoreOutageMessage != null) {
            // Appends the station name after a space, so "Store opening soon at" with station
            // "Alpha" gives "Store opening soon at Alpha".
            val message = "${payInStoreOutageMessage.getMessage(storeStatus, language)} ${currentStation.name}"
            binding.noticeComponent.run {
                visibility = View.VISIBLE
                // COMINGSOON is shown as a warning; INACTIVE and MAINTENANCE are shown as errors.
                setType(if (storeStatus === StoreStatus.COMINGSOON) NoticeComponentView.NoticeType.WARNING else NoticeComponentView.NoticeType.ERROR)
                setMessage(message)
            }
        }
    }

    private fun showTemporarilyUnavailableDialog() {
        CStoreTemporarilyUnavailableBottomDialog.newInstance().setCallback {
            viewModel.generateOtac()
        }.show(childFragmentManager, null)
    }

    private fun updatePaymentMethod(state: PaymentMethodsState) {
        with(binding) {
            // The loading label is visible only in the Loading state; Loaded and Error states hide
            // it.
            textViewLoadingWalletBalance.visibility = when (state) {
                PaymentMethodsState.PaymentMethodsLoading -> View.VISIBLE
                else -> View.GONE
            }
            if (state is PaymentMethodsState.PaymentMethodsLoaded) {
                // Uses the first method marked as in use; if none is marked, the early return
                // leaves every other view as the previous state left it.
                val inUseMethod = state.paymentMethods.find { it.isInUse }
                // True only when more than one method is loaded; with exactly one, the chevron is
                // hidden and the row cannot be tapped.
                val hasOneOrMorePaymentMethods = state.paymentMethods.size > 1
                if (inUseMethod == null) return
                // A wallet shows its formatted balance and the top-up button, and a share shows
                // its display name and hides top-up; other types leave both as they were.
                when (inUseMethod.type) {
                    PaymentMethodType.SETEL_WALLET -> {
                        buttonTopup.visibility = View.VISIBLE
                        textViewPaymentMethod.text = formatAmount(
                            inUseMethod.balance,
                            prefixFormat = PrefixFormat.WithoutSpace
                        )
                    }
                    PaymentMethodType.SETEL_SHARE -> {
                        buttonTopup.visibility = View.GONE
                        textViewPaymentMethod.text = getString(inUseMethod.type.displayNameRes)
                    }
                    else -> Unit
                }
                // The balance label depends on isSetelWallet rather than on the type checked in
                // the when above.
                textViewWalletBalanceLabel.visibility = if (inUseMethod.isSetelWallet) View.VISIBLE else View.GONE
                layoutPaymentMethod.visibility = View.VISIBLE
                buttonRefreshPaymentMethod.visibility = View.GONE
                textviewPaymentMethodError.visibility = View.GONE
                imagePaymentMethod.setImageResource(inUseMethod.type.iconRes)
                imageViewChevronDown.visibility = if (hasOneOrMorePaymentMethods) View.VISIBLE else View.GONE
                if (hasOneOrMorePaymentMethods) {
                    layoutPaymentMethod.isClickable = true
                    layoutPaymentMethod.setOnClickListener(object : DebouncedClickListener(800L) {
                        override fun onDebouncedClick(v: View) {
                            findNavController().navigate(R.id.action_global_selectPaymentMethodBottomDialog)
                        }
                    })
                } else {
                    // Turning clickable off keeps a single-method row from opening the picker.
                    layoutPaymentMethod.isClickable = false
                }
            } else if (state == PaymentMethodsState.PaymentMethodsError) {
                // Shows the refresh button, which calls syncPaymentMethods to retry, and hides the
                // method row and top-up button.
                textviewPaymentMethodError.visibility = View.VISIBLE
                buttonRefreshPaymentMethod.visibility = View.VISIBLE
                layoutPaymentMethod.visibility = View.GONE
                buttonTopup.visibility = View.GONE
            }
        }
    }
}
