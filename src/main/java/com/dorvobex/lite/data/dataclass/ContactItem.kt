package com.dorvobex.lite.data.dataclass

import app.list.ListItem
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * A contact with its phone numbers. This class defines [ContactItem]
 * data class where the [phoneNumbers] is a [List] of [PhoneNumber].
 *
 * @property id The unique id of the contact.
 * @property name The contact name.
 * @property phoneNumbers The [List] of [PhoneNumber].
 * @property invited Whether the contact has been invited.
 */
data class ContactItem(
    val id: String,
    val name: String,
    val phoneNumbers: List<PhoneNumber>,
    var invited: Boolean = false,
) : ListItem, Parcelable {

    // Whether the contact has more than one phone number.
    val hasMultiplePhoneNumbers: Boolean
        get() = phoneNumbers.size > 1

    /**
     * Field order here must match the reads in createFromParcel exactly; the count is written
     * before the numbers so the reader knows how many PhoneNumber records follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(phoneNumbers.size)
        phoneNumbers.forEach { phoneNumber ->
            phoneNumber.writeToParcel(parcel, flags)
        }
        // Stored as an int, 1 for true and 0 for false; any nonzero value reads back as true.
        parcel.writeInt(if (invited) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactItem> {
        override fun createFromParcel(parcel: Parcel): ContactItem {
            return ContactItem(
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { parcelableCreator<PhoneNumber>().createFromParcel(parcel) },
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ContactItem?> {
            return arrayOfNulls(size)
        }
    }
}
