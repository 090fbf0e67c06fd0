/*
 * Lets an action go ahead at most about rate times per second by requiring that more than
 * 1000/rate milliseconds pass between accepted calls.
 */
package flipflop.sdk

class RateLimiter(rate: Long = 5) {
    private val intervalMillis: Long
    private var lastFiredMillis: Long = 0

    init {
        // Integer division: rate 5 gives 200 ms and rate 3 gives 333 ms; rate 0 throws
        // ArithmeticException.
        intervalMillis = 1000 / rate
    }

    fun tryAcquire(): Boolean {
        if (lastFiredMillis + intervalMillis < System.currentTimeMillis()) {
            lastFiredMillis = System.currentTimeMillis()
            return true
        }

        return false
    }
}
