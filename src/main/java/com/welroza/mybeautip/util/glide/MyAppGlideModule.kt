package com.welroza.mybeautip.util.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import n0.g
import svg.SvgDecoder
import svg.SvgDrawableTranscoder
import rj.z_2
import x0.a_2
import java.io.InputStream
import java.util.concurrent.TimeUnit

class MyAppGlideModule : a_2() {

    override fun c(): Boolean = false

    override fun a(context: Context, glide: Glide, registry: Registry) {
        // OkHttpUrlLoader gets its own client here, so image fetches that stall fail after the
        // 5-second limits.
        registry
            .u(g::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(z_2.a_2()
                .e(5, TimeUnit.SECONDS) // 컨넥션 타임아웃 5초
                .L(5, TimeUnit.SECONDS) // 읽기 타임아웃 5초
                .d()))
            .t(i1.g::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .c(InputStream::class.java, i1.g::class.java, SvgDecoder())
    }
}
