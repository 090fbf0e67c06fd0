package com.welroza.mybeautip.util

import android.os.CountDownTimer
import com.welroza.mybeautip.models.dto.ItemCheckDaily
import com.welroza.mybeautip.plus.app.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The form of the server's dates: ISO-8601 with milliseconds and zone, e.g. 2024-01-31T09:15:00.000Z. */
private const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

/** The form dates are shown in. */
private const val DATE_PATTERN = "yyyy.MM.dd"

private const val DATE_TIME_PATTERN = "yyyy.MM.dd HH:mm"

private fun serverDateFormat() = SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

/** A server date string as a Date; null when it is null or does not parse. */
fun String?.parseDate(): Date? = this?.let {
    try {
        serverDateFormat().parse(it)
    } catch (e: ParseException) {
        null
    }
}

@JvmName("parseDateOf")
fun parseDate(date: String?): Date? = date.parseDate()

/** A server date string in epoch milliseconds; 0 when it does not parse. */
fun String?.parseDateMillis(): Long = parseDate()?.time ?: 0L

@JvmName("parseDateMillisOf")
fun parseDateMillis(date: String?): Long = date.parseDateMillis()

/** A Date in the server's form, in UTC; empty for null. */
fun Date?.formatIsoDateOrDefault(): String = this?.let { serverDateFormat().format(it) } ?: ""

/** A server date string shown in outputFormat, local time; empty when it does not parse. */
fun String?.formatDateString(outputFormat: String = DATE_PATTERN): String =
    parseDate()?.let { SimpleDateFormat(outputFormat, Locale.getDefault()).format(it) } ?: ""

/** As formatDateString, but a string that does not parse is returned as it is (null as empty). */
fun String?.formatDateStringOrDefault(pattern: String = DATE_PATTERN): String =
    parseDate()?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: this.orEmpty()

@JvmName("formatDateStringOrDefaultOf")
fun formatDateStringOrDefault(date: String?, pattern: String = DATE_PATTERN): String =
    date.formatDateStringOrDefault(pattern)

/** A server date string with its time of day, e.g. "2024.01.31 18:15"; empty when it does not parse. */
fun String?.formatDateTime(): String = formatDateString(DATE_TIME_PATTERN)

/** As formatDateTime, but a string that does not parse is returned as it is. */
fun String?.formatDateTimeOrDefault(): String = formatDateStringOrDefault(DATE_TIME_PATTERN)

/** A server date string with zone shown as a local date. */
fun String?.zoneDateFormat(): String = formatDateStringOrDefault(DATE_PATTERN)

/** A Date in pattern, local time; empty for null. */
fun formatDateOrDefault(date: Date?, pattern: String = DATE_PATTERN): String =
    date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

/** Epoch milliseconds in pattern, local time. */
fun Long.formatDateOrDefault(pattern: String = DATE_PATTERN): String = formatDateOrDefault(Date(this), pattern)

/**
 * How long ago date was: under a minute, in minutes, hours or days up to a week, then the date
 * itself. Empty for null.
 */
fun formatElapsedTime(date: Date?): String {
    if (date == null) return ""
    val elapsed = System.currentTimeMillis() - date.time
    val res = BaseApplication.res
    return when {
        elapsed < TimeUnit.MINUTES.toMillis(1) -> res.getString(R.string.elapsedJustNow)
        elapsed < TimeUnit.HOURS.toMillis(1) -> res.getString(R.string.elapsedMinutes, TimeUnit.MILLISECONDS.toMinutes(elapsed))
        elapsed < TimeUnit.DAYS.toMillis(1) -> res.getString(R.string.elapsedHours, TimeUnit.MILLISECONDS.toHours(elapsed))
        elapsed < TimeUnit.DAYS.toMillis(7) -> res.getString(R.string.elapsedDays, TimeUnit.MILLISECONDS.toDays(elapsed))
        else -> formatDateOrDefault(date)
    }
}

/**
 * Today's check against the date of the last one (in formatDateOrDefault's form): visible when
 * that was not today, so what it guards shows once a day.
 */
fun getCheckDaily(lastDate: String?): ItemCheckDaily {
    val today = formatDateOrDefault(Date())
    return ItemCheckDaily(today, lastDate != today)
}

/**
 * A timer ticking every second with the milliseconds left until endMillis (epoch), ending on 0.
 * It is not started.
 */
fun createCountDownTimer(endMillis: Long, onRemaining: (Long) -> Unit): CountDownTimer =
    object : CountDownTimer((endMillis - System.currentTimeMillis()).coerceAtLeast(0), 1000L) {
        override fun onTick(millisUntilFinished: Long) = onRemaining(millisUntilFinished)

        override fun onFinish() = onRemaining(0L)
    }
