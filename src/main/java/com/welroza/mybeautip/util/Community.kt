package com.welroza.mybeautip.util

import java.net.URLConnection

/** A path or URL whose file name names a video type (mp4, mov, ...). */
fun String.isVideoFormat(): Boolean =
    URLConnection.guessContentTypeFromName(substringBefore('?'))?.startsWith("video/") == true
