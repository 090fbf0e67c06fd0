// Stand-in for the streaming engine's colour tone filter (see engine/StreamEngine.kt): it only
// carries the tone number that the engine would render with.
package filter

class ToneFilter(val tone: Int) {
    fun build(): ToneFilter = this
}
