/*
 * Shows a convenience-store order receipt and lets the user save it as a PDF or have it emailed
 * again. In onViewCreated the fragment collects the view model's flows. Each new non-null receipt
 * is bound into the layout, the account flow shows or hides the resend button, and a true
 * downloading value opens the system document picker. A descriptor for the document the user picks
 * goes back to the view model through saveDownloadedReceipt. Collection is tied to the view
 * lifecycle, so it runs only while the view is at least started.
 */
package com.dorvobex.lite.cstore.receipt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.BaseFragment
import app.util.DateFormats
import app.util.DateUtils
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import app.util.capitalize
import util.format as toCurrencyString
import analytics.events.Receipt as StoreReceipt
import com.dorvobex.lite.R
import com.dorvobex.lite.cstore.StoreItemAdapter
import com.dorvobex.lite.data.dataclass.PaymentMethodReceipt
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import com.dorvobex.lite.data.remote.responses.PaymentTimelineResponse
import app.binding.ReceiptStoreBinding as FragmentReceiptStoreBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.dorvobex.lite.openForWriting

class CStoreReceiptFragment : BaseFragment<FragmentReceiptStoreBinding>() {
    private val viewModel: CStoreReceiptViewModel by viewModel()
    /**
     * Created with the fragment and attached to the item list in onViewCreated; bindReceipt fills
     * it through submitList.
     */
    private val itemAdapter = StoreItemAdapter()

    /**
     * Reads binding, so it is only usable while the fragment's view exists.
     */
    private val layoutReceipt
        get() = binding.layoutReceipt

    /**
     * Opens the system "create document" picker for a PDF and suggests a file name built from
     * receipt_name and the order's createdAt. It runs only when downloadingFlow emits true.
     */
    private fun launchCreateDocument() {
        // If the receipt has no order response, createdAt is null and that null goes into the
        // format string.
        val fileName = getString(R.string.receipt_name, viewModel.receipt.orderResponse?.createdAt)
        val intent =
            Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/pdf")
                .putExtra(
                    Intent.EXTRA_TITLE,
                    fileName,
                )

        // If no installed activity handles the picker intent, the user sees a generic error and
        // nothing is launched.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            createDocumentLauncher.launch(intent)
        } else {
            showMessage(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is created;
     * the Activity Result API requires that to happen before the fragment is started.
     */
    private val createDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Nothing is written when the picker is cancelled, returns no Uri, or the document
                // cannot be opened; the descriptor is handed to the view model, which must close it.
                it.data?.data?.let { uri ->
                    openForWriting(uri)?.let { fd ->
                        viewModel.saveDownloadedReceipt(fd)
                    }
                }
            }
        }

    /**
     * Fills the payment panel, or hides it when the receipt has no payment method. Card types show
     * the last four digits, a SubWallet gets one of two wallet labels, and every other type uses
     * its own displayNameRes.
     */
    private fun bindPaymentMethod(paymentMethod: PaymentMethodReceipt?) {
        if (paymentMethod == null) {
            binding.paymentDetails.root.isVisible = false
        } else {
            binding.paymentDetails.textViewPaymentMethod.text =
                when (paymentMethod) {
                    is PaymentMethodReceipt.VISA_CARD ->
                        getString(
                            R.string.card_last_four_digit_placeholder,
                            paymentMethod.cardLastFourDigit,
                        )
                    is PaymentMethodReceipt.MASTER_CARD ->
                        getString(
                            R.string.card_last_four_digit_placeholder,
                            paymentMethod.cardLastFourDigit,
                        )
                    is PaymentMethodReceipt.SubWallet -> {
                        // A SubWallet whose campaign is EMadani gets the emadani label; any other
                        // campaign, including null, falls through to the e_belia_wallet label.
                        if (paymentMethod.campaignName ==
                            PaymentTimelineResponse.CampaignNameEnum.EMadani
                        ) {
                            getString(R.string.emadani)
                        } else {
                            getString(R.string.e_belia_wallet)
                        }
                    }
                    else -> getString(paymentMethod.displayNameRes)
                }
            binding.paymentDetails.imageViewPaymentMethod.setImageResource(paymentMethod.receiptIcon)
            // Only the three wallet-backed types supply a balance string; others get empty text.
            // Whether the balance view shows is decided separately by canShowWalletBalance, not by
            // this text.
            binding.paymentDetails.textViewWalletBalance.text =
                when (paymentMethod) {
                    is PaymentMethodReceipt.SMARTPAY -> paymentMethod.walletBalance
                    is PaymentMethodReceipt.SETEL_WALLET -> paymentMethod.walletBalance
                    is PaymentMethodReceipt.SubWallet -> paymentMethod.walletBalance
                    else -> ""
                }
            binding.paymentDetails.textViewWalletBalance.isVisible = paymentMethod.canShowWalletBalance

            // Shown again here, so a panel hidden by an earlier null payment method reappears on a
            // later bind.
            binding.paymentDetails.root.isVisible = true
        }
    }

    private fun bindReceipt(storeReceipt: StoreOrderReceipt) {
        // The station info group is hidden on every bind.
        layoutReceipt.groupStationInfo.isVisible = false
        // An empty descriptor becomes null through ifEmpty, so both "" and null fall back to the
        // generic receipt title.
        binding.collapsingToolbar.title = storeReceipt.descriptor?.ifEmpty { null } ?: getString(R.string.receipt)

        // With no station name, the title text is left as it already was.
        storeReceipt.stationName?.let {
            binding.textReceiptTitle.text = getString(R.string.payment_transaction_title_cstore, it)
        }

        if (storeReceipt.isVoided) {
            layoutReceipt.badgeViewReceiptStatus.isVisible = true
            layoutReceipt.badgeViewReceiptStatus.text = getString(R.string.refunded)
        } else {
            layoutReceipt.badgeViewReceiptStatus.isVisible = false
        }
        // Both total fields show the same formatted string; it is null when the order response or
        // its amount is missing.
        val totalAmount = storeReceipt.orderResponse?.totalAmount?.toCurrencyString(PrefixFormat.WithoutSpace)
        layoutReceipt.textViewGrandTotal.text = totalAmount
        layoutReceipt.textViewTotalAmount.text = totalAmount
        itemAdapter.submitList(storeReceipt.orderResponse?.items)
        layoutReceipt.textViewInvoiceNo.text = storeReceipt.orderResponse?.posTransactionId
        layoutReceipt.textViewDateTime.text =
            DateUtils.formatDateOutput(
                storeReceipt.orderResponse?.txDate,
                DateFormats.getShortDateTimePattern(),
            )

        // The points panel is filled and shown only when the loyalty result succeeded and the user
        // is not a share member. Nothing here hides it again.
        storeReceipt.orderResponse?.loyalty?.petronas?.run {
            if (isSuccess && !storeReceipt.setelShareInfo.isMember) {
                binding.mesraDetails.textViewEarnedPoints.text =
                    getString(R.string.add_x_points, this.earnedPoints)
                binding.mesraDetails.textViewTotalPoints.text = getString(R.string.x_total_mesra_points, this.balance)
                // takeLast(4) keeps the last four characters; "6018123412341234" gives "1234", and
                // a shorter number is kept whole.
                binding.mesraDetails.textViewCardNumber.text =
                    getString(
                        R.string.card_last_four_digit_placeholder,
                        cardNumber?.takeLast(4),
                    )
                binding.mesraDetails.root.isVisible = true
            }
        }

        // Only the share owner sees the member name, with its first letter capitalized.
        if (storeReceipt.setelShareInfo.isOwner) {
            binding.layoutReceipt.textViewShareMemberName.text =
                getString(
                    R.string.setel_share_dot_username,
                    storeReceipt.setelShareInfo.memberName?.capitalize(),
                )
            binding.layoutReceipt.groupShareInfo.isVisible = true
        }
        // The instruction quotes the last six characters of the POS transaction id; "T000123456"
        // gives "123456".
        binding.textInvoiceInstruction.text =
            getString(R.string.invoice_instruction, storeReceipt.orderResponse?.posTransactionId?.takeLast(6))
        // The payment panel is bound last, after all order fields.
        bindPaymentMethod(storeReceipt.paymentMethod)
    }

    /**
     * Passes the three inflate arguments straight to the generated binding's inflate.
     */
    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentReceiptStoreBinding = { inflater, viewGroup, b ->
        FragmentReceiptStoreBinding.inflate(inflater, viewGroup, b)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        // Each button here passes 800 to DebouncedClickListener and does its work in
        // onDebouncedClick.
        binding.buttonHelp.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    showZendeskChat(StoreReceipt)
                }
            },
        )
        layoutReceipt.recyclerViewItems.apply {
            adapter = itemAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        // A tap only asks the view model to start a download. The picker opens later, when
        // downloadingFlow emits true.
        binding.buttonDownloadPdf.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    viewModel.downloadReceipt()
                }
            },
        )
        binding.buttonResendEmailReceipt.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    viewModel.resendReceipt()
                }
            },
        )
        // distinctUntilChanged comes after flowWithLifecycle, so it keeps the last receipt across
        // stops and restarts of the view. An equal receipt delivered again after a restart is not
        // bound a second time.
        viewModel.receiptFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(::bindReceipt)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.accountFlow
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
            ).onEach {
                // The resend button is visible only when emailVerified is exactly true; a null
                // account or a null flag hides it.
                binding.buttonResendEmailReceipt.isVisible = it?.emailVerified == true
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.downloadingFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isDownloading ->
                if (isDownloading) {
                    launchCreateDocument()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.emailFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { email ->
                showMessage(getString(R.string.resend_email_receipt_success, email))
                // After each successful resend the button is disabled for the rest of this view,
                // so the same receipt cannot be resent from it.
                binding.buttonResendEmailReceipt.isEnabled = false
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
