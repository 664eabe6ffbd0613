/*
 * Lists the date-range presets plus a custom option, each carrying a string resource for its
 * label. A constant goes into a Parcel as its name and comes back out through valueOf.
 */
package transaction.filter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.dorvobex.lite.R

enum class DateRange(@StringRes val value: Int): Parcelable {
    TODAY(R.string.today),
    LAST_7_DAYS(R.string.last_7_days),
    LAST_30_DAYS(R.string.last_30_days),
    LAST_180_DAYS(R.string.last_180_days),
    CUSTOM_DATE(R.string.custom_date);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<DateRange> {
        /**
         * A null or unknown name throws instead of falling back to a default.
         */
        override fun createFromParcel(parcel: Parcel): DateRange = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DateRange?> = arrayOfNulls(size)
    }
}
