/*
 * Applies the mapper to the item at a given index and returns the result.
 */
package com.welroza.mybeautip.domain.home

import java.util.List

class IndexedItemMapper(private val mapper: (Any?) -> Any?,
                        private val items: List<Any?>) : (Int) -> Any?{
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
