/*
 * Wraps the splash-time network calls as cold Flows: version check, token refresh, client
 * authentication, device registration and fetching the current member. Each flow sends its request
 * only when collected and passes the response through throwOnErrorResponse. It emits the result if
 * it is non-null and otherwise completes with no item, so collectors must handle an empty flow.
 * registerDevice differs by reading device details when it is called rather than when it is
 * collected.
 */
package com.welroza.mybeautip.domain.splash

import android.os.Build
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.api.TokenService
import com.welroza.mybeautip.models.entity.DeviceInfo
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.TokenResponse
import com.welroza.mybeautip.models.entity.Versions
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Calendar
import java.util.Locale

class SplashRepository(private val service: ApiService,
                       private val tokenService: TokenService) {

    fun checkVersion(deviceOs: String, appVersion: String): Flow<Versions> {
        return flow {
            val resp = throwOnErrorResponse(
                service.checkVersion(deviceOs, appVersion)
            )

            resp?.let {
                emit(it)
            }
        }
    }

    fun refreshToken(token: String): Flow<TokenResponse> {
        return flow {
            val resp = throwOnErrorResponse(
                tokenService.refreshAuth("refresh_token", "YOUR_CLIENT_ID", token)
            )
            resp?.let {
                emit(it)
            }
        }
    }

    fun registerDevice(token: String, isGrant: Boolean?): Flow<DeviceInfo> {
        val osVersion = Build.VERSION.RELEASE
        val model = Build.MODEL
        val lang = Locale.getDefault().language
        // take(4) keeps at most four characters, so a two-letter code such as en passes unchanged.
        val locale = lang.take(4)
        // Time zone ID string from the default calendar, for example Asia/Seoul.
        val tz = Calendar.getInstance().timeZone.id
        val appVersion = "3.20231218.107"
        // The second constructor parameter keeps its default value.
        val deviceInfo = DeviceInfo(
            token,
            deviceOsVersion = osVersion,
            deviceName = model,
            deviceLanguage = locale,
            deviceTimezone = tz,
            appVersion = appVersion,
            pushable = isGrant
        )

        // deviceInfo is captured once, so collecting this flow again re-sends the same snapshot.
        return flow {
            val resp = throwOnErrorResponse(
                service.registerDevice(deviceInfo)
            )
            resp?.let {
                emit(it)
            }
        }
    }

    fun fetchMember(): Flow<Member> {
        return flow {
            val resp = throwOnErrorResponse(
                service.getMe()
            )
            resp?.let {
                emit(it)
            }
        }
    }

    fun authClient(): Flow<TokenResponse> {
        return flow {
            val resp = throwOnErrorResponse(
                tokenService.authClient("client")
            )
            resp?.let {
                emit(it)
            }
        }
    }
}
