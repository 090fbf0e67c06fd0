package com.welroza.mybeautip.util

import android.util.Patterns
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Groups the digits by thousands: 1234567 gives "1,234,567". */
fun Int.formatPrice(): String = String.format(Locale.US, "%,d", this)

@JvmName("formatPriceOf")
fun formatPrice(price: Int): String = price.formatPrice()

/**
 * The discount of salePrice on fixedPrice in whole percent, rounded down: 10000 and 7500 give 25.
 * A fixed price of 0 gives 0.
 */
fun Int.discountPercent(salePrice: Int): Int =
    if (this <= 0) 0 else ((this - salePrice) * 100L / this).toInt()

@JvmName("discountPercentOf")
fun discountPercent(fixedPrice: Int, salePrice: Int): Int = fixedPrice.discountPercent(salePrice)

/** Short form of a count: below 1000 as it is, then in thousands, e.g. 1234 gives "1.2K". */
fun formatCount(count: Int): String =
    if (count < 1000) count.toString() else String.format(Locale.US, "%.1fK", count / 1000.0)

/** Milliseconds as hours, minutes and seconds: 3723000 gives "01:02:03". */
fun Long.formatDuration(): String {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(this).coerceAtLeast(0)
    return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60)
}

@JvmName("formatDurationOf")
fun formatDuration(millis: Long): String = millis.formatDuration()

/** A countdown or a running time in milliseconds, in the form of formatDuration. */
fun formatCountDown(millis: Long): String = millis.formatDuration()

/** Milliseconds as minutes and seconds: 83000 gives "01:23". */
fun Long.formatMinutesSeconds(): String {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(this).coerceAtLeast(0)
    return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}

@JvmName("formatMinutesSecondsOf")
fun formatMinutesSeconds(millis: Long): String = millis.formatMinutesSeconds()

/** The text without its whitespace, which counts for no length limit. */
fun String.filterCharacters(): String = filterNot { it.isWhitespace() }

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
