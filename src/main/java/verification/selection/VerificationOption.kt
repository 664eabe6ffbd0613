/*
 * Carries one verification choice with a nullable key, value and type plus a selection flag, and
 * moves it through a Parcel. The nullable type is written behind a 1/0 presence marker. The
 * constructor reads that marker before deciding whether a type name follows.
 */
package verification.selection

import android.os.Parcel
import android.os.Parcelable

import com.dorvobex.lite.data.remote.responses.VerificationConfigType

data class VerificationOption(
    val key: String?,
    val value: String?,
    val type: VerificationConfigType?,
    val isSelected: Boolean,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A 0 marker means no name was written, so nothing more is read for the type.
            if (it != 0) VerificationConfigType.valueOf(parcel.readString() as String) else null
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        // The selection flag comes last, after the optional type name, matching the read order.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerificationOption) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (type != other.type) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable gives 0 for null, so a null key, value or type still
        // hashes. These are the same fields that equals compares.
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String = "KycInformation(key=$key, value=$value, type=$type, isSelected=$isSelected)"

    companion object CREATOR : Parcelable.Creator<VerificationOption> {
        override fun createFromParcel(parcel: Parcel): VerificationOption {
            return VerificationOption(parcel)
        }

        override fun newArray(size: Int): Array<VerificationOption?> {
            return arrayOfNulls(size)
        }
    }
}
