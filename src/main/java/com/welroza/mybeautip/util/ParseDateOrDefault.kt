package com.welroza.mybeautip.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses a yyyy-MM-dd date (the form birthdays are stored in); null when the text does not parse.
 */
fun String.parseDateOrDefault(): Date? = try {
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this)
} catch (e: ParseException) {
    null
}
