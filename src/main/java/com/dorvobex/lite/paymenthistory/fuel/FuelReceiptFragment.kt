/*
 * Shows the receipt for one fuel order named by the navigation arguments. The view model is
 * initialised with the order id and station name, and each of its flows is collected while the
 * view lifecycle is started and rendered into the binding. The receipt flow fills the header, a
 * one-row item list, loyalty points, the PDF button and the subsidy card. The payment method flow
 * fills the payment panel. Saving a PDF is a round trip: the button asks the view model, a true
 * progress emission opens the system create-document picker, and the picked URI is opened for
 * writing and handed back to the view model.
 */
package com.dorvobex.lite.paymenthistory.fuel

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.BaseFragment
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.FuelSubsidySettings
import com.dorvobex.lite.data.dataclass.PaymentMethodReceipt
import com.dorvobex.lite.data.dataclass.ReceiptItem
import com.dorvobex.lite.data.dataclass.toMiniAppArgument
import com.dorvobex.lite.data.remote.responses.FuelSubsidy
import com.dorvobex.lite.data.remote.responses.PaymentTimelineResponse
import app.binding.ReceiptFuelBinding as FragmentReceiptFuelBinding
import com.dorvobex.lite.teltevel.complete.ReceiptItemAdapter
import app.flags.TypedConfigKey
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.events.DETAILS as PaymentHistoryDetails
import app.util.DateFormats
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import app.util.capitalize
import util.formatAmount
import app.util.formatDate
import util.formatPreciseAmount
import util.formatQuantity
import app.util.navigateSafely
import fuel.receipt.FuelReceiptViewModel
import com.dorvobex.lite.openForWriting
import java.math.BigDecimal

class FuelReceiptFragment : BaseFragment<FragmentReceiptFuelBinding>() {
    private val viewModel: FuelReceiptViewModel by viewModel()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReceiptFuelBinding
        get() = FragmentReceiptFuelBinding::inflate
    /**
     * Created once per fragment instance and reattached to the recycler view each time the view is
     * created; every receipt emission replaces its whole list.
     */
    private val receiptAdapter = ReceiptItemAdapter()
    private val args: FuelReceiptFragmentArgs by navArgs()

    /**
     * A value above zero gets a minus prefix in front of formatQuantity(3). Zero or negative
     * values are formatted unchanged. It is used only for the quota-used text in bindSubsidy.
     */
    private fun BigDecimal.formatLitres(): String =
        if (this > BigDecimal.ZERO) "-${formatQuantity(3)}"
        else formatQuantity(3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any flow below is collected, so the view model already knows the order and
        // station when collection starts.
        viewModel.init(args.orderId, args.stationName)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        with(binding.buttonHelp) {
            // Clicks closer together than the 800 passed to the listener are dropped, so rapid
            // taps open the help chat once.
            setOnClickListener(object : DebouncedClickListener(800){
                override fun onDebouncedClick(view: View) {
                    showZendeskChat(PaymentHistoryDetails)
                }
            })
        }
        binding.receipt.recyclerViewItems.adapter = receiptAdapter

        binding.receipt.recyclerViewItems.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,  false)

        // flowWithLifecycle stops collecting below STARTED and resumes when the view starts again,
        // and launchIn on the view lifecycle scope cancels it when the view is destroyed.
        viewModel.receiptFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { receipt ->
                with(binding) {
                    // Both conditions are required. A subsidy object on an order whose flag is
                    // false is rendered as an ordinary order.
                    val isSubsidised = receipt.fuelSubsidy != null && receipt.isSubsidisedOrder
                    // The `== true` makes a missing subsidy or a null flag count as not partial.
                    val isPartialSubsidy = receipt.fuelSubsidy?.isPartialSubsidyApplied == true
                    // True only when the subsidised quantity exists and is zero or below: 0 gives
                    // true, 10 gives false, and null gives false.
                    val isUserPurchaseColumnAvailable = receipt.fuelSubsidy?.quantityFromSubsidyPrice
                        ?.let { it <= BigDecimal.ZERO } ?: false
                    // Subsidised orders show the user's own purchase amount with precise
                    // formatting; otherwise the order grand total is shown. The same string is
                    // used for grand total, total paid and the item row.
                    val grandTotal =
                        if (isSubsidised) receipt.fuelSubsidy?.userPurchaseAmount?.formatPreciseAmount(PrefixFormat.Currency)
                        else receipt.grandTotal.toBigDecimal().formatAmount(PrefixFormat.Currency)

                    with(this.receipt) {
                        textStationName.text =
                            getString(R.string.fuel_receipt_title_with_station_name, receipt.stationName)
                        val setelShare = receipt.setelShareInfo
                        // The member-name group is only made visible here and is never hidden in
                        // this collector.
                        if(setelShare.isOwner) {
                            textViewSetelShareMember.text = getString(R.string.setel_share_dot_username, setelShare.memberName?.capitalize())
                            groupSetelShareInfo.isVisible = true
                        }

                        textViewGrandTotal.text = grandTotal
                        textViewTotalPaid.text = grandTotal
                        textViewFuelStation.text = receipt.stationName
                        // A null creation time leaves the text null.
                        textViewDateTime.text = receipt.createdAt?.formatDate(
                            DateFormats.getShortDateTimePattern()
                        )
                        textViewInvoiceNumber.text = receipt.invoiceNumber
                    }
                    // Partial subsidy or no subsidised quantity: show the market price values
                    val litresUsage =
                        if (isUserPurchaseColumnAvailable || isPartialSubsidy) {
                            receipt.fuelSubsidy?.quantityFromMarketPrice?.formatQuantity(3)
                        } else if (!isSubsidised) {
                            // Reached only when neither market-price case applies and the order is
                            // not subsidised, so the order's completed volume is used. For
                            // example, a subsidy with the order flag false and a subsidised
                            // quantity of 0 still takes the first branch, showing market-price
                            // quantity.
                            receipt.fuelSection?.order?.completedVolume?.toBigDecimal()?.formatQuantity(3)
                        } else {
                            // A fully subsidised order shows only the quantity bought at the
                            // subsidy price.
                            receipt.fuelSubsidy?.quantityFromSubsidyPrice?.formatQuantity(3)
                        }

                    // Follows the same three cases as litresUsage, so quantity and price in one
                    // row always come from the same source. Only the non-subsidised branch uses
                    // formatAmount instead of formatPreciseAmount.
                    val usageUnitPrice =
                        if (isUserPurchaseColumnAvailable || isPartialSubsidy) {
                            receipt.fuelSubsidy?.marketPrice?.formatPreciseAmount(PrefixFormat.Currency)
                        } else if (!isSubsidised) {
                            receipt.fuelSection?.order?.pricePerUnit?.toBigDecimal()?.formatAmount(PrefixFormat.Currency)
                        } else {
                            receipt.fuelSubsidy?.subsidyPrice?.formatPreciseAmount(PrefixFormat.Currency)
                        }

                    // Grade display name and pump id are nullable and passed as they are to the
                    // string format.
                    val fuelNameWithUnit =
                        getString(
                            R.string.fuel_name_with_pump_number,
                            receipt.fuelSection?.fuelGrade?.displayName,
                            receipt.fuelSection?.pumpId
                        )
                    val purchaseUsage =
                        getString(R.string.x_litres_times_unit_price_per_litre, litresUsage, usageUnitPrice)

                    // Only a partial subsidy gets this second line, with the subsidised litres and
                    // subsidy price. The row then shows the market part in purchaseUsage and the
                    // subsidised part here.
                    val marketUsageDetails = if (isPartialSubsidy) {
                        receipt.fuelSubsidy.let {
                            getString(
                                R.string.x_litres_times_unit_price_per_litre,
                                it?.quantityFromSubsidyPrice?.formatQuantity(3),
                                it?.subsidyPrice?.formatPreciseAmount(PrefixFormat.Currency)
                            )
                        }
                    } else {
                        null
                    }

                    // The list always has exactly one item per emission.
                    receiptAdapter.submitList(
                        listOf(
                            ReceiptItem(
                                fuelNameWithUnit,
                                purchaseUsage,
                                marketUsageDetails,
                                grandTotal
                            )
                        )
                    )

                    with(receipt.setelShareInfo) {
                        // Loyalty points are shown only for non-members whose points result
                        // succeeded. takeLast(4) returns a shorter card number whole, and a null
                        // card number passes null. The section is never hidden again here.
                        if(!isMember) {
                            receipt.loyaltyTransaction?.let { loyaltyTransaction ->
                                if (loyaltyTransaction.petronas.isSuccess) {
                                    mesraDetails.textViewEarnedPoints.text = getString(R.string.add_x_points, loyaltyTransaction.petronas.earnedPoints)
                                    mesraDetails.textViewTotalPoints.text = getString(
                                        R.string.x_total_mesra_points,
                                        loyaltyTransaction.petronas.balance
                                    )
                                    mesraDetails.textViewCardNumber.text = getString(
                                        R.string.card_last_four_digit_placeholder,
                                        loyaltyTransaction.petronas.cardNumber?.takeLast(4)
                                    )
                                    mesraDetails.root.isVisible = true
                                }
                            }
                        }
                    }

                    with(buttonDownloadPdf) {
                        // Hidden for subsidised orders. The listener is reassigned on every
                        // emission and replaces the previous one.
                        isVisible = !isSubsidised
                        setOnClickListener(object : DebouncedClickListener(800){
                            override fun onDebouncedClick(view: View) {
                                viewModel.downloadFuelReceipt()
                            }
                        })
                    }
                    // Uses the last six characters of the invoice number; a shorter number is used
                    // whole.
                    textInvoiceInstruction.text =
                        getString(
                            R.string.invoice_instruction, receipt.invoiceNumber.takeLast(
                                6
                            )
                        )

                    // Runs last with a possibly null subsidy, which hides the subsidy card.
                    bindSubsidy(receipt.fuelSubsidy)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.paymentMethodFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { method ->
                if (method == null) {
                    // A null method hides the whole payment panel.
                    binding.paymentDetails.root.isVisible = false
                } else {
                    // Both card brands show their last four digits. A sub-wallet is labelled by
                    // campaign: one campaign value gets its own string and any other campaign gets
                    // the fallback wallet label. Every other method uses its display name
                    // resource.
                    binding.paymentDetails.textViewPaymentMethod.text = when (method) {
                        is PaymentMethodReceipt.VISA_CARD -> {
                            getString(
                                R.string.card_last_four_digit_placeholder,
                                method.cardLastFourDigit
                            )
                        }
                        is PaymentMethodReceipt.MASTER_CARD -> {
                            getString(
                                R.string.card_last_four_digit_placeholder,
                                method.cardLastFourDigit
                            )
                        }

                        is PaymentMethodReceipt.SubWallet -> {
                            when (method.campaignName) {
                                PaymentTimelineResponse.CampaignNameEnum.EMadani -> {
                                    getString(R.string.emadani)
                                }

                                else -> {
                                    getString(R.string.e_belia_wallet)
                                }
                            }
                        }

                        else -> {
                            getString(method.displayNameRes)
                        }
                    }

                    binding.paymentDetails.imageViewPaymentMethod.setImageResource(method.receiptIcon)

                    // Only these three wallet types carry a balance; any other type gets an empty
                    // string. Visibility is set separately from canShowWalletBalance.
                    binding.paymentDetails.textViewWalletBalance.text = when (method) {
                        is PaymentMethodReceipt.SMARTPAY -> method.walletBalance
                        is PaymentMethodReceipt.SETEL_WALLET -> method.walletBalance
                        is PaymentMethodReceipt.SubWallet -> method.walletBalance
                        else -> ""
                    }

                    binding.paymentDetails.textViewWalletBalance.isVisible = method.canShowWalletBalance

                    // Shown only after label, icon and balance are set.
                    binding.paymentDetails.root.isVisible = true
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel
            .resendEmailVisible
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { canDisplay ->
                binding.buttonResendEmailReceipt.isVisible = canDisplay
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only a true value opens the picker; false does nothing. Each further true emission opens
        // the picker again.
        viewModel.progressFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { visible ->
                if(visible) {
                    launchCreateDocument()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Resends using the order id from the navigation arguments rather than from view-model
        // state.
        binding.buttonResendEmailReceipt.setOnClickListener(object : DebouncedClickListener(800){
            override fun onDebouncedClick(view: View) {
                viewModel.resendReceipt(args.orderId)
            }
        })

        // Each emission confirms with the returned email and disables the button. Nothing here
        // re-enables it, so a view allows one resend.
        viewModel.emailFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { email ->
                showMessage(getString(R.string.resend_email_receipt_success, email))
                binding.buttonResendEmailReceipt.isEnabled = false
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun launchCreateDocument() {
        // Reads the date text the receipt collector set, so the suggested file name matches the
        // date on screen.
        val dateTime = binding.receipt.textViewDateTime.text
        val title = "Acme eReceipt on $dateTime"

        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_TITLE, title)

        // Launch throws ActivityNotFoundException when no app handles document creation. That case
        // becomes a generic error message instead of a crash.
        try {
            saveDocumentLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            showMessage(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val saveDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onDocumentPicked(result)
    }

    /**
     * A cancelled pick or missing URI does nothing; a document the resolver cannot open is also
     * ignored.
     */
    private fun onDocumentPicked(result: ActivityResult) {
        // A non-null stream from openForWriting goes to the view model, which writes the receipt
        // into the chosen document.
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                openForWriting(uri)?.let { viewModel.saveDownloadedFuelReceipt(it) }
            }
        }
    }

    private fun bindSubsidy(subsidy: FuelSubsidy?) {
        val fuelSubsidy = binding.subsidyDetails
        // A null subsidy falls back to zero for both values, so both texts are still set even
        // though the card is hidden.
        val priceDifferenceInLitre = subsidy?.quantityFromSubsidyPrice ?: BigDecimal.ZERO
        val remainingSubsidyInLitre = subsidy?.balance ?: BigDecimal.ZERO
        with(fuelSubsidy) {
            // The card is visible exactly when a subsidy exists. A click listener is attached only
            // when the fuel subsidy config exists and passes isValid; otherwise none is set here.
            root.isVisible = subsidy != null

            (featureManager.getNullableValue(TypedConfigKey.LITE_APP_FUEL_SUBSIDY, clazz = FuelSubsidySettings::class.java))?.takeIf { it.isValid()  }
                ?.let { fuelSubsidySettings ->
                root.setOnClickListener(object : DebouncedClickListener(800){
                    // Opens the mini app with arguments built from the config settings captured
                    // when the listener was set.
                    override fun onDebouncedClick(view: View) {
                        findNavController().navigateSafely(
                            NavGraphMainDirections.actionGlobalMiniApp(fuelSubsidySettings.toMiniAppArgument())
                        )
                    }
                })
            }

            // Goes through formatLitres, so a positive used quota such as 12.5 is shown with a
            // leading minus.
            quotaUsedText.text = getString(
                R.string.litre_string,
                priceDifferenceInLitre.formatLitres()
            )
            // The remaining balance uses plain formatQuantity(3) with no sign added.
            remainingQuotaText.text = getString(R.string.litre_string, remainingSubsidyInLitre.formatQuantity(3))
        }
    }

}
