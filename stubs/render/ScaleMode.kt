// Stand-in for the streaming engine's scale modes (see engine/StreamEngine.kt).
package render

enum class ScaleMode { NONE, CENTER_FIT, CENTER_CROP, FILL }
