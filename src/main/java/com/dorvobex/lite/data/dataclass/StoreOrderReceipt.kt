/*
 * Holds a store order receipt and moves it across an Android Parcel by hand. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so
 * adding or reordering a field means changing both sides together. isVoided is never written; it
 * is recomputed from the order response whenever an instance is built, including after a parcel
 * read.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable
import com.dorvobex.lite.data.remote.responses.SetelShareInfo
import com.dorvobex.lite.data.remote.responses.StoreOrderResponse
import com.dorvobex.lite.data.remote.responses.StoreOrderStatusEnum
import kotlinx.parcelize.parcelableCreator

data class StoreOrderReceipt(
    val orderId: String,
    val orderResponse: StoreOrderResponse? = null,
    val stationName: String? = null,
    val descriptor: String? = null,
    val paymentMethod: PaymentMethodReceipt? = null,
    val setelShareInfo: SetelShareInfo = SetelShareInfo(),
) : Parcelable {

    /**
     * Body property rather than a constructor parameter, so it is left out of equals, hashCode and
     * copy. It is true only when a response exists and its status is SUCCESSFULVOID.
     */
    val isVoided: Boolean = orderResponse?.storeOrderStatus == StoreOrderStatusEnum.SUCCESSFULVOID

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        // A leading 0/1 marks whether an order response follows
        if (orderResponse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            orderResponse.writeToParcel(out, flags)
        }
        out.writeString(stationName)
        out.writeString(descriptor)
        // writeParcelable records the concrete class before the contents, which is why the read
        // side needs a class loader.
        out.writeParcelable(paymentMethod, flags)
        setelShareInfo.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<StoreOrderReceipt> {
        /**
         * orderId is asserted non-null, so a parcel holding a null string in that position throws
         * on read.
         */
        override fun createFromParcel(parcel: Parcel) = StoreOrderReceipt(
            orderId = parcel.readString()!!,
            orderResponse = if (parcel.readInt() == 0) null else StoreOrderResponse.CREATOR.createFromParcel(parcel),
            stationName = parcel.readString(),
            descriptor = parcel.readString(),
            paymentMethod = parcel.readParcelable(StoreOrderReceipt::class.java.classLoader),
            setelShareInfo = parcelableCreator<SetelShareInfo>().createFromParcel(parcel)
        )

        /**
         * Slots start as null; callers fill them.
         */
        override fun newArray(size: Int) = arrayOfNulls<StoreOrderReceipt>(size)
    }
}
