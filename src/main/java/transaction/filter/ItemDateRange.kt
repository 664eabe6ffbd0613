/*
 * Holds a chosen date range with optional custom bounds and a selection flag, and turns it into
 * concrete dates and a six-month check. resolveFromDate and customToDate give the bounds.
 * daysBetween feeds both six-month tests, which in turn pick the empty-list message. The Parcel
 * fields are written and read in one fixed order.
 */
package transaction.filter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.dorvobex.lite.R

import java.util.Date
import java.util.concurrent.TimeUnit

import app.util.getDateDaysAgo

data class ItemDateRange(
    val dateRange: DateRange,
    val fromDate: Date? = null,
    val toDate: Date? = null,
    val isSelected: Boolean = false,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them: range name, fromDate,
     * toDate, then the selected flag.
     */
    constructor(parcel: Parcel) : this(
        DateRange.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0
    )

    fun resolveFromDate(): Date? = when (dateRange) {
        DateRange.TODAY -> Date()
        DateRange.LAST_7_DAYS -> getDateDaysAgo(7)
        DateRange.LAST_30_DAYS -> getDateDaysAgo(30)
        DateRange.LAST_180_DAYS -> getDateDaysAgo(180)
        DateRange.CUSTOM_DATE -> fromDate
    }

    fun isWithinSixMonthsRange(): Boolean =
        if (dateRange == DateRange.CUSTOM_DATE) {
            // Example: a custom start 200 days ago gives 200 > 180, so false. A null start counts
            // as epoch zero and also fails.
            daysBetween(fromDate, Date()) <= 180L
        } else {
            true
        }

    private fun daysBetween(fromDate: Date?, toDate: Date?): Long {
        // Null dates count as time 0. TimeUnit.convert truncates, so a 23-hour gap gives 0 days.
        val diffInMillies: Long = (toDate?.time ?: 0L) - (fromDate?.time ?: 0L)
        return TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS)
    }

    fun customToDate(): Date? = when (dateRange) {
        DateRange.CUSTOM_DATE -> toDate
        else -> null
    }

    fun isToDateWithinSixMonths(): Boolean = daysBetween(toDate, Date()) <= 180L

    @StringRes
    fun emptyMessageRes(haveData: Boolean): Int =
        if (isWithinSixMonthsRange() || isToDateWithinSixMonths() && haveData.not()) {
            R.string.no_transactions_found
        } else {
            R.string.des_transactions_past_6_month
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dateRange.writeToParcel(parcel, flags)
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun toString(): String {
        return "ItemDateRange(dateRange=$dateRange, fromDate=$fromDate, toDate=$toDate, isSelected=$isSelected)"
    }

    companion object CREATOR : Parcelable.Creator<ItemDateRange> {
        override fun createFromParcel(parcel: Parcel): ItemDateRange {
            return ItemDateRange(parcel)
        }

        override fun newArray(size: Int): Array<ItemDateRange?> {
            return arrayOfNulls(size)
        }
    }
}
