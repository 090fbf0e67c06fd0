/*
 * Configures the app's Glide registry. URL loads go through an OkHttp client with 5-second connect
 * and read timeouts. SVG support is added: an InputStream is decoded to SVG by SvgDecoder, then
 * transcoded to a PictureDrawable.
 */
package com.welroza.mybeautip.util.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import okhttp3.OkHttpClient
import svg.SvgDecoder
import svg.SvgDrawableTranscoder
import java.io.InputStream
import java.util.concurrent.TimeUnit

class MyAppGlideModule : AppGlideModule() {

    /**
     * Glide modules declared in the manifest are not loaded.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Replace swaps out the default loader for GlideUrl. Append places the SVG decoder after
        // the decoders already registered for InputStream.
        registry
            .replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS) // 컨넥션 타임아웃 5초
                .readTimeout(5, TimeUnit.SECONDS) // 읽기 타임아웃 5초
                .build()))
            .register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
