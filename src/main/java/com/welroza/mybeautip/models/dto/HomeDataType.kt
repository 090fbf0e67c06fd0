package com.welroza.mybeautip.models.dto

/**
 * Kind of a HomeData section. Nothing in the app names a constant, so none is declared.
 */
enum class HomeDataType
