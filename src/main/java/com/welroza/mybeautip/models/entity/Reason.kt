/*
 * Wraps one reason string; as a plain class it has no value-based equals or toString.
 */
package com.welroza.mybeautip.models.entity

class Reason(val reason: String)
