/*
 * Toggles one skin tone shade in the filter state's list and reports a copied state, keeping the
 * first shade exclusive of all the others.
 */
package app.feed.filter

private class ConcernToggle(
    private val onFilterChange: (FilterState) -> Unit,
    private val filterState: FilterState,
    private val skinToneShade: SkinToneShade
) : () -> Unit {
    override fun invoke() {
        val toneType = filterState.skinTones.toMutableList()
        // The first value stands for "all" and excludes the others.
        val allType = SkinToneShade.values()[0]
        if (skinToneShade == allType) toneType.clear() else toneType.remove(allType)
        if (toneType.contains(skinToneShade).not()) {
            toneType.add(skinToneShade)
        } else {
            toneType.remove(skinToneShade)
            // Deselecting the last shade falls back to the first one, so the list is never left
            // empty after a toggle.
            if (toneType.isEmpty()) toneType.add(allType)
        }
        onFilterChange(filterState.copy(skinTones = toneType))
    }
}
