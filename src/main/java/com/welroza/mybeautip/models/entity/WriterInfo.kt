/*
 * Describes a writer's profile (age, avatar, level, name, gender, skin and color traits, skin
 * concerns, relation info) and parcels it in a fixed field order. It also builds a short styled
 * summary line. Enums travel as their names, and the concern list as a count plus entries.
 * RelationInfo comes last, through its own CREATOR, and Gson maps the JSON key skin_worries onto
 * skinConcerns.
 */
package com.welroza.mybeautip.models.entity

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em

import app.feed.filter.Gender
import app.feed.filter.Season
import app.feed.filter.SkinToneShade
import app.feed.filter.SkinType

import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.util.BaseApplication

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class WriterInfo(
    val age : Int,
    val avatarUrl: String,
    val id : Long,
    val level : Int,
    val username : String,
    val genderType: Gender,
    val skinType: SkinType,
    val skinTone: SkinToneShade,
    val personalColor: Season,
    @SerializedName("skin_worries") val skinConcerns : List<SkinConcerns>,
    val relationInfo : RelationInfo
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WriterInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                WriterInfo(
                    readInt(),
                    readString()!!,
                    readLong(),
                    readInt(),
                    readString()!!,
                    Gender.valueOf(readString()!!),
                    SkinType.valueOf(readString()!!),
                    SkinToneShade.valueOf(readString()!!),
                    Season.valueOf(readString()!!),
                    mutableListOf<SkinConcerns>()
                        .also { arrayList ->
                            val arraySize = readInt()
                            // Uses the same count-then-entries layout as writeToParcel, and each
                            // SkinConcerns reads its own fields from the shared parcel.
                            repeat(arraySize) {
                                arrayList.add(
                                    SkinConcerns.CREATOR.createFromParcel(parcel)
                                )
                            }
                        },
                    RelationInfo.CREATOR.createFromParcel(parcel)
                )
            }  

            override fun newArray(size: Int) = arrayOfNulls<WriterInfo?>(size)
        }
    }

    /**
     * Builds the age, then the skin type, skin tone and personal color labels, looked up as string
     * resources through BaseApplication.res. A bullet with 0.3em letter spacing separates each
     * part, so age 25 gives "25•type•tone•color". Any exception, such as a missing resource,
     * returns an empty AnnotatedString instead.
     */
    fun getPersonalizeName(): AnnotatedString {
        val resources: Resources = BaseApplication.res
        return try {
            resources.run {
                buildAnnotatedString {
                append("${age}")
                withStyle(style = SpanStyle(letterSpacing = 0.3.em)) {
                    append("\u2022")
                }
                append(getString(skinType.label))
                withStyle(style = SpanStyle(letterSpacing = 0.3.em)) {
                    append("\u2022")
                }
                append(getString(skinTone.label))
                withStyle(style = SpanStyle(letterSpacing = 0.3.em)) {
                    append("\u2022")
                }
                append(getString(personalColor.label))
                }
            }
        } catch (e: Exception) {
            buildAnnotatedString {}
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(age)
            writeString(avatarUrl)
            writeLong(id)
            writeInt(level)
            writeString(username)
            writeString(genderType.name)
            writeString(skinType.name)
            writeString(skinTone.name)
            writeString(personalColor.name)
            writeInt(skinConcerns.size)
            skinConcerns.forEach { concerns ->
                concerns.writeToParcel(out, flags)
            }
            // RelationInfo is written last and read last, so its CREATOR must read exactly what
            // its writeToParcel writes, or the read goes out of step.
            relationInfo.writeToParcel(out, flags)
        }
    }
}
