/*
 * Holds a user's profile answers for personalization, read from JSON with skin_worry mapped to
 * skinConcerns. availablePersonalize tells whether every needed answer is present.
 * getPersonalizeName builds a one-line summary from the answers and the app's string resources.
 */
package com.welroza.mybeautip.models.dto

import android.content.res.Resources
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import app.feed.filter.Gender
import app.feed.filter.Season
import app.feed.filter.Shade
import app.feed.filter.SkinToneShade
import app.feed.filter.SkinType
import app.feed.filter.Undertone
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.util.BaseApplication
import com.welroza.mybeautip.util.parseDateOrDefault
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class AdditionalInformationItem(
    val genderType: Gender? = null,
    val birthday: String? = null,
    val skinType: SkinType? = null,
    val skinToneType: SkinToneShade? = null,
    val skinToneColor: Undertone? = null,
    val skinToneBrightness: Shade? = null,
    val personalColorType: Season? = null,
    @SerializedName("skin_worry") val skinConcerns: Set<SkinConcerns>? = null,
) {

    /**
     * Skin tone counts as answered through skinToneType alone or through both skinToneColor and
     * skinToneBrightness; every other field must be non-null.
     */
    fun availablePersonalize() = genderType != null && birthday != null && skinType != null &&
            (skinToneType != null || (skinToneColor != null && skinToneBrightness != null)) && personalColorType != null && skinConcerns != null

    /**
     * Builds "age•skin type•[skin tone•]personal colour" with widened bullets; skinToneColor and
     * skinToneBrightness never appear in it.
     */
    fun getPersonalizeName(): AnnotatedString {
        val strings: Resources = BaseApplication.res
        return try {
            val current = Calendar.getInstance()
            val birthDate = Calendar.getInstance()
            // A null birthday sets a null Date, which Calendar rejects with an exception, so the
            // result is empty.
            birthDate.time = birthday?.parseDateOrDefault()

            // Age is only the year difference, so a gap of 30 years gives 30 even before this
            // year's birthday.
            val custom = current[Calendar.YEAR] - birthDate[Calendar.YEAR]
            buildAnnotatedString {
                append(custom.toString())

                withStyle(SpanStyle(letterSpacing = 0.3.em)) {
                    append("\u2022")
                }
                // A null skinType or personalColorType passes 0, which is not a valid resource.
                // getString throws and the whole result is empty, not partial.
                append(strings.getString(skinType?.label ?: 0))
                withStyle(SpanStyle(letterSpacing = 0.3.em)) {
                    append("\u2022")
                }
                skinToneType?.let {
                    append(strings.getString(it.label))
                    withStyle(SpanStyle(letterSpacing = 0.3.em)) {
                        append("\u2022")
                    }
                }
                append(strings.getString(personalColorType?.label ?: 0))
            }
        } catch (e: Exception) {
            // Any failure while building, including a missing resource, gives an empty string.
            buildAnnotatedString { }
        }
    }

}
