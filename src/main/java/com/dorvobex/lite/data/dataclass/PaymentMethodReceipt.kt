/*
 * Models the payment method shown on a receipt as a closed set of subtypes. Each subtype fixes its
 * server name, optional subtype, display string and icon through the base constructor. Parcelable
 * is implemented by hand: only each subtype's own constructor fields go into the parcel. The base
 * properties come back because every subtype's constructor passes the same constants again. Object
 * subtypes write a placeholder int and read it back, so reads and writes stay paired.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorvobex.lite.R
import com.dorvobex.lite.data.remote.responses.PaymentTimelineResponse

sealed class PaymentMethodReceipt(
    val serverName: String,
    val subType: String?,
    @StringRes val displayNameRes: Int,
    @DrawableRes val receiptIcon: Int
) : Parcelable {
    /**
     * True only for SETEL_WALLET, SMARTPAY and SubWallet, the three subtypes that carry a
     * walletBalance; card, BOOST and SETEL_SHARE receipts give false.
     */
    val canShowWalletBalance: Boolean
        get() = this is SETEL_WALLET || this is SMARTPAY || this is SubWallet

    /**
     * A plain class, not a data class, so two instances with the same digits are not equal. It
     * shares serverName "card" with MASTER_CARD, and subType tells them apart.
     */
    class VISA_CARD(
        val cardLastFourDigit: String = ""
    ) : PaymentMethodReceipt(
        serverName = "card",
        subType = "visa",
        displayNameRes = R.string.visa,
        receiptIcon = R.drawable.ic_visa
    ) {
        /**
         * A companion object named CREATOR compiles to a static CREATOR field, which is where
         * Android's Parcelable machinery looks for the creator.
         */
        companion object CREATOR : Parcelable.Creator<VISA_CARD> {
            override fun createFromParcel(parcel: Parcel): VISA_CARD {
                // The !! throws if a null string is read here; writeToParcel writes the non-null
                // cardLastFourDigit, so a round trip returns the digits, or an empty string by
                // default.
                return VISA_CARD(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<VISA_CARD?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cardLastFourDigit)
        }
    }

    class MASTER_CARD(
        val cardLastFourDigit: String = ""
    ) : PaymentMethodReceipt(
        serverName = "card",
        subType = "mastercard",
        displayNameRes = R.string.mastercard,
        receiptIcon = R.drawable.ic_mastercard
    ) {
        companion object CREATOR : Parcelable.Creator<MASTER_CARD> {
            override fun createFromParcel(parcel: Parcel): MASTER_CARD {
                // Mirrors VISA_CARD: one non-null string is written and read back.
                return MASTER_CARD(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MASTER_CARD?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cardLastFourDigit)
        }
    }

    data class SETEL_WALLET(
        val walletBalance: String? = null
    ) : PaymentMethodReceipt(
        serverName = "wallet",
        subType = null,
        displayNameRes = R.string.setel_wallet,
        receiptIcon = R.drawable.ic_setel_wallet
    ) {
        companion object CREATOR : Parcelable.Creator<SETEL_WALLET> {
            override fun createFromParcel(parcel: Parcel): SETEL_WALLET {
                // The balance may be null; Parcel.readString returns null for a null written by
                // writeString, so a missing balance survives the round trip.
                return SETEL_WALLET(parcel.readString())
            }

            override fun newArray(size: Int): Array<SETEL_WALLET?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(walletBalance)
        }
    }

    data object BOOST : PaymentMethodReceipt(
        serverName = "boost",
        subType = null,
        displayNameRes = R.string.boost_ewallet,
        receiptIcon = R.drawable.ic_boost
    ) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A singleton has nothing to save; the int 1 is a placeholder that createFromParcel
            // reads back to keep the parcel position aligned.
            parcel.writeInt(1)
        }

        override fun toString(): String {
            return "BOOST"
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BOOST> = object : Parcelable.Creator<BOOST> {
            override fun createFromParcel(parcel: Parcel): BOOST {
                // Consumes the placeholder and returns the single instance, so unparcelling never
                // creates a second BOOST.
                parcel.readInt()
                return BOOST
            }

            override fun newArray(size: Int): Array<BOOST?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object SETEL_SHARE : PaymentMethodReceipt(
        serverName = "setel_share",
        subType = null,
        displayNameRes = R.string.family_wallet,
        receiptIcon = R.drawable.ic_setel_share
    ) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same placeholder scheme as BOOST.
            parcel.writeInt(1)
        }

        override fun toString(): String {
            return "SETEL_SHARE"
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SETEL_SHARE> = object : Parcelable.Creator<SETEL_SHARE> {
            override fun createFromParcel(parcel: Parcel): SETEL_SHARE {
                parcel.readInt()
                return SETEL_SHARE
            }

            override fun newArray(size: Int): Array<SETEL_SHARE?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SMARTPAY(
        val walletBalance: String? = null
    ) : PaymentMethodReceipt(
        serverName = "smartpay",
        subType = null,
        displayNameRes = R.string.smartpay,
        receiptIcon = R.drawable.ic_smartpay
    ) {
        companion object CREATOR : Parcelable.Creator<SMARTPAY> {
            override fun createFromParcel(parcel: Parcel): SMARTPAY {
                return SMARTPAY(parcel.readString())
            }

            override fun newArray(size: Int): Array<SMARTPAY?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(walletBalance)
        }
    }

    /**
     * The only subtype that writes more than one value to the parcel: a balance plus an optional
     * campaign.
     */
    data class SubWallet(
        val walletBalance: String? = null,
        val campaignName: PaymentTimelineResponse.CampaignNameEnum?
    ) : PaymentMethodReceipt(
        serverName = "sub_wallet",
        subType = null,
        displayNameRes = R.string.e_belia_wallet,
        receiptIcon = R.drawable.ic_ebelia
    ) {
        companion object CREATOR : Parcelable.Creator<SubWallet> {
            override fun createFromParcel(parcel: Parcel): SubWallet {
                return SubWallet(
                    walletBalance = parcel.readString(),
                    campaignName = parcel.readInt().let {
                        if (it == 0)
                            null
                        else
                            PaymentTimelineResponse.CampaignNameEnum.valueOf(parcel.readString()!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<SubWallet?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The order must match createFromParcel: balance string, then flag, then name. A null
            // campaign writes the balance and 0; a set campaign writes the balance, 1 and its
            // constant name.
            parcel.writeString(walletBalance)
            if (campaignName == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(campaignName.name)
            }
        }
    }

}
