/*
 * Pairs a message string with a ParticipantId payload.
 */
package com.welroza.flipflop.api.model

class BlockParticipantResponse(
    val message: String,
    val data: ParticipantId)
