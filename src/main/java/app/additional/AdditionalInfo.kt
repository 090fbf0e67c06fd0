/*
 * Renders the profile additional-information form as one scrolling list: a header, one block per
 * survey question from the view model's result, and a save button. Each question block is chosen
 * by its type, casts the question's possible answers to the matching kind, and prefills the
 * current choice from the view model's item. Every selection goes straight to an update method on
 * the view model. The save button calls saveInformation and is enabled only while
 * item.availablePersonalize() returns true.
 */
package app.additional

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sheet.ui.ActionButton
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel
import com.welroza.mybeautip.models.dto.AdditionalInformationItem
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.parseDateOrDefault
import survey.SurveyEvent as PossibleAnswer
import survey.ProfileInput
import survey.QuestionType
import survey.SurveyAction
import survey.SurveyChoice
import survey.concernsQuestion
import survey.genderQuestion
import survey.personalColorRowQuestion
import survey.questionTitle
import survey.skinToneQuestion
import survey.skinTypeQuestion

@Composable
fun AdditionalInfoMainView(onAction: (Int, SurveyAction, String?) -> Unit, viewModel: AdditionalViewModel) {

    // Remembered so the scroll position survives recomposition of this screen.
    val listState = rememberLazyListState()
    // Read on each composition: item supplies the current answers, result supplies the questions
    // and their options.
    val item = viewModel.item
    val result = viewModel.result

    // spacedBy puts 30.dp between every entry: the header, each question block and the save
    // button.
    LazyColumn(
        modifier = Modifier
            .padding(vertical = 20.dp)
            .fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(30.dp)
    ) {
        item {
            TopInfo()
        }
        // If result or its items is null, the list holds only the header and the save button;
        // otherwise questions appear in list order, one lazy item each.
        result?.items?.forEach { question ->
            item {
                // Types other than the five handled here fall to the else branch and produce an
                // empty item, which still takes its share of the 30.dp spacing.
                when (question.type) {
                    QuestionType.GENDER -> {     //GENDER,

                        // Stays null when item, its birthday or the parsed value is null, and then
                        // the gender choice gets no date action.
                        val birthDay = item?.birthday?.parseDateOrDefault()?.time
                        // The as cast throws if this question's possibleAnswer is a different
                        // subtype, so each question type must come with the matching answer kind;
                        // the same holds in every branch below.
                        val possibleAnswer = question.possibleAnswer as PossibleAnswer.GenderChoice

                        val gender = SurveyChoice.GenderChoice(
                            answer = item?.genderType,
                            action = birthDay?.let {
                                SurveyChoice.ActionChoice(ProfileInput.DateInput(it))
                            })

                        questionTitle(question.questionText)
                        Spacer(modifier = Modifier.height(11.dp))
                        // Of the five question blocks, only this one receives onAction and an
                        // order (the question id), so the screen's onAction callback can be
                        // triggered only from here; the second callback argument is ignored.
                        genderQuestion(
                            order = question.id,
                            data = possibleAnswer,
                            choice = gender,
                            action = onAction,
                            optionSelected = { answer, _ ->
                                viewModel.updateGenderType(answer)
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    QuestionType.SKIN_TYPE -> {     //SKIN_TYPE,

                        val possibleAnswer = question.possibleAnswer as PossibleAnswer.SkinTypeChoice
                        val skin = SurveyChoice.SkinTypeChoice(item?.skinType)

                        questionTitle(question.questionText)
                        Spacer(modifier = Modifier.height(11.dp))
                        skinTypeQuestion(
                            data = possibleAnswer,
                            choice = skin,
                            optionSelected = {
                                viewModel.updateSkinType(it)
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    QuestionType.SKIN_TONE -> {     //SKIN_TONE,

                        val possibleAnswer = question.possibleAnswer as PossibleAnswer.SkinToneChoice

                        // Colour and brightness are two separate fields on item, combined here
                        // into one choice with a main and a sub answer.
                        val skinTone = SurveyChoice.SkinToneChoice(
                            answer = item?.skinToneColor, subAnswer = item?.skinToneBrightness
                        )

                        questionTitle(question.questionText)
                        Spacer(modifier = Modifier.height(11.dp))
                        skinToneQuestion(
                            data = possibleAnswer,
                            choice = skinTone,
                            optionSelected = { color, light ->
                                color?.let {
                                    viewModel.updateSkinToneColor(it)
                                }
                                light?.let {
                                    viewModel.updateSkinToneBrightness(it)
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    QuestionType.PERSONAL_COLOR -> { // PERSONAL_COLOR,

                        val possibleAnswer = question.possibleAnswer as PossibleAnswer.PersonalColorChoice
                        val personalColor = SurveyChoice.PersonalColorChoice(item?.personalColorType)

                        questionTitle(question.questionText)
                        Spacer(modifier = Modifier.height(11.dp))
                        personalColorRowQuestion(
                            data = possibleAnswer,
                            choice = personalColor,
                            optionSelected = {
                                viewModel.updatePersonalColor(it)
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    QuestionType.CONCERNS -> { // CONCERNS,

                        val possibleAnswer = question.possibleAnswer as PossibleAnswer.SkinConcernsChoice
                        val skinConcerns = SurveyChoice.SkinConcernsChoice(item?.skinConcerns)

                        // Title and the maximum-count hint sit side by side, aligned to the top so
                        // a wrapping title does not shift the hint.
                        Row(verticalAlignment = Alignment.Top) {
                            questionTitle(question.questionText)

                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = stringResource(R.string.skin_concerns_max_count),
                                color = colorResource(id = R.color.color_999999),
                                fontSize = 10.sp,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        Spacer(modifier = Modifier.height(11.dp))
                        // Each tap reports one concern and whether it is now checked, and the view
                        // model adds or removes it.
                        concernsQuestion(
                            data = possibleAnswer,
                            choice = skinConcerns,
                            optionSelected = { answer, isChecked ->
                                viewModel.updateSkinConcerns(answer, isChecked)
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )

                    }

                    else -> Unit
                }

            }
        }
        item {
            // Evaluated again on each composition of this item, so the button's enabled state
            // follows the current answers held in item.
            val isEnabled = item.availablePersonalize()
            // The fixed 50.dp height is applied before the horizontal padding, so the 20.dp insets
            // narrow the button without changing its height.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(horizontal = 20.dp),
                enabled = isEnabled,
                onClick = { viewModel.saveInformation() },
                content = { Text(text = stringResource(R.string.save)) }
            )
        }
    }
}

/** Header of the additional-information screen: a title and a line on why it is asked. */
@Composable
private fun TopInfo() {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        // Uses the same 20.dp horizontal inset as the save button, so the header text lines up
        // with the button's edges.
        Text(
            text = stringResource(R.string.additional_info_title),
            fontSize = 20.sp,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(6.dp))
        // Same grey colour resource as the concerns max-count hint, at 12.sp rather than 10.sp.
        Text(
            text = stringResource(R.string.additional_info_description),
            color = colorResource(id = R.color.color_999999),
            fontSize = 12.sp,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
