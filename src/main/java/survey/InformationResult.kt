package survey

/** The survey questions, in the order they are asked. */
data class InformationResult(val items: List<Question>)
