package app.util

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Counts back in calendar days from now, keeping the current time of day; a negative value moves
 * the date forward.
 */
fun getDateDaysAgo(daysAgo: Int): Date {
    val calendar: Calendar = Calendar.getInstance()
    // DAY_OF_YEAR rolls into earlier months and years, so 40 days back from 10 March lands on 30
    // January.
    calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
    return calendar.time
}

/**
 * Any parse failure, bad pattern or unparseable text returns the current time instead of throwing,
 * so callers cannot tell a failed parse from "now".
 */
@SuppressLint("SimpleDateFormat")
fun String.parseDate(inputDateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS", timeZone: TimeZone? = null): Date {
    // "2020-05-07T03:14:27.84082Z",
    try {

        val originalDateFormat = SimpleDateFormat(inputDateFormat, Locale.getDefault())
        // With no zone given, the text is read in the device's default zone.
        if (timeZone != null) originalDateFormat.timeZone = timeZone
        // The default pattern has no zone letter, so a trailing 'Z' is ignored rather than read as
        // UTC.
        // A fraction longer than milliseconds is cut to three digits so it is not read as a larger count.
        val text = if (inputDateFormat.contains(".SSS")) replace("(\\.\\d{3})\\d+".toRegex(), "\$1") else this
        return originalDateFormat.parse(text) as Date

    } catch (e: Exception) {
        // falls back to the current time
    }

    return Calendar.getInstance().time
}

/**
 * Formats in the device's locale and default zone; an invalid pattern returns an empty string.
 */
@SuppressLint("SimpleDateFormat")
fun Date.formatDate(outputDateFormat: String = DateFormats.getDayMonthYearPattern()): String {
    return try {
        val targetFormat = SimpleDateFormat(outputDateFormat, Locale.getDefault())
        targetFormat.format(this)
    } catch (e: Exception) {
        // perform default logic
        println(e.toString())
        ""
    }
}

@SuppressLint("SimpleDateFormat")
fun Date.formatDateOutput(outputDateFormat: String = DateFormats.getDayMonthYearTimePattern()): String {
    return try {

        val targetFormat = SimpleDateFormat(outputDateFormat, Locale.getDefault())
        targetFormat.format(this)
    } catch (e: Exception) {
        // perform default logic
        println(e.toString())
        ""
    }
}

/**
 * Null dates and bad patterns both end in the "!!" throw or a pattern error and return the
 * placeholder text.
 */
@SuppressLint("SimpleDateFormat")
fun Date?.formatDateLocale(dateFormat: String = DateFormats.getShortDateTimePattern(), locale: Locale? = null): String {
    return try {

        val targetFormat = SimpleDateFormat(dateFormat, locale ?: Locale.getDefault())
        targetFormat.format(this!!)
    } catch (e: Exception) {
        // perform default logic
        "00-000-0000"
    }
}

@SuppressLint("SimpleDateFormat")
fun Date.formatIsoDate(): String {
    return SimpleDateFormat(DateFormats.getMonthYearPattern(), Locale.getDefault()).format(this)
}

/**
 * Always renders in the Asia/Kuala_Lumpur zone whatever the device zone is; a null date gives the
 * placeholder.
 */
@SuppressLint("SimpleDateFormat")
fun Date?.formatDateInMalaysia(dateFormat: String = DateFormats.getShortDateTimePattern(), locale: Locale? = null): String {
    return try {
        val targetFormat = SimpleDateFormat(dateFormat, locale ?: Locale.getDefault())

        targetFormat.timeZone = TimeZone.getTimeZone("Asia/Kuala_Lumpur")
        targetFormat.format(this!!)
    } catch (e: Exception) {
        // perform default logic
        "00-000-0000"
    }
}

/**
 * Fixed English locale and UTC, so the output never depends on device settings; no milliseconds or
 * zone suffix.
 */
@SuppressLint("SimpleDateFormat")
fun Date.formatServerDateTime(): String {
    return try {
        val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        serverFormat.timeZone = TimeZone.getTimeZone("UTC")
        serverFormat.format(this)
    } catch (e: Exception) {
        // perform default logic
        "0000-00-00T00:00:00"
    }
}

/**
 * Starts from the platform's localized pattern and rewrites the US orders to day-first, so "MMM d,
 * y" becomes "d MMM y".
 */
fun Date?.formatLocalizedDate(dateFormat: Int = DateFormat.MEDIUM, withoutDay: Boolean = false, withoutYear: Boolean = false): String {
    return if (this != null) {
        (DateFormat.getDateInstance(dateFormat) as SimpleDateFormat).apply {
            val localizedPattern = toPattern()

            when (localizedPattern) {
                "M/d/yy" -> applyPattern("d/MM/yyyy")
                "MMM d, y" -> applyPattern("d MMM y")
                "EEEE, MMMM d, y" -> applyPattern("EEEE, dd MMMM y")
                "MMMM d, y" -> applyPattern("d MMMM y")
            }

            // Also removes a following comma or the CJK day and year marks, so "y年M月d日" loses
            // "d日".
            if (withoutDay) applyPattern(toPattern().replace("d+[,\u65E5]*".toRegex(), ""))
            if (withoutYear) applyPattern(toPattern().replace("y+[,\u5E74]*".toRegex(), ""))

            // These passes tidy what the removals leave: doubled spaces, a trailing comma, and a
            // leading or trailing slash.
            applyPattern(toPattern().replace(" +".toRegex(), " "))
            applyPattern(toPattern().replace(", +$".toRegex(), ""))
            applyPattern(toPattern().replace("^/|/$".toRegex(), ""))
        }.format(this).trim()
    } else {
        "0000-00-00"
    }
}

/**
 * The date part uses the default day and year settings; a null date gives a combined placeholder.
 */
fun Date?.formatLocalizedDateTime(dateFormat: Int = DateFormat.MEDIUM, timeFormat: Int = DateFormat.MEDIUM): String {
    return if (this != null) formatLocalizedDate(dateFormat) + ", " + formatLocalizedTime(timeFormat) else "0000-00-00 00:00:00"
}

fun Date?.formatLocalizedTime(timeFormat: Int): String {
    return this?.let { DateFormat.getTimeInstance(timeFormat).format(it) } ?: "0000-00-00 00:00:00"
}

fun Date.getYear(): Int {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.get(Calendar.YEAR)
}

/**
 * Entry points for callers that pass the date as an argument; each one formats as the extension of
 * the same name above.
 */
object DateUtils {
    fun formatDate(date: Date, outputDateFormat: String = DateFormats.getDayMonthYearPattern()): String =
        date.formatDate(outputDateFormat)

    /**
     * A missing date gives null, which leaves a text view empty.
     */
    fun formatDateOutput(date: Date?, outputDateFormat: String = DateFormats.getDayMonthYearTimePattern()): String? =
        date?.formatDateOutput(outputDateFormat)

    fun formatDateTime(date: Date): String = date.formatDateOutput()

    fun formatDateLocale(date: Date?, dateFormat: String = DateFormats.getShortDateTimePattern(), locale: Locale? = null): String =
        date.formatDateLocale(dateFormat, locale)

    fun formatServerDateTime(date: Date): String = date.formatServerDateTime()

    fun formatIsoDate(date: Date): String = date.formatIsoDate()

    /**
     * The month and year a list section heads, e.g. "November 2021".
     */
    fun formatMonthHeader(date: Date): String = date.formatIsoDate()

    fun formatLocalizedDateTime(date: Date?): String = date.formatLocalizedDateTime()

    /**
     * The calendar year in the device's zone, e.g. 2021; Date's own getYear counts from 1900.
     */
    fun getYear(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal.get(Calendar.YEAR)
    }
}

/** A voucher's or reward's expiry day, e.g. "31 Dec 2026". */
fun Date.formatExpiryDate(): String = formatDate(DateFormats.getDayMonthYearPattern())

/** The expiry day in the device's localized form of the given DateFormat [style]. */
fun Date.formatExpiryDateLocalized(style: Int = DateFormat.MEDIUM): String = formatLocalizedDate(style)
