package app.gl

import java.nio.Buffer

// Performs no checks
fun Buffer.check() {
}
