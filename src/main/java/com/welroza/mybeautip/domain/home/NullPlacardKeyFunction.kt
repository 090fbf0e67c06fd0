/*
 * Maps any item, null included, to null and never returns anything else.
 */
package com.welroza.mybeautip.domain.home

object NullPlacardKeyFunction : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?) = null

}
