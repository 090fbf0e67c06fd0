// Stand-in for the streaming engine's image/camera transitions (see engine/StreamEngine.kt).
package transition

enum class Motion {
    NONE, HIDE, SHOW, FADE_IN, FADE_OUT,
    SLIDE_IN_LEFT, SLIDE_IN_RIGHT, SLIDE_IN_TOP, SLIDE_IN_BOTTOM,
    SLIDE_OUT_LEFT, SLIDE_OUT_RIGHT, SLIDE_OUT_TOP, SLIDE_OUT_BOTTOM,
    SLIDE_IN_HALF_TOP, SLIDE_IN_HALF_BOTTOM, SLIDE_OUT_HALF_TOP, SLIDE_OUT_HALF_BOTTOM,
    TO_PIP, FROM_PIP,
}
