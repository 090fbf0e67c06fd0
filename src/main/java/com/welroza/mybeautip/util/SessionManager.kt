package com.welroza.mybeautip.util

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welroza.mybeautip.models.dto.ItemCheckDaily
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.PopupInfo
import com.welroza.mybeautip.models.entity.TokenResponse
import com.welroza.mybeautip.models.entity.VodSort

/**
 * The signed-in session (tokens and member) and the device's own settings, kept in the
 * "UserManager" preferences that BaseApplication hands to init() before anything else runs.
 */
object SessionManager {

    /**
     * State of the stored access token at start. null means no token is stored at all.
     */
    enum class TokenStatus {
        VALID,
        // Past half its lifetime: renewed at start before it lapses mid-session.
        UPDATE,
        EXPIRED
    }

    /**
     * How the member signed in. The name is what lastSocial and currentUser hold.
     */
    enum class LoginType {
        LOGIN,
        GOOGLE,
        FACEBOOK,
        LINE
    }

    // The server gives no expiry with its tokens, so a token is taken to live one hour from the
    // moment it was saved.
    private const val ACCESS_TOKEN_LIFETIME = 60 * 60 * 1000L

    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_TOKEN_SAVED_AT = "token_saved_at"
    private const val KEY_IS_LOGIN = "is_login"
    private const val KEY_CURRENT_USER = "current_user"
    private const val KEY_LAST_SOCIAL = "last_social"
    private const val KEY_MEMBER_ID = "member_id"
    private const val KEY_USERNAME = "username"
    private const val KEY_TAG = "tag"
    private const val KEY_EMAIL = "email"
    private const val KEY_AVATAR_URL = "avatar_url"
    private const val KEY_PHONE_NUMBER = "phone_number"
    private const val KEY_PUSHABLE = "pushable"
    private const val KEY_USER_NAME = "user_name"
    private const val KEY_FCM_TOKEN = "fcm_token"
    private const val KEY_IN_PROGRESS_LIVE_ID = "in_progress_live_id"
    private const val KEY_KEYBOARD_HEIGHT = "keyboard_height"
    private const val KEY_ON_BOARDING = "on_boarding"
    private const val KEY_VOD_SORT = "vod_sort"
    private const val KEY_LIVE_CALENDAR_DAY_MODE = "live_calendar_day_mode"
    private const val KEY_PHOTO_POST_POINT = "photo_post_point"
    private const val KEY_POPUP_LIST_INFO = "popup_list_info"
    private const val KEY_LAST_POPUP_INFO = "last_popup_info"

    // The keys of the signed-in member, cleared on logout.
    private val memberKeys = listOf(
        KEY_IS_LOGIN, KEY_CURRENT_USER, KEY_MEMBER_ID, KEY_USERNAME, KEY_TAG, KEY_EMAIL,
        KEY_AVATAR_URL, KEY_PHONE_NUMBER, KEY_PUSHABLE, KEY_USER_NAME, KEY_IN_PROGRESS_LIVE_ID
    )

    private val gson = Gson()
    private val popupInfoMapType = object : TypeToken<Map<String, PopupInfo>>() {}.type

    private lateinit var prefs: SharedPreferences

    val instance: SessionManager
        get() = this

    fun init(preferences: SharedPreferences) {
        prefs = preferences
    }

    // Session and tokens

    val isLogin: Boolean
        get() = prefs.getBoolean(KEY_IS_LOGIN, false)

    /** The Authorization header value for the stored access token, or null without one. */
    val authValue: String?
        get() = prefs.getString(KEY_ACCESS_TOKEN, null)?.let { "bearer $it" }

    fun getRefreshToken(): String? = prefs.getString(KEY_REFRESH_TOKEN, null)

    val tokenStatus: TokenStatus?
        get() {
            if (prefs.getString(KEY_ACCESS_TOKEN, null) == null) return null
            val age = System.currentTimeMillis() - prefs.getLong(KEY_TOKEN_SAVED_AT, 0L)
            return when {
                age >= ACCESS_TOKEN_LIFETIME -> TokenStatus.EXPIRED
                age >= ACCESS_TOKEN_LIFETIME / 2 -> TokenStatus.UPDATE
                else -> TokenStatus.VALID
            }
        }

    /**
     * Keeps both tokens. A token without a refresh token (a client token, or a refresh that does
     * not rotate it) leaves the stored refresh token as it is.
     */
    fun saveToken(token: TokenResponse) {
        prefs.edit().apply {
            putString(KEY_ACCESS_TOKEN, token.accessToken)
            token.refreshToken?.let { putString(KEY_REFRESH_TOKEN, it) }
            putLong(KEY_TOKEN_SAVED_AT, System.currentTimeMillis())
        }.apply()
    }

    fun login(loginType: LoginType, token: TokenResponse) {
        saveToken(token)
        prefs.edit()
            .putBoolean(KEY_IS_LOGIN, true)
            .putString(KEY_CURRENT_USER, loginType.name)
            .apply()
    }

    /**
     * Signs the member out and drops the refresh token, so the session can no longer be renewed.
     * The access token stays until a login or a client token replaces it, and lastSocial and the
     * device settings stay.
     */
    fun logout() {
        prefs.edit().apply {
            memberKeys.forEach { remove(it) }
            remove(KEY_REFRESH_TOKEN)
        }.apply()
    }

    /**
     * Ends the whole session, access token included: requests go out with the client's own
     * header until a client token is saved, and the next start asks for one.
     */
    fun forceLogout() {
        logout()
        prefs.edit()
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_TOKEN_SAVED_AT)
            .apply()
    }

    /** Ends the session and carries on as a guest with the given client token. */
    fun logoutWithToken(token: TokenResponse) {
        forceLogout()
        saveToken(token)
    }

    // Member

    /** Stores the member's profile and the social login it came through (null clears it). */
    fun updateMember(member: Member, lastSocial: String?) {
        prefs.edit()
            .putLong(KEY_MEMBER_ID, member.id)
            .putString(KEY_USERNAME, member.username)
            .putString(KEY_TAG, member.tag)
            .putString(KEY_EMAIL, member.email)
            .putString(KEY_AVATAR_URL, member.avatarUrl)
            .putString(KEY_PHONE_NUMBER, member.phoneNumber)
            .putBoolean(KEY_PUSHABLE, member.pushable)
            .putString(KEY_LAST_SOCIAL, lastSocial)
            .apply()
    }

    val memberId: Long
        get() = prefs.getLong(KEY_MEMBER_ID, 0L)

    val username: String
        get() = prefs.getString(KEY_USERNAME, null).orEmpty()

    val tag: String?
        get() = prefs.getString(KEY_TAG, null)

    var email: String?
        get() = prefs.getString(KEY_EMAIL, null)
        set(value) = prefs.edit().putString(KEY_EMAIL, value).apply()

    val avatarUrl: String?
        get() = prefs.getString(KEY_AVATAR_URL, null)

    fun setPhoneNumber(phoneNumber: String?) {
        prefs.edit().putString(KEY_PHONE_NUMBER, phoneNumber).apply()
    }

    fun setPushable(pushable: Boolean) {
        prefs.edit().putBoolean(KEY_PUSHABLE, pushable).apply()
    }

    /** The buyer's name for payments; empty until the member enters one. */
    var userName: String
        get() = prefs.getString(KEY_USER_NAME, null).orEmpty()
        set(value) = prefs.edit().putString(KEY_USER_NAME, value).apply()

    /** The LoginType name of the signed-in member, null when signed out. */
    val currentUser: String?
        get() = prefs.getString(KEY_CURRENT_USER, null)

    /** The LoginType name of the last social login; kept after logout. */
    val lastSocial: String?
        get() = prefs.getString(KEY_LAST_SOCIAL, null)

    // Device settings

    var fcmToken: String?
        get() = prefs.getString(KEY_FCM_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_FCM_TOKEN, value).apply()

    /** The id of the live this member is broadcasting, 0 when none. */
    val inProgressLiveId: Long
        get() = prefs.getLong(KEY_IN_PROGRESS_LIVE_ID, 0L)

    fun setInProgressLiveId(liveId: Long) {
        prefs.edit().putLong(KEY_IN_PROGRESS_LIVE_ID, liveId).apply()
    }

    /** The last measured keyboard height in pixels, 0 until one is measured. */
    fun getKeyboardHeight(): Int = prefs.getInt(KEY_KEYBOARD_HEIGHT, 0)

    fun setKeyboardHeight(height: Int) {
        prefs.edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply()
    }

    /** True until the onboarding has been finished once. */
    val isOnBoarding: Boolean
        get() = prefs.getBoolean(KEY_ON_BOARDING, true)

    fun setOnBoarding(onBoarding: Boolean) {
        prefs.edit().putBoolean(KEY_ON_BOARDING, onBoarding).apply()
    }

    /** The VodSort type (its label's string id) last picked; newest first by default. */
    val vodSort: Int
        get() = prefs.getInt(KEY_VOD_SORT, VodSort.CREATED_AT.type)

    fun setVodSort(type: Int) {
        prefs.edit().putInt(KEY_VOD_SORT, type).apply()
    }

    var liveCalendarDayMode: Boolean
        get() = prefs.getBoolean(KEY_LIVE_CALENDAR_DAY_MODE, false)
        set(value) = prefs.edit().putBoolean(KEY_LIVE_CALENDAR_DAY_MODE, value).apply()

    /** The daily check behind the photo post tooltip. */
    var photoPostPoint: ItemCheckDaily?
        get() = prefs.getString(KEY_PHOTO_POST_POINT, null)?.let { gson.fromJson(it, ItemCheckDaily::class.java) }
        set(value) = prefs.edit().putString(KEY_PHOTO_POST_POINT, value?.let { gson.toJson(it) }).apply()

    /** Popup notices already shown, by notice id. */
    var popupListInfo: Map<String, PopupInfo>
        get() = readPopupInfo(KEY_POPUP_LIST_INFO)
        set(value) = writePopupInfo(KEY_POPUP_LIST_INFO, value)

    /** The last bottom popup shown, by member id. */
    var lastPopupInfo: Map<String, PopupInfo>
        get() = readPopupInfo(KEY_LAST_POPUP_INFO)
        set(value) = writePopupInfo(KEY_LAST_POPUP_INFO, value)

    fun removePopupInfo() {
        prefs.edit()
            .remove(KEY_POPUP_LIST_INFO)
            .remove(KEY_LAST_POPUP_INFO)
            .apply()
    }

    private fun readPopupInfo(key: String): Map<String, PopupInfo> =
        prefs.getString(key, null)?.let { gson.fromJson<Map<String, PopupInfo>>(it, popupInfoMapType) } ?: emptyMap()

    private fun writePopupInfo(key: String, value: Map<String, PopupInfo>) {
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }
}
