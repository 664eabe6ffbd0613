/*
 * Holds a payment-history filter selection made of a date range, a list of transaction categories
 * and a shared flag. It derives ISO-pattern start and end date strings from the range and answers
 * summary questions about the selection. It is parceled by hand, so writeToParcel and
 * FilterOptionCreator must handle the same fields in the same order: range, item count, items,
 * then the flag.
 */
package paymenthistory.filter

import android.os.Parcel
import android.os.Parcelable
import app.util.DateFormats
import app.util.formatDateLocale
import transaction.filter.DateRange
import transaction.filter.ItemDateRange
import transaction.filter.ItemTransaction
import transaction.filter.TransactionType

data class FilterOption(
    val dateRange: ItemDateRange = ItemDateRange(DateRange.LAST_180_DAYS),
    val transactions: List<ItemTransaction> = listOf(
        ItemTransaction(TransactionType.FUEL_PURCHASE),
        ItemTransaction(TransactionType.OTHERS)
    ),
    val shared: Boolean = false
) : Parcelable {
    /**
     * Computed once at construction; null whenever resolveFromDate returns null.
     */
    val startDate = dateRange.resolveFromDate()?.formatDateLocale(DateFormats.getIsoDatePattern())
    /**
     * Taken from customToDate rather than a resolved date, so it is null whenever that call
     * returns null.
     */
    val endDate = dateRange.customToDate()?.formatDateLocale(DateFormats.getIsoDatePattern())

    /**
     * Example: shared true, one selected category and LAST_180_DAYS gives 1 + 1, then +1 for the
     * range, so 3; nothing selected with LAST_7_DAYS gives 1.
     */
    fun countActiveFilters(): Int {
        var count = 0

        if (shared) count++
        count += transactions.count { it.isSelected }
        // The date range counts once any other filter is active or it is not the default range
        if (count > 0 || dateRange.dateRange != DateRange.LAST_180_DAYS) count++

        return count
    }

    /**
     * Joins each selected type's value with a comma and space, in list order; returns null when no
     * category is selected.
     */
    fun getSelectedCategoryNames(): String? {
        return transactions.filter { it.isSelected }
            .joinToString(", ") { it.transactionType.value }
            .ifEmpty { null }
    }

    /**
     * Compares the range type and dates field by field instead of whole ItemDateRange equality, so
     * a difference only in the range's isSelected flag is not a change.
     */
    fun hasChanges(
        dateRange: ItemDateRange,
        transactions: List<ItemTransaction>,
        shared: Boolean
    ) = (dateRange.dateRange != this.dateRange.dateRange
            || dateRange.fromDate != this.dateRange.fromDate
            || dateRange.toDate != this.dateRange.toDate
            || transactions != this.transactions
            || shared != this.shared)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dateRange.writeToParcel(parcel, flags)
        // The count goes before the items so createFromParcel knows how many to read back.
        parcel.writeInt(transactions.size)

        for (transaction in transactions) {
            transaction.writeToParcel(parcel, flags)
        }

        // Stored as an int; the reader treats any non-zero value as true.
        parcel.writeInt(if (shared) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FilterOptionCreator : Parcelable.Creator<FilterOption> {
        override fun createFromParcel(parcel: Parcel): FilterOption {
            val dateRange = ItemDateRange.CREATOR.createFromParcel(parcel)
            val transactionsSize = parcel.readInt()
            val items = ArrayList<ItemTransaction>(transactionsSize)

            for (i in 0 until transactionsSize) {
                items.add(ItemTransaction.CREATOR.createFromParcel(parcel))
            }
            val shared = parcel.readInt() != 0

            return FilterOption(dateRange, items, shared)
        }

        override fun newArray(size: Int): Array<FilterOption?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterOption> = FilterOptionCreator()
    }

}
