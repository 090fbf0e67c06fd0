/*
 * Wraps a single required filename string.
 */
package com.welroza.flipflop.api.model

class CreateTranscodeRequest(val filename: String)
