package app.gltexture

import android.opengl.GLES20
import app.gl.GlChecks
import app.gl.Texture
import app.gl.TextureUtils
import app.gl.defaults.GlTextureDefaults

/**
 * OpenGL ES texture wrapper.
 * 
 * Creates or wraps a texture, binds and unbinds it, and deletes it on request.
 */
class GlTexture private constructor(
    private val unit: Int,
    val target: Int,
    textureId: Int?,
    val width: Int?,
    val height: Int?,
    val format: Int?,
    internalFormat: Int?,
    val type: Int?
) : Texture {

    /** The OpenGL texture ID assigned to this texture */
    val textureId: Int

    /**
     * Creates a new texture, or wraps an existing texture ID.
     * 
     * @param unit The OpenGL texture unit (TEXTURE0, TEXTURE1, etc.)
     * @param target The texture target (usually GL_TEXTURE_2D)
     * @param textureId Optional existing texture ID (creates new if null)
     */
    constructor (
        unit: Int = GlTextureDefaults.defaultUnit,
        target: Int = GlTextureDefaults.defaultTarget,
        textureId: Int? = null
    ) : this(unit, target, textureId, null, null, null, null, null)

    /**
     * A null textureId creates a texture and configures it here. A given ID is wrapped as is, with
     * no parameters or storage changed.
     */
    init {
        if (textureId == null) {
            // Create new texture
            val res = intArrayOf(0)
            // Writes one new texture name into res[0].
            GLES20.glGenTextures(1, res, 0)
            GlChecks.checkError("glGenTextures")
            this.textureId = res[0]

            // Configure texture while it is bound
            TextureUtils.withBinding(this) {
                // Initialize texture storage if dimensions and formats are provided
                if (
                    width != null &&
                    height != null &&
                    format != null &&
                    internalFormat != null &&
                    type != null
                ) {
                    // Runs only when all five values are set. The secondary constructor passes
                    // null for each, so through it no storage is allocated. Level 0 with border 0,
                    // and null pixels allocate storage without uploading data.
                    GLES20.glTexImage2D(
                        target,
                        0,
                        internalFormat,
                        width,
                        height,
                        0,
                        format,
                        type,
                        null
                    )
                }

                // Apply default filtering and wrapping parameters
                GLES20.glTexParameterf(
                    target,
                    GlTextureDefaults.minFilterName,
                    GlTextureDefaults.minFilter
                )
                // Filtering is set explicitly. Without it, the GL default minification filter uses
                // mipmaps, which are never created here.
                GLES20.glTexParameterf(
                    target,
                    GlTextureDefaults.magFilterName,
                    GlTextureDefaults.magFilter
                )

                // The same wrap mode applies to both S and T.
                val wrap = GlTextureDefaults.wrapMode
                GLES20.glTexParameteri(target, GlTextureDefaults.wrapSName, wrap)
                GLES20.glTexParameteri(target, GlTextureDefaults.wrapTName, wrap)
                // One check covers all parameter calls above.
                GlChecks.checkError("glTexParameter")
            }
        } else {
            // Use existing texture ID
            this.textureId = textureId
        }
    }

    /**
     * Unbinds the texture and resets to default texture unit.
     */
    override fun unbind() {
        // Clears the binding on whichever unit is active, which is this texture's unit right after
        // bind().
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GlTextureDefaults.defaultUnit)
        GlChecks.checkError("unbind")
    }

    /**
     * Activates the texture unit and binds this texture.
     */
    override fun bind() {
        // The unit must be active first, or the texture binds to whatever unit was active before.
        GLES20.glActiveTexture(unit)
        GLES20.glBindTexture(target, textureId)
        GlChecks.checkError("bind")
    }

    /**
     * Deletes the OpenGL texture and frees GPU resources.
     * 
     * Should be called when the texture is no longer needed.
     */
    fun delete() {
        // Also deletes wrapped IDs that this instance did not create.
        val res = intArrayOf(textureId)
        GLES20.glDeleteTextures(1, res, 0)
    }

}
