/*
 * Shows a receipt screen for one top-up transaction passed in through navigation arguments. Most
 * fields, such as the title, amount, balance, date, ID, status badge and expiry notice, are filled
 * once in onViewCreated straight from that transaction. The payment method, the account and the
 * resend results arrive later from TopupReceiptViewModel through three flows. Each flow is
 * collected in the view lifecycle scope only while that lifecycle is at least STARTED.
 * loadTopupMethod is called just before topupMethodFlow is collected, and a tap on the resend
 * button feeds resendFlow, which then disables the button.
 */
package com.dorvobex.lite.paymenthistory.topup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import analytics.events.PaymentHistoryDetails
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.TopupMethod
import com.dorvobex.lite.data.local.database.PaymentTransaction
import com.dorvobex.lite.data.local.database.getStyle
import app.binding.ReceiptTopupBinding as FragmentReceiptTopupBinding
import com.dorvobex.lite.utils.views.NoticeComponentView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.topup.TopupReceiptViewModel
import app.util.DateFormats
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import util.format
import app.util.formatDate
import app.util.formatExpiryDate
import app.util.formatExpiryDateLocalized

class TopupReceiptFragment : BaseFragment<FragmentReceiptTopupBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReceiptTopupBinding
        get() = FragmentReceiptTopupBinding::inflate

    /**
     * The same transaction is read again inside the accountFlow handler, so both places see one
     * navigation argument.
     */
    private val navArgs: TopupReceiptFragmentArgs by navArgs()

    private val viewModel: TopupReceiptViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // The 800L interval passed to DebouncedClickListener matches the one used by the resend
        // button below.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                showZendeskChat(PaymentHistoryDetails)
            }
        })

        val paymentTransaction = navArgs.paymentTransaction

        // The first matching branch wins, so order matters: auto top-up beats refund, refund beats
        // voucher, and voucher beats label. For example, a voucher top-up with a non-empty
        // labelMessage still shows voucher_redemption.
        binding.collapsingToolbarLayout.title = when {
            paymentTransaction.subType == PaymentTransaction.SubType.AUTO_TOPUP -> {
                getString(R.string.auto_topup)
            }
            paymentTransaction.subType in listOf(
                PaymentTransaction.SubType.TOPUP_REFUND_DIGITAL_WALLET,
                PaymentTransaction.SubType.TOPUP_REFUND_BANK_ACCOUNT,
                PaymentTransaction.SubType.TOPUP_REFUND_CREDIT_CARD
            ) -> {
                getString(R.string.top_up_refund)
            }
            paymentTransaction.isTopupViaVoucher() -> {
                getString(R.string.voucher_redemption)
            }
            // A null or empty labelMessage falls through to the generic top_up title.
            paymentTransaction.labelMessage?.isNotEmpty() == true -> {
                paymentTransaction.labelMessage
            }
            else -> {
                getString(R.string.top_up)
            }
        }

        // Only the transaction ID is sent; the outcome comes back through resendFlow rather than
        // from this call.
        binding.buttonResendEmailReceipt.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                viewModel.resendTopUpReceipt(paymentTransaction.id)
            }
        })

        binding.textViewGrandTotal.text = paymentTransaction.amount.format(PrefixFormat.Currency)

        // A null walletBalance leaves the text null; the view, its label and its divider are
        // hidden further down.
        binding.textViewWalletBalance.text = paymentTransaction.walletBalance?.let {
            it.format(PrefixFormat.Currency)
        }

        binding.textViewDateTime.text =
            paymentTransaction.createdAt.formatDate(DateFormats.getShortDateTimePattern())

        binding.textViewTransactionId.text = paymentTransaction.id

        // When getStyle returns null, the whole block is skipped, so the badge and layoutStatus
        // keep their layout defaults.
        paymentTransaction.status.getStyle()?.let {
            binding.textViewStatusBadge.badgeViewType = it

            // The when lists every status without an else, so adding a Status value breaks
            // compilation here until it is handled. Only the pending states and VOIDED map to
            // localized strings. Every other status shows its raw enum name, so SUCCESS displays
            // as "SUCCESS".
            val statusText = when (paymentTransaction.status) {
                PaymentTransaction.Status.PENDING, PaymentTransaction.Status.SERVED_PENDING -> {
                    getString(R.string.processing)
                }
                PaymentTransaction.Status.VOIDED -> {
                    getString(R.string.refunded)
                }
                PaymentTransaction.Status.EXPIRED,
                PaymentTransaction.Status.ERROR,
                PaymentTransaction.Status.SUCCESS,
                PaymentTransaction.Status.CANCELLED,
                PaymentTransaction.Status.FAILED,
                PaymentTransaction.Status.REFUNDED,
                PaymentTransaction.Status.REFUNDING,
                PaymentTransaction.Status.INCOMING,
                PaymentTransaction.Status.REVERSED -> {
                    paymentTransaction.status.name
                }
            }

            binding.textViewStatusBadge.text = statusText
            binding.textViewStatusBadge.isVisible = true
            binding.layoutStatus.isVisible = true
        }

        // The label, value and divider are hidden together, so no empty row or stray divider
        // remains.
        if (paymentTransaction.walletBalance == null) {
            binding.textViewWalletBalance.isVisible = false
            binding.textViewWalletBalanceLabel.isVisible = false
            binding.viewDividerWalletBalance.isVisible = false
        }

        val expiryDate = paymentTransaction.expiryDate
        // Copying expiryDate into a local val lets the null check smart-cast it for the formatting
        // calls below. The notice appears only for rewards top-ups that carry an expiry date.
        if (paymentTransaction.isRewardsTopup() && expiryDate != null) {
            val status = paymentTransaction.status
            // Both branches choose ERROR for EXPIRED and WARNING for any other status. They differ
            // only in wording and date formatting: vouchers use formatExpiryDate, and other
            // rewards use formatExpiryDateLocalized with style 3. For example, a PENDING voucher
            // gets this_voucher_will_expire_on with WARNING.
            val (message, type) = if (paymentTransaction.isTopupViaVoucher()) {
                val message = when (status) {
                    PaymentTransaction.Status.EXPIRED -> {
                        getString(R.string.this_voucher_has_expired_on, expiryDate.formatExpiryDate())
                    }
                    else -> {
                        getString(R.string.this_voucher_will_expire_on, expiryDate.formatExpiryDate())
                    }
                }
                val type = when (status) {
                    PaymentTransaction.Status.EXPIRED -> {
                        NoticeComponentView.NoticeType.ERROR
                    }
                    else -> {
                        NoticeComponentView.NoticeType.WARNING
                    }
                }
                message to type
            } else {
                val message = when (status) {
                    PaymentTransaction.Status.EXPIRED -> {
                        getString(R.string.expired_on, expiryDate.formatExpiryDateLocalized(style = 3))
                    }
                    else -> {
                        getString(R.string.will_expire_on, expiryDate.formatExpiryDateLocalized(style = 3))
                    }
                }
                val type = when (status) {
                    PaymentTransaction.Status.EXPIRED -> {
                        NoticeComponentView.NoticeType.ERROR
                    }
                    else -> {
                        NoticeComponentView.NoticeType.WARNING
                    }
                }
                message to type
            }

            binding.noticeComponentView.setMessage(message)
            binding.noticeComponentView.setType(type)
            binding.noticeComponentView.isVisible = true
        }

        // Collection is tied to viewLifecycleOwner rather than the fragment, so it stops when the
        // view is destroyed and restarts with a new view.
        viewModel.loadTopupMethod(paymentTransaction)
        viewModel.topupMethodFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // UNKNOWN hides the whole payment details block, so no icon or method text is
                // shown.
                if (it == TopupMethod.UNKNOWN) {
                    binding.layoutPaymentDetails.root.isVisible = false
                } else {
                    // Visa, Mastercard and Amex show their last four digits through one
                    // placeholder string; every other method shows its displayNameRes.
                    binding.layoutPaymentDetails.textViewPaymentMethod.text = when (it) {
                        is TopupMethod.VISA_CARD -> getString(R.string.card_last_four_digit_placeholder, it.cardLastFourDigit)
                        is TopupMethod.MASTER_CARD -> getString(R.string.card_last_four_digit_placeholder, it.cardLastFourDigit)
                        is TopupMethod.AMEX -> getString(R.string.card_last_four_digit_placeholder, it.cardLastFourDigit)
                        else -> getString(it.displayNameRes)
                    }

                    binding.layoutPaymentDetails.imageViewPaymentMethod.setImageResource(it.receiptIcon)
                    binding.layoutPaymentDetails.root.isVisible = true
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.accountFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The button is visible only when the account is non-null, its email is verified
                // and the transaction has a receipt. A null account hides the button.
                binding.buttonResendEmailReceipt.isVisible =
                    it?.emailVerified == true && navArgs.paymentTransaction.isTransactionWithReceipt()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.resendFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Each emission is formatted into the success message and disables the button,
                // which stays disabled for the rest of this view's life.
                showMessage(getString(R.string.resend_email_receipt_success, it))
                binding.buttonResendEmailReceipt.isEnabled = false
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Toolbar navigation uses the same handleBackPress path as the fragment's other back handling.
     */
    private fun onNavigationClick(view: View) {
        handleBackPress()
    }
}
