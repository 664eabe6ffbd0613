/*
 * Fills one row of a payment transaction list from a PaymentTransaction: the title, the date, a
 * signed and colored amount, a status badge and a click handler. Everything runs from bind. It
 * sets the title through bindLabel, which uses the transaction's label message when one applies.
 * Otherwise bindLabel picks a string resource by type, reference type and sub type, with
 * resolveTitle as the common fallback. The badge is set in two passes: first a style chosen from
 * the status, then refund rules that can override its text and color. The current account id comes
 * from an AccountRepo injected through Koin.
 */
package app.payment.history

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransactionItemBinding
import app.storage.LanguageManager
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import util.format
import app.util.formatLocalizedDate
import com.dorvobex.lite.R
import com.dorvobex.lite.data.local.database.PaymentTransaction
import com.dorvobex.lite.data.local.database.PaymentTransaction.ReferenceType
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status
import com.dorvobex.lite.data.local.database.PaymentTransaction.SubType
import com.dorvobex.lite.data.local.database.PaymentTransaction.Type
import com.dorvobex.lite.data.local.database.getStyle
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.utils.views.BadgeView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TransactionViewHolder(private val binding: TransactionItemBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * Koin's inject is lazy, so the repository is not looked up when the holder is built, only the
     * first time accountRepo is read inside bind.
     */
    private val accountRepoLazy = inject<AccountRepo>()
    private val accountRepo get() = accountRepoLazy.value

    /**
     * Returns null when transaction is null, and then no view is touched, so the row keeps
     * whatever an earlier bind left on it. Otherwise it returns Unit after setting every view.
     */
    fun bind(
        transaction: PaymentTransaction?,
        onItemClickListener: (PaymentTransaction) -> Unit
    ): Unit? {
        val context = binding.root.context
        // The account may be null. The icon test only compares ids, so with no account the icon
        // still shows whenever circleId is set and circleOwnerId is null.
        val currentUserId = accountRepo.currentAccount?.id

        return transaction?.let { paymentTransaction ->

            binding.imageTransactionType.isVisible = paymentTransaction.circleId != null
                    && paymentTransaction.circleOwnerId == currentUserId

            bindLabel(paymentTransaction)

            binding.textViewDate.text = paymentTransaction.createdAt.formatLocalizedDate()

            // This is only a first value. The status block below either replaces it or hides the
            // badge.
            binding.textViewBadgeStatus.text = paymentTransaction.status.name

            // TOPUP and REFUND amounts show no sign. Every other type is shown with "- " as money
            // going out.
            val sign = when (paymentTransaction.type) {
                Type.TOPUP, Type.REFUND -> ""
                else -> "- "
            }
            // Expired rewards are forced to "- " whatever their type. For example, a TOPUP with
            // status EXPIRED and subType REWARDS shows "- " before the amount, not an empty sign.
            val finalSign = if (paymentTransaction.status == Status.EXPIRED
                && paymentTransaction.subType == SubType.REWARDS
            ) "- " else sign
            binding.textViewAmount.text = TextUtils.concat(
                finalSign, paymentTransaction.amount.format(PrefixFormat.Currency)
            )

            // Change color
            val textColor = if (finalSign.isBlank()) R.color.status_success else R.color.text_dark_grey
            // The color follows finalSign, not the type. An unsigned amount takes status_success
            // and any "- " amount takes text_dark_grey, so an expired reward looks like a debit in
            // both sign and color.
            binding.textViewAmount.setTextColor(ContextCompat.getColor(context, textColor))

            // Status
            binding.textViewBadgeStatus.visibility = View.GONE
            // The badge is hidden first because holders are reused between rows. It shows again
            // only if getStyle returns a style for this status or one of the refund rules below
            // matches.
            paymentTransaction.status.getStyle()?.let { style ->
                binding.textViewBadgeStatus.run {
                    visibility = View.VISIBLE
                    badgeViewType = style
                    // This when is used as a value and has no else branch, so it must cover every
                    // Status value; a new status needs its own branch here before the code
                    // compiles.
                    text = when (paymentTransaction.status) {
                        Status.ERROR,
                        Status.FAILED -> paymentTransaction.status.name
                        Status.PENDING,
                        Status.SERVED_PENDING -> itemView.context.getString(R.string.processing)
                        Status.VOIDED -> itemView.context.getString(R.string.refunded)
                        Status.SUCCESS,
                        Status.REFUNDED,
                        Status.INCOMING,
                        Status.EXPIRED,
                        Status.REFUNDING,
                        Status.REVERSED,
                        Status.CANCELLED -> paymentTransaction.status.name
                    }
                }
            }

            // A TOPUP_REFUND that succeeded and a TOPUP already marked REFUNDED both count as
            // refunded.
            val isTopupRefunded = paymentTransaction.type == Type.TOPUP_REFUND
                    && paymentTransaction.status == Status.SUCCESS

            val isTopupWithHistoryRefunded = paymentTransaction.type == Type.TOPUP
                    && paymentTransaction.status == Status.REFUNDED

            val isHavingRefundBadge = (isTopupRefunded || isTopupWithHistoryRefunded)

            // A pending TOPUP_REFUND and a TOPUP still in REFUNDING both count as a refund in
            // progress.
            val isPendingTopupRefund = paymentTransaction.type == Type.TOPUP_REFUND
                    && paymentTransaction.status == Status.PENDING

            val isRefundingTopup = paymentTransaction.type == Type.TOPUP
                    && paymentTransaction.status == Status.REFUNDING

            val isHavingIncomingRefundBadge = (isRefundingTopup || isPendingTopupRefund)

            // These checks run in order and the first match wins. Each one replaces the text and
            // badge type set by the status style above, even when that style had hidden nothing. A
            // REFUND for a STORE_ORDER always gets a grey "refunded" badge, whatever its status.
            if (paymentTransaction.type == Type.REFUND && paymentTransaction.referenceType == ReferenceType.STORE_ORDER) {
                binding.textViewBadgeStatus.run {
                    visibility = View.VISIBLE
                    text = resources.getString(R.string.refunded)
                    badgeViewType = BadgeView.BadgeType.GREY
                }
            } else if ((isHavingRefundBadge && paymentTransaction.type == Type.TOPUP)
                || paymentTransaction.isDuitNowRefunded()
            ) {
                binding.textViewBadgeStatus.run {
                    visibility = View.VISIBLE
                    text = resources.getString(R.string.refunded)
                    badgeViewType = BadgeView.BadgeType.GREEN
                }
            } else if (isHavingIncomingRefundBadge) {
                binding.textViewBadgeStatus.run {
                    visibility = View.VISIBLE
                    text = resources.getString(R.string.refund_processing)
                    badgeViewType = BadgeView.BadgeType.YELLOW
                }
            }

            // A new listener is set on every bind, so a click always reports the transaction now
            // bound to this row, not the one from a reused row. Repeated taps are filtered by
            // DebouncedClickListener with the value 800.
            binding.root.setOnClickListener(object : DebouncedClickListener(800) {
                override fun onDebouncedClick(v: View) {
                    onItemClickListener.invoke(paymentTransaction)
                }
            })
        }
    }

    /**
     * A label message wins unless it is null or empty, or isShopInCarOrder() is true. An expired
     * reward label gets the expired string in front, for example "<expired> - <label>".
     */
    private fun bindLabel(transaction: PaymentTransaction) {
        if(!transaction.labelMessage.isNullOrEmpty() && !transaction.isShopInCarOrder()) {
            binding.textViewTitle.text = when {
                transaction.status == Status.EXPIRED && transaction.subType == SubType.REWARDS -> "${itemView.context.getString(R.string.expired)} - ${transaction.labelMessage}"
                else -> "${transaction.labelMessage}"
            }
        } else {
            // Chosen by type and then by reference type. It can be null, for example when
            // merchantDisplayName is null, and types with no branch give an empty string.
            val titleHeading: String? = when (transaction.type) {
                Type.PURCHASE -> when (transaction.referenceType) {
                    ReferenceType.CONCIERGE_ORDER,
                    ReferenceType.CONCIERGE_ORDER_QSR,
                    ReferenceType.PIT_STOP_ORDER -> resolveTitle(transaction, itemView.resources)
                    ReferenceType.FUEL_ORDER -> itemView.resources.getString(R.string.payment_transaction_title_fuel, transaction.stationName)
                    ReferenceType.ON_STREET_PARKING_ORDER -> itemView.resources.getString(R.string.payment_transaction_title_street_parking, transaction.metaData?.locationName ?: "")
                    ReferenceType.PARKING_ORDER -> itemView.resources.getString(R.string.payment_transaction_title_parking, transaction.metaData?.locationName ?: "")
                    ReferenceType.EV_CHARGING -> itemView.resources.getString(R.string.payment_transaction_title_ev_charging, transaction.metaData?.locationName ?: "")
                    ReferenceType.DUIT_NOW -> itemView.resources.getString(R.string.payment_transaction_title_duitnow, transaction.merchantDisplayName)
                    ReferenceType.EWALLET_PAYMENT,
                    ReferenceType.CHECKOUT_ORDER,
                    ReferenceType.MOTOR_INSURANCE -> transaction.merchantDisplayName
                    // Uses the service name translated for the current language from
                    // LanguageManager inside the auto assistance string. If that is missing, it
                    // falls back to the plain serviceTypeName with no formatting, then to "".
                    ReferenceType.AUTO_ASSISTANCE -> transaction.metaData?.serviceTypeNameTranslation?.getText(LanguageManager.getCurrentLanguage())?.let { serviceName ->
                        itemView.context.getString(R.string.payment_transaction_title_auto_assistance, serviceName)
                    } ?: transaction.metaData?.serviceTypeName ?: ""
                    ReferenceType.STATIC_QR_FUELLING -> itemView.resources.getString(R.string.payment_transaction_title_fuel, transaction.merchantDisplayName)
                    ReferenceType.DYNAMIC_QR_PARKING -> itemView.resources.getString(R.string.payment_transaction_title_qr_parking, transaction.metaData?.locationName ?: "")
                    // A non-blank subMerchantName comes first, then subMerchant.name. Otherwise
                    // merchantName is used, replaced by the smartpay string only when it is blank.
                    // A null merchantName gives a null title.
                    ReferenceType.SMARTPAY_TOPUP -> when {
                        !transaction.metaData?.subMerchantName.isNullOrBlank()
                                || !transaction.metaData?.subMerchant?.name.isNullOrBlank() ->
                            transaction.metaData?.subMerchantName?.takeUnless { it.isBlank() } ?: transaction.metaData?.subMerchant?.name
                        else -> transaction.metaData?.merchantName?.ifBlank { itemView.resources.getString(R.string.smartpay) }
                    }

                    else -> if (transaction.flags?.isExternalIntegratorPayment == true) transaction.merchantDisplayName
                    else resolveTitle(transaction, itemView.resources)
                }
                Type.REFUND -> when (transaction.referenceType) {
                    ReferenceType.FUEL_ORDER -> itemView.resources.getString(R.string.payment_transaction_title_fuel, transaction.stationName)
                    ReferenceType.STORE_ORDER -> itemView.resources.getString(R.string.cstore_refund_transaction, transaction.stationName)
                    ReferenceType.DUIT_NOW -> itemView.resources.getString(R.string.duitnow_refund)
                    else -> ""
                }
                Type.CAPTURE -> when (transaction.referenceType) {
                    ReferenceType.FUEL_ORDER -> itemView.resources.getString(R.string.payment_transaction_title_fuel, transaction.stationName)
                    ReferenceType.ON_STREET_PARKING_ORDER -> itemView.resources.getString(R.string.payment_transaction_title_street_parking, transaction.metaData?.locationName ?: "")
                    else -> resolveTitle(transaction, itemView.resources)
                }
                Type.SUB_WALLET_ADJUSTMENT -> itemView.resources.getString(R.string.transaction_ebelia_credited_history, transaction.amount.format(PrefixFormat.Currency))
                // A top-up whose reference type is VOUCHERS is titled as a voucher; every other
                // top-up uses the top-up string.
                Type.TOPUP -> itemView.resources.getString(if(transaction.referenceType == ReferenceType.VOUCHERS) R.string.voucher else R.string.top_up)
                Type.PURCHASE_EXTERNAL -> when (transaction.referenceType) {
                    ReferenceType.FUEL_ORDER -> itemView.resources.getString(R.string.payment_transaction_title_fuel, transaction.stationName)
                    ReferenceType.STATIC_QR_FUELLING -> itemView.resources.getString(R.string.payment_transaction_title_fuel, transaction.merchantDisplayName)
                    // With no posType the merchant display name is used. Otherwise
                    // isFuelPOSTransaction() chooses between the fuel and concierge strings, both
                    // built with the metadata merchantName or "".
                    ReferenceType.POS_ORDER -> when {
                        transaction.metaData?.posType == null -> transaction.merchantDisplayName
                        transaction.isFuelPOSTransaction() -> itemView.resources.getString(R.string.payment_transaction_title_fuel, transaction.metaData?.merchantName ?: "")
                        else -> itemView.resources.getString(R.string.payment_transaction_title_concierge, transaction.metaData?.merchantName ?: "")
                    }
                    else -> resolveTitle(transaction, itemView.resources)
                }
                Type.TOPUP_REFUND -> itemView.resources.getString(R.string.top_up_refund)
                else -> ""
            }

            // The sub type decides first and, when matched, titleHeading is computed but not used.
            // OPT_ORDER and POS_CDS then override by reference type, and only after that does
            // titleHeading become the title.
            binding.textViewTitle.text = when (transaction.subType) {
                SubType.REWARDS -> itemView.resources.getString(R.string.transaction_wallet_balance_reward)
                SubType.AUTO_TOPUP -> itemView.resources.getString(R.string.transaction_balance_auto_reload)
                SubType.REDEEM_LOYALTY_POINTS -> itemView.resources.getString(R.string.transaction_mesra_redemption)
                SubType.TOPUP_EXTERNAL -> itemView.resources.getString(R.string.top_up)
                SubType.REFUND_EXTERNAL -> itemView.resources.getString(R.string.top_up_refund)
                else -> when (transaction.referenceType) {
                    ReferenceType.OPT_ORDER -> itemView.resources.getString(R.string.payment_transaction_title_fuel, transaction.stationName)
                    ReferenceType.POS_CDS -> transaction.stationName
                    else -> titleHeading
                }
            }
        }
    }

    /**
     * Mesra transactions always use the station-based string. Others use merchantName and fall
     * back to the same station string only when merchantName is null.
     */
    private fun resolveTitle(transaction: PaymentTransaction, resources: Resources) =
        when {
            transaction.isMesra -> resources.getString(R.string.payment_transaction_title_cstore, transaction.stationName)
            else -> transaction.merchantName ?: resources.getString(R.string.payment_transaction_title_cstore, transaction.stationName)
        }
}
