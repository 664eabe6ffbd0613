package datepicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether the calendar picks one day or a range of days. */
@Parcelize
enum class DatePickerType : Parcelable {
    /**
     * Being Parcelable, the value can travel in a Bundle such as screen arguments.
     */
    SINGLE,
    RANGE,
}
