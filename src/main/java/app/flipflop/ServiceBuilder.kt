package app.flipflop

import com.welroza.flipflop.BuildConfig
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.api.util.NullOnEmptyConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the SDK's Retrofit services for one base URL. Every request of [getService] carries the
 * current token as a Bearer header once one is set; [getStorageService] sends no token, because
 * its uploads go to pre-signed URLs.
 */
class ServiceBuilder(private val baseUrl: String = "https://" + BuildConfig.SERVER_DOMAIN) {

    @Volatile
    private var token: String? = null

    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = token?.let {
                chain.request().newBuilder().header("Authorization", "Bearer $it").build()
            } ?: chain.request()
            chain.proceed(request)
        }
        .build()

    private fun retrofit(httpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(httpClient)
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(Jsons.gson()))
        .build()

    fun <T> getService(service: Class<T>): T = retrofit(client).create(service)

    fun <T> getStorageService(service: Class<T>): T = retrofit(OkHttpClient()).create(service)

    fun setToken(token: String?) {
        this.token = token
    }

    fun updateToken(token: String?) = setToken(token)
}
