package datepicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which days the calendar lets the user pick, counted from today. */
@Parcelize
enum class DateRule : Parcelable {
    /**
     * Being Parcelable, the value can travel in a Bundle such as screen arguments.
     */
    NO_RESTRICTION,
    PAST_DATES_ONLY,
    FUTURE_DATES_ONLY,
}
