package flipflop.sdk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The date as an ISO-8601 UTC timestamp, e.g. 2024-01-31T09:15:00.000Z, the form of the
 * createdAt strings in Gossip messages.
 */
fun Date.dateFormatString(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(this)
