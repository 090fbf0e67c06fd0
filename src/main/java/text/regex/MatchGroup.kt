package text.regex

import ui.CharRange

/** A matched group: its text and its range. */
data class MatchGroup(private val value: String, val range: CharRange)
