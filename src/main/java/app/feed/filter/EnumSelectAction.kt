/*
 * Passes one fixed enum value to a selection callback when invoked.
 */
package app.feed.filter

private class EnumSelectAction(
    private val onSelect: (Enum<*>) -> Unit,
    private val value: Enum<*>
) : () -> Unit {
    override fun invoke() = onSelect(value)
}
