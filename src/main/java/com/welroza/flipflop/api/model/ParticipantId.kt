/*
 * Wraps one participant id string under the participantId field.
 */
package com.welroza.flipflop.api.model

class ParticipantId(val participantId: String)
