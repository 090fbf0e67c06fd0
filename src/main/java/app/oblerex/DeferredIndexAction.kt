package app.oblerex

/** 주어진 index 로 action 을 호출하는 람다 */
class DeferredIndexAction(private val action: (Int) -> Unit, private val index: Int) : () -> Unit {
    /**
     * The index is fixed at construction, so every call passes that same value.
     */
    override fun invoke() = action(index)
}
