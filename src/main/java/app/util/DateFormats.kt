/*
 * Keeps the date and time patterns as private constants and exposes most of them through getters.
 * The pattern letters follow SimpleDateFormat rules: MMM is a short month name, MMMM a full one, h
 * a 12-hour hour and a the AM/PM marker.
 */
package app.util

object DateFormats {

    /**
     * Four-digit year and zero-padded month and day, e.g. 2021-11-24.
     */
    private const val ISO_DATE_PATTERN = "yyyy-MM-dd"
    /**
     * Full month name and year, e.g. November 2021.
     */
    private const val MONTH_YEAR_PATTERN = "MMMM yyyy"

    // 24 NOV 2021
    private const val DAY_MONTH_YEAR_PATTERN = "dd MMM yyyy"

    // 24 NOV
    private const val DAY_MONTH_PATTERN = "dd MMM"

    // 24 NOV 2021, 5:00 AM
    private const val SHORT_DATE_TIME_PATTERN = "d MMM yyyy, h:mm a"

    // 24 NOV 2021, 10:23 AM
    private const val DAY_MONTH_YEAR_TIME_PATTERN = "dd MMM yyyy, h:mm a"

    // 2022-01-07 02:11:32
    private const val SERVER_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    // 10 November 2021, 10:23 AM
    private const val FULL_DATE_TIME_PATTERN = "d MMMM yyyy, h:mm a"

    fun getFullDateTimePattern(): String = FULL_DATE_TIME_PATTERN

    fun getShortDateTimePattern(): String = SHORT_DATE_TIME_PATTERN

    fun getDayMonthPattern(): String = DAY_MONTH_PATTERN

    fun getDayMonthYearPattern(): String = DAY_MONTH_YEAR_PATTERN

    fun getDayMonthYearTimePattern(): String = DAY_MONTH_YEAR_TIME_PATTERN

    fun getMonthYearPattern(): String = MONTH_YEAR_PATTERN

    fun getIsoDatePattern(): String = ISO_DATE_PATTERN
}
