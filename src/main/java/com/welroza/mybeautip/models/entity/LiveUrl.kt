/*
 * Holds one URL string, compared by value as a data class.
 */
package com.welroza.mybeautip.models.entity

data class LiveUrl(val url : String)
