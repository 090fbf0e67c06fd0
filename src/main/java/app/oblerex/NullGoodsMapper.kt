package app.oblerex

/** 항상 null 을 반환하는 람다 */
object NullGoodsMapper : (Any?) -> Nothing? {
    /**
     * The argument is ignored, and the result is always null for any input.
     */
    override fun invoke(p1: Any?) = null
}
