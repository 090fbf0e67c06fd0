/*
 * Mutable data class with two flags; by default noChat is false and requireChat is true.
 */
package com.welroza.flipflop.api.model

data class CreateStartRequest(var noChat: Boolean = false,
                         var requireChat: Boolean = true)
