package text.regex

import kotlin.ranges.CharRange

/** A matched group: its text and its range. */
data class MatchGroup(val value: String, val range: CharRange)
