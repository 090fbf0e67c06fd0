/*
 * Wraps a no-argument lambda as a Function0 that runs it on each call.
 */
package com.welroza.mybeautip.domain.home

class UnitActionForwarder(private val action: () -> Unit) : Function0<Unit> {

    override fun invoke() = action.invoke()

}
