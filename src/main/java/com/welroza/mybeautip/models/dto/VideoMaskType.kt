package com.welroza.mybeautip.models.dto

/**
 * Mask shape of a video category, read from the server by name. No constant is named anywhere in
 * the app, so none is declared; Gson reads an unknown name as null.
 */
enum class VideoMaskType
