/*
 * Lists skin and hair concerns, each holding string resource ids for a label and a description,
 * and makes them Parcelable by name. writeToParcel stores only the constant's name, and CREATOR
 * rebuilds it with valueOf, so the reading side needs a constant with that name.
 */
package com.welroza.mybeautip.domain.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.welroza.mybeautip.plus.app.R

enum class SkinConcerns(@StringRes val label: Int, @StringRes val description: Int) : Parcelable {
  WHITENING(R.string.whitening_concerns_label, R.string.whitening_concerns),
  TROUBLE(R.string.trouble_concerns_label, R.string.trouble_concerns),
  PORES_SCARS(R.string.pores_concerns_label, R.string.pores_concerns),
  WRINKLES(R.string.wrinkles_concerns_label, R.string.wrinkles_concerns),
  ATOPIC(R.string.atopic_concerns_label, R.string.atopic_concerns),
  DRYNESS(R.string.dryness_concerns_label, R.string.dryness_concerns),
  BLUSH(R.string.blush_concerns_label, R.string.blush_concerns),
  SEBUM_BLACKHEADS(R.string.sebum_concerns_label, R.string.sebum_concerns),

  /**
   * Constants from here on are hair concerns, while the ones above concern skin.
   */
  HAIR_LOSS(R.string.hair_loss_concerns_label, R.string.hair_loss_concerns),
  HAIR_DAMAGE(R.string.hair_damaged_concerns_label, R.string.hair_damaged_concerns),
  HAIR_SCALP(R.string.hair_scalp_concerns_label, R.string.hair_scalp_concerns);

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
     * expects it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<SkinConcerns> = SkinConcernsCreator()
  }

  class SkinConcernsCreator : Parcelable.Creator<SkinConcerns> {
    override fun createFromParcel(parcel: Parcel): SkinConcerns {
      // Throws if the parcel holds null or a name that matches no constant.
      return valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<SkinConcerns?> {
      return arrayOfNulls(size)
    }
  }
}
