/*
 * Holds an order result parsed from JSON by Gson through the SerializedName keys, and lets Android
 * pass it between components as a Parcelable. writeToParcel flattens the fields into a fixed
 * sequence, and CREATOR.createFromParcel rebuilds the object by reading that same sequence back in
 * constructor-argument order. The two methods share no state but must agree exactly on field order
 * and on the presence-flag convention. Adding, removing or reordering a field in one method
 * without the other misaligns every later read.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Gson can leave absent keys as null and the
 * parcel code must record nullness for each non-String field.
 */
data class StoreOrderResponse(
  @field:SerializedName("success")
  val success: Boolean? = null,
  @field:SerializedName("orderId")
  val orderId: String? = null,
  @field:SerializedName("userId")
  val userId: String? = null,
  @field:SerializedName("retailerId")
  val retailerId: String? = null,
  @field:SerializedName("txDate")
  val txDate: Date? = null,
  @field:SerializedName("posTransactionId")
  val posTransactionId: String? = null,
  @field:SerializedName("stationName")
  val stationName: String? = null,
  @field:SerializedName("authorizationId")
  val authorizationId: String? = null,
  @field:SerializedName("totalAmount")
  val totalAmount: BigDecimal? = null,
  @field:SerializedName("totalTaxAmount")
  val totalTaxAmount: BigDecimal? = null,
  @field:SerializedName("items")
  val items: List<StoreOrderItem>? = null,
  @field:SerializedName("storeOrderState")
  val storeOrderState: StoreOrderStateEnum? = null,
  @field:SerializedName("storeOrderStatus")
  val storeOrderStatus: StoreOrderStatusEnum? = null,
  @field:SerializedName("storeOrderStates")
  val storeOrderStates: StoreOrderStates? = null,
  @field:SerializedName("chargeTransactionId")
  val chargeTransactionId: String? = null,
  @field:SerializedName("chargeTransactionReferenceId")
  val chargeTransactionReferenceId: String? = null,
  @field:SerializedName("chargeTransactionAmount")
  val chargeTransactionAmount: BigDecimal? = null,
  @field:SerializedName("walletBalance")
  val walletBalance: BigDecimal? = null,
  @field:SerializedName("chargeTransactionDate")
  val chargeTransactionDate: Date? = null,
  @field:SerializedName("error")
  val error: StoreOrderError? = null,
  @field:SerializedName("createdAt")
  val createdAt: Date? = null,
  @field:SerializedName("updatedAt")
  val updatedAt: Date? = null,
  @field:SerializedName("createdBy")
  val createdBy: String? = null,
  @field:SerializedName("updatedBy")
  val updatedBy: String? = null,
  @field:SerializedName("loyalty")
  val loyalty: LoyaltyTransaction? = null,
  @field:SerializedName("paymentProvider")
  val paymentProvider: String? = null,
  @field:SerializedName("paymentMetaData")
  val paymentMetaData: PaymentMetaData? = null
) : Parcelable {

  // Returns 0 because no field holds a file descriptor.
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A nullable Boolean is written as a presence flag followed by its value, so true becomes the
    // ints 1, 1 and null becomes the single int 0.
    if (success == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (success == true) 1 else 0)
    }
    // Strings carry their own null marker through writeString, so they need no separate flag.
    parcel.writeString(orderId)
    parcel.writeString(userId)
    parcel.writeString(retailerId)
    // Date and BigDecimal are Serializable and go through writeSerializable, which also carries
    // null.
    parcel.writeSerializable(txDate)
    parcel.writeString(posTransactionId)
    parcel.writeString(stationName)
    parcel.writeString(authorizationId)
    parcel.writeSerializable(totalAmount)
    parcel.writeSerializable(totalTaxAmount)
    // A list is written as a flag, then its size, then each item in order. An empty list writes 1
    // then 0 and reads back as an empty list rather than null.
    if (items == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(items.size)
      items.forEach { it.writeToParcel(parcel, flags) }
    }
    // Enums travel by constant name. On reading, valueOf throws if the name matches no constant of
    // the same enum.
    if (storeOrderState == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(storeOrderState.name)
    }
    if (storeOrderStatus == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(storeOrderStatus.name)
    }
    // Nested Parcelables are written inline through their own writeToParcel with no class name, so
    // the reader must know the type at this position.
    if (storeOrderStates == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      storeOrderStates.writeToParcel(parcel, flags)
    }
    parcel.writeString(chargeTransactionId)
    parcel.writeString(chargeTransactionReferenceId)
    parcel.writeSerializable(chargeTransactionAmount)
    parcel.writeSerializable(walletBalance)
    parcel.writeSerializable(chargeTransactionDate)
    if (error == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      error.writeToParcel(parcel, flags)
    }
    parcel.writeSerializable(createdAt)
    parcel.writeSerializable(updatedAt)
    parcel.writeString(createdBy)
    parcel.writeString(updatedBy)
    if (loyalty == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      loyalty.writeToParcel(parcel, flags)
    }
    parcel.writeString(paymentProvider)
    if (paymentMetaData == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      paymentMetaData.writeToParcel(parcel, flags)
    }
  }

  // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
  // unparcel this type.
  companion object CREATOR : Parcelable.Creator<StoreOrderResponse> {
    override fun createFromParcel(parcel: Parcel): StoreOrderResponse {
      return with(parcel) {
        // Arguments are evaluated left to right, so each read consumes exactly what the matching
        // write produced. A 0 flag yields null and skips the value, and the !! on enum names
        // relies on the writer having sent a string after every 1 flag.
        StoreOrderResponse(
          if (readInt() == 0) null else parcel.readInt() != 0,
          readString(),
          readString(),
          readString(),
          readSerializable() as Date?,
          readString(),
          readString(),
          readString(),
          readSerializable() as BigDecimal?,
          readSerializable() as BigDecimal?,
          if (readInt() == 0) null else ArrayList<StoreOrderItem>().apply {
            (0 until readInt()).forEach { _ ->
              add(parcelableCreator<StoreOrderItem>().createFromParcel(parcel))
            }
          },
          if (readInt() == 0) null else StoreOrderStateEnum.valueOf(readString()!!),
          if (readInt() == 0) null else StoreOrderStatusEnum.valueOf(readString()!!),
          if (readInt() == 0) null else parcelableCreator<StoreOrderStates>().createFromParcel(parcel),
          readString(),
          readString(),
          readSerializable() as BigDecimal?,
          readSerializable() as BigDecimal?,
          readSerializable() as Date?,
          if (readInt() == 0) null else parcelableCreator<StoreOrderError>().createFromParcel(parcel),
          readSerializable() as Date?,
          readSerializable() as Date?,
          readString(),
          readString(),
          if (readInt() == 0) null else LoyaltyTransaction.CREATOR.createFromParcel(parcel),
          readString(),
          if (readInt() == 0) null else parcelableCreator<PaymentMetaData>().createFromParcel(parcel)
        )
      }
    }

    /**
     * Returns an array of nulls of the requested size for the framework to fill.
     */
    override fun newArray(size: Int): Array<StoreOrderResponse?> {
      return arrayOfNulls(size)
    }
  }
}
