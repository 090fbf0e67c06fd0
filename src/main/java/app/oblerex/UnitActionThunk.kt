/*
 * Wraps a no-argument action, so invoking this object simply runs that action.
 */
package app.oblerex

class UnitActionThunk(private val action:()->Unit) : ()->Unit {
    override fun invoke() {
        action()
    }
}
