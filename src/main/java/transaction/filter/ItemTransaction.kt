/*
 * Wraps a transaction type with a selection flag. It goes into a Parcel as the type's constant
 * name followed by the flag written as 1 or 0.
 */
package transaction.filter

import android.os.Parcel
import android.os.Parcelable

data class ItemTransaction(
    val transactionType: TransactionType,
    val isSelected: Boolean = false,
): Parcelable {
    /**
     * Must read the name and then the flag, matching writeToParcel. An unknown or null name
     * throws.
     */
    constructor(parcel: Parcel) : this(
        transactionType = TransactionType.valueOf(parcel.readString()!!),
        isSelected = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionType.name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ItemTransaction(transactionType=$transactionType, isSelected=$isSelected)"
    }

    companion object CREATOR : Parcelable.Creator<ItemTransaction> {
        override fun createFromParcel(parcel: Parcel): ItemTransaction {
            return ItemTransaction(parcel)
        }

        override fun newArray(size: Int): Array<ItemTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
