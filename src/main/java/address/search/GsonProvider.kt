/*
 * Holds two shared Gson instances that both read and write Date through DateAdapter. gsonSnakeCase
 * also maps camelCase property names to lower_case_with_underscores JSON keys, while gson keeps
 * names as declared.
 */
package address.search

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welroza.mybeautip.util.DateAdapter

import java.util.Date

object GsonProvider {
    val gsonSnakeCase: Gson =
        GsonBuilder().apply {
            setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            registerTypeAdapter(Date::class.java, DateAdapter())
        }.create()

    val gson: Gson =
        GsonBuilder().apply {
            registerTypeAdapter(Date::class.java, DateAdapter())
        }.create()
}
