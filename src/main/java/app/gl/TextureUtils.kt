package app.gl

object TextureUtils {
    /**
     * Binds [texture], runs [block] and unbinds it again.
     */
    fun withBinding(texture: Texture, block: () -> Unit) {
        texture.bind()
        block()
        texture.unbind()
    }
}
