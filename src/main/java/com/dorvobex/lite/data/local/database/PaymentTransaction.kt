/*
 * Models one wallet payment transaction as a Room entity, a Gson-deserialised API object and an
 * Android Parcelable, with nested MetaData, Flags and SubMerchant objects that follow the same
 * pattern. Gson maps JSON keys through SerializedName. Type and POSItemType convert through their
 * own TypeAdapters, and the other enums map through SerializedName on each constant. The
 * hand-written writeToParcel methods and their CREATOR readers must handle fields in exactly the
 * same order. Each nullable enum or nested object is preceded by an int flag, where 0 means null
 * and 1 means a value follows. The predicate methods classify a transaction from its type,
 * subType, referenceType and metaData.
 */
package com.dorvobex.lite.data.local.database

import app.list.ListItem
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvobex.lite.data.dataclass.MultilingualText
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * Room stores one row per transaction keyed by id. The ColumnInfo default of "1" makes the
 * database itself supply true for isMesra when an insert omits that column.
 */
@Entity
data class PaymentTransaction(
    @PrimaryKey
    @SerializedName("id")
    val id: String,

    @SerializedName("orderId")
    val orderId: String? = null,

    @SerializedName("referenceId")
    val referenceId: String? = null,

    @SerializedName("amount")
    val amount: BigDecimal,

    @SerializedName("stationName")
    val stationName: String? = null,

    @SerializedName("type")
    val type: Type? = null,

    @SerializedName("subtype")
    val subType: SubType? = null,

    @SerializedName("walletBalance")
    val walletBalance: BigDecimal? = null,

    @SerializedName("referenceType")
    val referenceType: ReferenceType? = null,

    @SerializedName("status")
    val status: Status,

    @SerializedName("createdAt")
    val createdAt: Date,

    @SerializedName("paymentMethod")
    val paymentMethod: String,

    @SerializedName("message")
    val labelMessage: String? = null,

    @SerializedName("meta")
    val metaData: MetaData? = null,

    @SerializedName("flags")
    val flags: Flags? = null,

    @SerializedName("expiryDate")
    val expiryDate: Date? = null,

    @SerializedName("circleId")
    val circleId: String? = null,

    @SerializedName("circleOwnerId")
    val circleOwnerId: String? = null,

    @ColumnInfo(defaultValue = "1")
    @SerializedName("isMesra")
    val isMesra: Boolean = true,

    @SerializedName("merchantName")
    val merchantName: String? = null

) : Parcelable, ListItem {
    /**
     * Reads fields in the same order writeToParcel writes them, so a new property has to be added
     * at the same position in both places. The non-null fields use !!, so a parcel with a null in
     * those slots throws. Enums are rebuilt by constant name through valueOf, which throws
     * IllegalArgumentException for a name that no longer exists.
     */
    companion object CREATOR : Parcelable.Creator<PaymentTransaction> {
        override fun createFromParcel(parcel: Parcel): PaymentTransaction {
            return PaymentTransaction(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else SubType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else ReferenceType.valueOf(parcel.readString()!!),
                Status.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else MetaData.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Flags.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentTransaction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Gson reads the lowercase wire strings through SerializedName, while parcels carry the Kotlin
     * constant name. For example, "served_but_pending_payment" in JSON becomes SERVED_PENDING, and
     * the parcel stores "SERVED_PENDING".
     */
    enum class Status {
        @SerializedName("error")
        ERROR,

        @SerializedName("success")
        SUCCESS,

        @SerializedName("pending")
        PENDING,

        @SerializedName("served_but_pending_payment")
        SERVED_PENDING,

        @SerializedName("cancelled")
        CANCELLED,

        @SerializedName("failed")
        FAILED,

        @SerializedName("reversed")
        REVERSED,

        @SerializedName("voided")
        VOIDED,

        @SerializedName("expired")
        EXPIRED,

        @SerializedName("refunded")
        REFUNDED,

        @SerializedName("refunding")
        REFUNDING,

        @SerializedName("incoming")
        INCOMING
    }

    /**
     * Every constant's value equals its name, so the JSON string, toString() and the name used in
     * parcels all agree. Changing a value without also changing the name would make JSON and
     * parcels disagree.
     */
    @JsonAdapter(Type.Adapter::class)
    enum class Type(val value: String) {
        TOPUP_REFUND("TOPUP_REFUND"),
        TOPUP("TOPUP"),
        PURCHASE("PURCHASE"),
        AUTHORIZE("AUTHORIZE"),
        CAPTURE("CAPTURE"),
        REFUND("REFUND"),
        PURCHASE_EXTERNAL("PURCHASE_EXTERNAL"),
        SUB_WALLET_ADJUSTMENT("SUB_WALLET_ADJUSTMENT"),
        CANCEL("CANCEL");

        override fun toString(): String {
            return value
        }

        @Suppress("unused")
        class Adapter : TypeAdapter<Type>() {
            /**
             * Gson wraps a JsonAdapter-annotated adapter as null-safe by default, so a JSON null
             * never reaches this method. An unrecognised string yields null from fromValue rather
             * than an exception.
             */
            override fun read(jsonReader: JsonReader): Type? {
                val value = jsonReader.nextString()
                return Type.fromValue(value.toString())
            }

            /**
             * Writes the wire string, not the constant name, so a JSON round trip through read and
             * write reproduces the same text.
             */
            override fun write(jsonWriter: JsonWriter, enumeration: Type) {
                jsonWriter.value(enumeration.value)
            }
        }

        @Suppress("RedundantCompanionReference")
        companion object {
            /**
             * Scans the constants in order and compares case-sensitively. For example, "TOPUP"
             * returns TOPUP, while "topup" or an unlisted string returns null.
             */
            fun fromValue(text: String): Type? {
                Type.values().forEach {
                    if (it.value == text) return it
                }
                return null
            }
        }
    }

    /**
     * Every SerializedName equals the constant name, so JSON and parcels use the same text for
     * each subtype.
     */
    enum class SubType {
        @SerializedName("TOPUP_BANK_ACCOUNT")
        TOPUP_BANK_ACCOUNT,

        @SerializedName("TOPUP_CREDIT_CARD")
        TOPUP_CREDIT_CARD,

        @SerializedName("AUTO_TOPUP")
        AUTO_TOPUP,

        @SerializedName("TOPUP_EXTERNAL")
        TOPUP_EXTERNAL,

        @SerializedName("REFUND_EXTERNAL")
        REFUND_EXTERNAL,

        @SerializedName("REDEEM_LOYALTY_POINTS")
        REDEEM_LOYALTY_POINTS,

        @SerializedName("REWARDS")
        REWARDS,

        @SerializedName("TOPUP_REFUND_CREDIT_CARD")
        TOPUP_REFUND_CREDIT_CARD,

        @SerializedName("TOPUP_REFUND_BANK_ACCOUNT")
        TOPUP_REFUND_BANK_ACCOUNT,

        @SerializedName("TOPUP_REFUND_DIGITAL_WALLET")
        TOPUP_REFUND_DIGITAL_WALLET,

        @SerializedName("TOPUP_DIGITAL_WALLET")
        TOPUP_DIGITAL_WALLET,
    }

    /**
     * Several wire names differ from the constant names, for example "checkout_session" maps to
     * CHECKOUT_ORDER and "invenco_order" maps to OPT_ORDER. Code must compare against the
     * constants, and parcels store the constant name, never the wire string.
     */
    enum class ReferenceType {
        @SerializedName("vouchers")
        VOUCHERS,

        @SerializedName("store_order")
        STORE_ORDER,

        @SerializedName("fuel_order")
        FUEL_ORDER,

        @SerializedName("pit_stop_order")
        PIT_STOP_ORDER,

        @SerializedName("concierge_order")
        CONCIERGE_ORDER,

        @SerializedName("concierge_order_qsr")
        CONCIERGE_ORDER_QSR,

        @SerializedName("ewallet_payment")
        EWALLET_PAYMENT,

        @SerializedName("duit_now")
        DUIT_NOW,

        @SerializedName("checkout_session")
        CHECKOUT_ORDER,

        @SerializedName("motor_insurance")
        MOTOR_INSURANCE,

        @SerializedName("pos_order")
        POS_ORDER,

        @SerializedName("invenco_order")
        OPT_ORDER,

        @SerializedName("pos_cds")
        POS_CDS,

        @SerializedName("parking")
        PARKING_ORDER,

        @SerializedName("on_street_parking")
        ON_STREET_PARKING_ORDER,

        @SerializedName("ev_charging")
        EV_CHARGING,

        @SerializedName("auto_assistance")
        AUTO_ASSISTANCE,

        @SerializedName("static_qr_fuelling")
        STATIC_QR_FUELLING,

        @SerializedName("parking_dynamic_qr")
        DYNAMIC_QR_PARKING,

        @SerializedName("smartpay_topup")
        SMARTPAY_TOPUP
    }

    /**
     * Comes from the "meta" JSON object. isRefunded falls back to false when it is absent, and
     * isDuitNowRefunded and merchantDisplayName read from this object.
     */
    data class MetaData(
        @SerializedName("merchantName")
        val merchantName: String? = null,

        @SerializedName("isRefunded")
        val isRefunded: Boolean = false,

        @SerializedName("locationName")
        val locationName: String? = null,

        @SerializedName("subMerchantName")
        val subMerchantName: String? = null,

        @SerializedName("serviceTypeName")
        val serviceTypeName: String? = null,

        @SerializedName("serviceTypeNameTranslation")
        val serviceTypeNameTranslation: MultilingualText? = null,

        @SerializedName("subMerchant")
        val subMerchant: SubMerchant? = null,

        @SerializedName("posType")
        val posType: String? = null
    ) : Parcelable {
        /**
         * Must mirror MetaData.writeToParcel: five plain values, then two flagged nested objects,
         * then posType. MultilingualText is rebuilt by its own CREATOR, so the layout depends on
         * that class reading what its writeToParcel wrote.
         */
        companion object CREATOR : Parcelable.Creator<MetaData> {
            override fun createFromParcel(parcel: Parcel): MetaData {
                return MetaData(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MultilingualText.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SubMerchant.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MetaData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Booleans travel as ints (1 true, 0 false), and writeString handles null strings
         * directly. The nullable nested objects therefore need the explicit presence flags.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(merchantName)
            parcel.writeInt(if (isRefunded) 1 else 0)
            parcel.writeString(locationName)
            parcel.writeString(subMerchantName)
            parcel.writeString(serviceTypeName)

            if (serviceTypeNameTranslation == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                serviceTypeNameTranslation.writeToParcel(parcel, flags)
            }

            if (subMerchant == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                subMerchant.writeToParcel(parcel, flags)
            }

            parcel.writeString(posType)
        }
    }

    /**
     * Each flag is tri-state: absent from JSON stays null instead of defaulting to false.
     */
    data class Flags(
        @SerializedName("isExecutedBackground")
        val isExecutedBackground: Boolean? = null,

        @SerializedName("isUsedForCardTerus2")
        val isUsedForCardTerus2: Boolean? = null,

        @SerializedName("isExternalIntegratorPayment")
        val isExternalIntegratorPayment: Boolean? = null
    ) : Parcelable {
        /**
         * Each flag uses two ints, a presence marker and then the value. For example, null, true,
         * false is written as 0, 1,1, 1,0. Reading 0 gives null without consuming a second int,
         * and reading 1 is followed by 1 → true and then 1 followed by 0 → false.
         */
        companion object CREATOR : Parcelable.Creator<Flags> {
            override fun createFromParcel(parcel: Parcel): Flags {
                return Flags(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Flags?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here is the contract the reader above depends on: isExecutedBackground,
         * then isUsedForCardTerus2, then isExternalIntegratorPayment.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (isExecutedBackground == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isExecutedBackground) 1 else 0)
            }

            if (isUsedForCardTerus2 == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isUsedForCardTerus2) 1 else 0)
            }

            if (isExternalIntegratorPayment == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isExternalIntegratorPayment) 1 else 0)
            }
        }
    }

    /**
     * Unlike Type, an unknown string maps to UNKNOWN instead of null. No property of
     * PaymentTransaction has this type; isFuelPOSTransaction only compares its value against the
     * String metaData.posType.
     */
    @JsonAdapter(POSItemType.Adapter::class)
    enum class POSItemType(val value: String) {
        STANDARD("STANDARD"),
        MULTIPLE("MULTIPLE"),
        BUNDLE("BUNDLE"),
        BILL("BILL"),
        RELOAD("RELOAD"),
        FUEL("FUEL"),
        TOPUP("TOPUP"),
        UNKNOWN("UNKNOWN");

        override fun toString(): String {
            return value
        }

        @Suppress("unused")
        class Adapter : TypeAdapter<POSItemType>() {
            override fun read(jsonReader: JsonReader): POSItemType {
                val value = jsonReader.nextString()
                return POSItemType.fromValue(value.toString())
            }

            override fun write(jsonWriter: JsonWriter, enumeration: POSItemType) {
                jsonWriter.value(enumeration.value)
            }
        }

        @Suppress("RedundantCompanionReference")
        companion object {
            /**
             * Case-sensitive linear scan. "FUEL" returns FUEL, while any unlisted text such as
             * "OTHER" returns UNKNOWN, so the result is never null.
             */
            fun fromValue(text: String): POSItemType {
                POSItemType.values().forEach {
                    if (it.value == text) return it
                }

                return UNKNOWN
            }
        }
    }

    /**
     * Wraps an optional name that is parceled as a single nullable string.
     */
    data class SubMerchant(
        @SerializedName("name")
        val name: String? = null
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<SubMerchant> {
            override fun createFromParcel(parcel: Parcel): SubMerchant {
                return SubMerchant(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SubMerchant?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }
    }

    /**
     * Checks whether subType is in a fixed list. A null subType gives false because the list holds
     * no null. REWARDS and TOPUP_EXTERNAL count here, while REFUND_EXTERNAL and
     * REDEEM_LOYALTY_POINTS do not.
     */
    fun isSupportedTopupTransaction(): Boolean {
        return listOf(
            SubType.TOPUP_BANK_ACCOUNT,
            SubType.TOPUP_CREDIT_CARD,
            SubType.TOPUP_DIGITAL_WALLET,
            SubType.AUTO_TOPUP,
            SubType.TOPUP_EXTERNAL,
            SubType.TOPUP_REFUND_CREDIT_CARD,
            SubType.TOPUP_REFUND_BANK_ACCOUNT,
            SubType.TOPUP_REFUND_DIGITAL_WALLET,
            SubType.REWARDS
        ).contains(subType)
    }

    /**
     * This set is the previous one minus TOPUP_EXTERNAL and REWARDS, so every transaction that
     * returns true here also returns true from isSupportedTopupTransaction.
     */
    fun isTransactionWithReceipt(): Boolean {
        return listOf(
            SubType.TOPUP_BANK_ACCOUNT,
            SubType.TOPUP_CREDIT_CARD,
            SubType.TOPUP_DIGITAL_WALLET,
            SubType.AUTO_TOPUP,
            SubType.TOPUP_REFUND_CREDIT_CARD,
            SubType.TOPUP_REFUND_BANK_ACCOUNT,
            SubType.TOPUP_REFUND_DIGITAL_WALLET
        ).contains(subType)
    }

    fun isRewardsTopup(): Boolean {
        return subType == SubType.REWARDS
    }

    /**
     * Both parts must hold. A REFUND or TOPUP whose referenceType is FUEL_ORDER gives false, as
     * does a PURCHASE with a null referenceType.
     */
    fun isFuelOrder(): Boolean {
        return (type == Type.CAPTURE ||
            type == Type.PURCHASE ||
            type == Type.PURCHASE_EXTERNAL) &&
            referenceType == ReferenceType.FUEL_ORDER
    }

    /**
     * Compares the raw posType string with "FUEL" case-sensitively. A missing metaData or posType
     * makes the left side null and the result false.
     */
    fun isFuelPOSTransaction(): Boolean {
        return metaData?.posType == POSItemType.FUEL.value
    }

    /**
     * Uses the same type test as isFuelOrder, but requires STORE_ORDER instead.
     */
    fun isStoreOrder(): Boolean {
        return (type == Type.CAPTURE ||
            type == Type.PURCHASE ||
            type == Type.PURCHASE_EXTERNAL) &&
            referenceType == ReferenceType.STORE_ORDER
    }

    fun isDuitNowPayment(): Boolean {
        return referenceType == ReferenceType.DUIT_NOW
    }

    fun isShopInCarOrder(): Boolean {
        return referenceType == ReferenceType.CONCIERGE_ORDER
    }

    /**
     * Only DuitNow payments are checked. For those, a missing metaData counts as not refunded.
     */
    fun isDuitNowRefunded(): Boolean {
        return if (isDuitNowPayment()) metaData?.isRefunded ?: false else false
    }

    fun isTopupViaVoucher(): Boolean {
        return type == Type.TOPUP && referenceType == ReferenceType.VOUCHERS
    }

    /**
     * Prefers metaData.subMerchantName, then metaData.merchantName, then an empty string; the
     * top-level merchantName property is not consulted. Because this getter has no backing field,
     * Gson neither reads nor writes it.
     */
    val merchantDisplayName: String
        get() {
            return metaData?.subMerchantName ?: metaData?.merchantName ?: ""
        }

    override fun describeContents() = 0

    /**
     * Writes fields in the same order createFromParcel reads them. BigDecimal and Date go through
     * writeSerializable, which also accepts null, so the nullable walletBalance and expiryDate
     * need no presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderId)
        parcel.writeString(referenceId)
        parcel.writeSerializable(amount)
        parcel.writeString(stationName)

        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }

        if (subType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(subType.name)
        }

        parcel.writeSerializable(walletBalance)

        if (referenceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(referenceType.name)
        }

        parcel.writeString(status.name)
        parcel.writeSerializable(createdAt)
        parcel.writeString(paymentMethod)
        parcel.writeString(labelMessage)

        if (metaData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metaData.writeToParcel(parcel, flags)
        }

        // this.flags names the property, because the parameter flags (the Parcelable write flags)
        // shadows it. The parameter is passed on unchanged to the nested writer.
        if (this.flags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.flags.writeToParcel(parcel, flags)
        }

        parcel.writeSerializable(expiryDate)
        parcel.writeString(circleId)
        parcel.writeString(circleOwnerId)
        parcel.writeInt(if (isMesra) 1 else 0)
        parcel.writeString(merchantName)
    }

    /**
     * Both Calendars use the device's default time zone. As a result, two timestamps near a month
     * boundary can be grouped differently on devices in different zones.
     */
    fun isSameMonth(other: PaymentTransaction): Boolean {
        val first = Calendar.getInstance()
        val second = Calendar.getInstance()

        first.time = this.createdAt
        second.time = other.createdAt

        // Year is compared as well, so the same month in two different years gives false.
        return first.get(Calendar.MONTH) == second.get(Calendar.MONTH) &&
            first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
    }
}
