/*
 * Filter choices: NO_FILTER plus five named color tones.
 */
package com.welroza.flipflop;

public enum FFFilterType {
    NO_FILTER, TONE_DARK, TONE_DRAMATIC_COOL, TONE_VIVID_DARK, TONE_VIVID_WARM, TONE_WARM
}
