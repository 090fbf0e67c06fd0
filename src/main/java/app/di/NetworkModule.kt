package app.di

import android.app.Application
import com.google.gson.GsonBuilder
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.api.JusoService
import com.welroza.mybeautip.api.TokenService
import com.welroza.mybeautip.api.UploadService
import address.search.GsonProvider
import app.drabero.FeedUploader
import coroutine.dispatcher.CoroutineDispatchers
import coroutine.dispatcher.DefaultCoroutineDispatchers
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Plain factory functions: each call builds a new instance, so services share a client or Retrofit
 * only when callers pass the same object.
 */
object NetworkModule {
    // The servers' addresses: the system properties mybeautip.api.url and mybeautip.juso.url point them
    // elsewhere (the start command and the tests point them at the stub servers).
    private val apiBaseUrl = System.getProperty("mybeautip.api.url", "https://api.service.example")
    private val jusoBaseUrl = System.getProperty("mybeautip.juso.url", "https://www.juso.go.kr")

    // API 클라이언트 구성에 필요한 AuthInterceptor Component
    fun provideAuthInterceptor(): AuthInterceptor {
        return AuthInterceptor()
    }

    fun provideDataSource(): CoroutineDispatchers {
        return DefaultCoroutineDispatchers()
    }

    // API 클라이언트 구성 (OkHttpClient client)
    fun provideApiClient(
            authInterceptor: AuthInterceptor,
            tokenAuthenticator: TokenAuthenticator
    ): OkHttpClient {
        // AuthInterceptor sets headers on every request, and TokenAuthenticator is asked for a
        // retry request when a response comes back with an auth challenge.
        return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                // 로깅 인터셉터는 생성만 하고 등록하지 않음
                .apply { HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BODY) } }
                .addInterceptor(authInterceptor)
                .authenticator(tokenAuthenticator)
                .build()
    }

    // 주소 검색(juso) 서비스
    fun provideJusoService(client: OkHttpClient): JusoService {
        // Juso gets its own Gson, which skips fields marked @RuntimeQualifier, instead of the
        // snake-case instance used for the main API.
        val gson = GsonBuilder()
        gson.setExclusionStrategies(ExcludeFieldSkipper(RuntimeQualifier::class.java))

        // The passed client is reused, so its timeouts, interceptors and authenticator also apply
        // to juso calls.
        return Retrofit.Builder()
                .baseUrl(jusoBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .build()
                .create(JusoService::class.java)
    }

    /**
     * Same base URL as the token and upload Retrofits; the three differ only in the client they
     * wrap.
     */
    fun provideApiRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gsonSnakeCase))
            .build()
    }

    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    /**
     * =====================================================
     * Refresh Token API 설정들
     * =====================================================
     */
    // refresh token 갱신을 처리하는 authenticator
    fun provideTokenAuthenticator(service: TokenService): TokenAuthenticator = TokenAuthenticator(service)

    // refresh token과 관련된 기본 client 설정
    fun provideTokenClient(authInterceptor: AuthInterceptor): OkHttpClient {
        // No authenticator here, so a 401 from the refresh call itself comes back to
        // TokenAuthenticator instead of starting another refresh inside it.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            // 로깅 인터셉터는 생성만 하고 등록하지 않음
            .apply { HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BODY) } }
            .addInterceptor(authInterceptor)
            .build()
    }

    // refresh token과 관련된 retrofit 설정
    fun provideTokenRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gsonSnakeCase))
            .build()
    }

    // refresh token과 관련된 service 설정
    fun provideTokenService(retrofit: Retrofit): TokenService {
        return retrofit.create(TokenService::class.java)
    }

    /**
     * =====================================================
     * Upload 관련 API 설정들
     * =====================================================
     */
    fun provideUploadClient(authInterceptor: AuthInterceptor, tokenAuthenticator: TokenAuthenticator): OkHttpClient {
        // Timeouts are 60 seconds instead of 30. ProgressInterceptor is a network interceptor, so
        // it wraps the body on every network attempt, including the retry after a token refresh.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            // 로깅 인터셉터는 생성만 하고 등록하지 않음
            .apply { HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BODY) } }
            .addInterceptor(authInterceptor)
            .authenticator(tokenAuthenticator)
            .addNetworkInterceptor(ProgressInterceptor())
            .build()
    }

    fun provideUploadRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gsonSnakeCase))
            .build()
    }

    fun provideUploadService(retrofit: Retrofit): UploadService = retrofit.create(UploadService::class.java)

    /**
     * The application context is passed, so FeedUploader keeps a context that outlives any single
     * activity.
     */
    fun provideUploadManager(service: UploadService, application: Application): FeedUploader {
        return FeedUploader(service, application.applicationContext)
    }
}
