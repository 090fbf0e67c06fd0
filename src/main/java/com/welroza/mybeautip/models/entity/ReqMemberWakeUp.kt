/*
 * Immutable request carrying one Long number, with equality comparing that number.
 */
package com.welroza.mybeautip.models.entity

data class ReqMemberWakeUp(
        val number: Long
)
