package survey

/** Forwards each call to [action]. */
public class UnitActionAdapter(private val action: () -> Unit) : () -> Unit {
    /**
     * Each call runs action once; nothing is kept between calls.
     */
    override operator fun invoke() = action.invoke()
}
