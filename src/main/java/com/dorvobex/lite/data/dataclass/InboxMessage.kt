/*
 * Holds one inbox message and makes it Parcelable by hand, so it can be passed between Android
 * components. writeToParcel and CREATOR.createFromParcel handle the eleven fields positionally, so
 * both must keep the same fields in the same order. Adding a field means changing both in step.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class InboxMessage(
    val id: String,
    val headline: String,
    val summary: String,
    val title: String,
    val description: String,
    val url: String? = null,
    val createdAt: Date,
    val imgUrl: String? = null,
    val domain: String? = null,
    val isViewed: Boolean,
    val isOpenUriInWebView: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(headline)
        out.writeString(summary)
        out.writeString(title)
        out.writeString(description)
        out.writeString(url)
        // createdAt is written as a Serializable rather than a string, and createFromParcel casts
        // it back to Date.
        out.writeSerializable(createdAt)
        out.writeString(imgUrl)
        out.writeString(domain)
        // Booleans are stored as ints, 1 for true and 0 for false. On read, any nonzero value
        // counts as true.
        out.writeInt(if (isViewed) 1 else 0)
        out.writeInt(if (isOpenUriInWebView) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InboxMessage> {
        override fun createFromParcel(`in`: Parcel): InboxMessage {
            // The five non-null strings are read with !!, so a null in any of those slots throws
            // NullPointerException. url, imgUrl and domain are read without it.
            val id = `in`.readString()!!
            val headline = `in`.readString()!!
            val summary = `in`.readString()!!
            val title = `in`.readString()!!
            val description = `in`.readString()!!
            val url = `in`.readString()
            val createdAt = `in`.readSerializable() as Date
            val imgUrl = `in`.readString()
            val domain = `in`.readString()
            val isViewed = `in`.readInt() != 0
            val isOpenUriInWebView = `in`.readInt() != 0

            return InboxMessage(
                id,
                headline,
                summary,
                title,
                description,
                url,
                createdAt,
                imgUrl,
                domain,
                isViewed,
                isOpenUriInWebView
            )
        }

        override fun newArray(size: Int): Array<InboxMessage?> {
            return arrayOfNulls(size)
        }
    }
}
