/*
 * Adds or removes one concern on a copied set, leaving the receiver untouched. Unchecking A from
 * {A} leaves the set empty, so null is returned; a null answerList also gives null.
 */
package survey

import com.welroza.mybeautip.domain.feed.SkinConcerns

fun SurveyChoice.SkinConcernsChoice.updateSkinConcerns(answer: SkinConcerns, isChecked: Boolean) =
    this.answerList?.let { answerList ->
        val newSkinConcernsList = answerList.toMutableSet()
        if (!isChecked) {
            newSkinConcernsList.remove(answer)
        } else {
            newSkinConcernsList.add(answer)
        }

        if (newSkinConcernsList.isEmpty()) null else SurveyChoice.SkinConcernsChoice(
            newSkinConcernsList
        )
    }
