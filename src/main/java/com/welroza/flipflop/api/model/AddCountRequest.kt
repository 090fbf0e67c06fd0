/*
 * Holds one count value, which is 1 when the caller gives none.
 */
package com.welroza.flipflop.api.model

class AddCountRequest(val count: Long = 1)
