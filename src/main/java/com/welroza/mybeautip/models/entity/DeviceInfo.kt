/*
 * Describes the device and app in plain fields; deviceOs defaults to "android" and pushable may be
 * null.
 */
package com.welroza.mybeautip.models.entity

class DeviceInfo(
    val deviceId: String,
    val deviceOs: String = "android",
    val deviceOsVersion: String,
    val deviceName: String,
    val deviceLanguage: String,
    val deviceTimezone: String,
    val appVersion: String,
    val pushable: Boolean?
)
