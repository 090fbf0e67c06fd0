/*
 * A mapper that ignores its input and always returns null.
 */
package com.welroza.mybeautip.domain.home

object NullResultMapper : (Any?) -> Nothing?{
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
