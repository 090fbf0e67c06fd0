/*
 * Binds a tab index to a click callback, so invoking it reports that index.
 */
package app.oblerex

private class TabClickAction(onTabClick: (Int) -> Unit, index: Int) : () -> Unit {
    private val onTabClick: (Int) -> Unit = onTabClick
    private val index: Int = index

    override fun invoke() {
        onTabClick(index)
    }
}
