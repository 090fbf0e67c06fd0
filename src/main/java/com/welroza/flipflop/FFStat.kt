/*
 * Holds chat statistics relayed to listeners; totalWatchCount defaults to -1.
 */
package com.welroza.flipflop

class FFStat(val participantCount: Int, val totalWatchCount: Int = -1) {
}
