/*
 * Holds one member's profile in a follow list and turns it into a one-line summary for display.
 * Gson reads the skin concerns list from the skin_worries key. The other fields use their own
 * names. Only personalizeName needs the application context, because it turns each label resource
 * id into text.
 */
package com.welroza.mybeautip.models.entity

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import com.google.gson.annotations.SerializedName
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.util.BaseApplication
import app.feed.filter.Gender
import app.feed.filter.Season
import app.feed.filter.SkinToneShade
import app.feed.filter.SkinType

data class FollowInfoItem(
    val age: Int,
    val avatarUrl: String,
    val id: Long,
    val level: Int,
    val username: String,
    val genderType: Gender,
    val skinType: SkinType,
    val skinTone: SkinToneShade,
    val personalColor: Season,
    @SerializedName("skin_worries")
    val skinConcerns: List<SkinConcerns>,
    val relationInfo: RelationInfo
){
    // Age, skin type, skin tone and personal color separated by spaced bullets; empty if a label can't be resolved
    val personalizeName: AnnotatedString
        get() {
            // The getter runs on every read, so it builds a new string each time.
            val context = BaseApplication.instance
            return try {
                buildAnnotatedString {

                    // Age goes in as a bare number with no unit, so age 25 yields "25•" followed
                    // by the skin type text.
                    append(age.toString())
                    // The 0.3em letter spacing applies only inside this span, so only the bullet's
                    // spacing is widened.
                    withStyle(style = SpanStyle(letterSpacing = 0.3.em)) {
                        append("•")
                    }

                    append(context.getString(skinType.label))

                    withStyle(style = SpanStyle(letterSpacing = 0.3.em)) {
                        append("•")
                    }

                    append(context.getString(skinTone.label))

                    withStyle(style = SpanStyle(letterSpacing = 0.3.em)) {
                        append("•")
                    }

                    append(context.getString(personalColor.label))
                }

            }catch (e: Exception){
                // Any Exception thrown while resolving a label lands here, so a partial summary is
                // never returned.
                buildAnnotatedString {

                }
            }
        }
}
