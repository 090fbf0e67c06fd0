package koin.android

import android.util.Log
import xk.b_2
import xk.c_2

class AndroidLogger(level: b_2) : c_2(level) {
    override fun h(level: b_2, msg: String) {
        // Messages below the configured level are dropped, and any level without its own branch is
        // logged as an error.
        if (this.e() <= level) {
            when (level) {
                b_2.DEBUG -> Log.d("[Koin]", msg)
                b_2.INFO -> Log.i("[Koin]", msg)
                b_2.ERROR -> Log.e("[Koin]", msg)
                else -> Log.e("[Koin]", msg)
            }
        }
    }
}
