/*
 * Wraps a single Boolean value as an immutable like entity.
 */
package com.welroza.mybeautip.models.entity

data class Like(val bool: Boolean)
