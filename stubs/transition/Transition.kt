// Stand-in for the streaming engine's transition settings (see engine/StreamEngine.kt).
package transition

class Transition {
    var duration = 0L; private set
    var imageEnter = Motion.NONE; private set
    var imageExit = Motion.NONE; private set
    var cameraEnter = Motion.NONE; private set
    var cameraExit = Motion.NONE; private set
    var ratio = 0f; private set
    var pipTop = 0f; private set
    var pipRight = 0f; private set

    fun setDuration(duration: Long) { this.duration = duration }
    fun setImageEnter(motion: Motion) { imageEnter = motion }
    fun setImageExit(motion: Motion) { imageExit = motion }
    fun setCameraEnter(motion: Motion) { cameraEnter = motion }
    fun setCameraExit(motion: Motion) { cameraExit = motion }
    fun setRatio(percent: Float) { ratio = percent }
    fun setPipTop(percent: Float) { pipTop = percent }
    fun setPipRight(percent: Float) { pipRight = percent }
}
