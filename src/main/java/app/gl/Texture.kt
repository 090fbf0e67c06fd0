package app.gl

/**
 * A GL object that is bound before use and unbound afterwards.
 */
interface Texture {
    fun bind()
    fun unbind()
}
