/*
 * Draws one sign-up survey question in Compose and routes each pick back to the caller. question()
 * chooses a layout from question.type and casts possibleAnswer to the matching SurveyEvent. Each
 * option is a surveyOptionItem whose highlight follows the SurveyChoice the caller passes in, so
 * these composables hold no answer state of their own; only the nickname text is remembered
 * locally. A pick updates additionalViewModel, returns a new SurveyChoice through answered and
 * reports the question type. The nickname goes through loginViewModel and onAction, and concerns
 * are drawn by SurveyQuestionItemContent.
 */
package survey

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import address.search.NicknameWarnings
import address.search.ProfileSection
import app.feed.filter.Gender
import app.feed.filter.Season
import app.feed.filter.Shade
import app.feed.filter.SkinType
import app.feed.filter.Undertone
import app.sheet.ui.ActionButton
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.domain.login.LoginViewModel
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatDateOrDefault

/** Bold title above a question. */
@Composable
fun questionTitle(text: Int) {
    // text is a string resource id, not literal text.
    Text(
        text = stringResource(text),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** One selectable option: outlined in the brand colour while selected. */
@Composable
fun surveyOptionItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    title: String,
    onSelect: () -> Unit,
) {
    // The whole surface is the click target, and selected switches both the border and the text
    // between primaryOrange and greys.
    Surface(
        modifier = modifier.clickable(onClick = onSelect),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, colorResource(if (selected) R.color.primaryOrange else R.color.color_dddddd)),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                fontSize = 13.sp,
                color = colorResource(if (selected) R.color.primaryOrange else R.color.color_999999),
            )
        }
    }
}

/**
 * Gender options, then the button of data.action (the birthday). The button shows the picked date
 * once choice holds one, and hands order and the action type to action when pressed.
 * optionSelected gets the gender and whether it differs from the one already chosen.
 */
@Composable
fun genderQuestion(
    order: Int,
    data: SurveyEvent.GenderChoice,
    choice: SurveyChoice.GenderChoice?,
    action: (Int, SurveyAction, String?) -> Unit,
    optionSelected: (Gender, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each gender gets an equal share of the row. With a null choice no option is
            // highlighted. The flag passed on is false when the tapped gender is already the
            // answer.
            Gender.values().forEach { gender ->
                surveyOptionItem(
                    modifier = Modifier.weight(1f).height(48.dp),
                    selected = choice?.answer == gender,
                    title = stringResource(gender.label),
                    onSelect = { optionSelected(gender, choice?.answer != gender) },
                )
            }
        }
        // A date shows only when the action result is a DateInput; any other result, or none,
        // leaves the button unselected with its label.
        val date = (choice?.action?.result as? ProfileInput.DateInput)?.dateMillis
        // Nothing is passed as the third argument; the picked date comes back later inside choice.
        surveyOptionItem(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            selected = date != null,
            title = date?.formatDateOrDefault(pattern = "yyyy-MM-dd") ?: stringResource(data.action.label),
            onSelect = { action(order, data.action.actionType, null) },
        )
    }
}

/** Skin types in rows of three; ALL is a filter value, not an answer, so it is left out. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun skinTypeQuestion(
    data: SurveyEvent.SkinTypeChoice,
    choice: SurveyChoice.SkinTypeChoice?,
    optionSelected: (SkinType) -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // FlowRow wraps the 98 dp squares onto new lines as width runs out.
        SkinType.values().filter { it != SkinType.ALL }.forEach { skinType ->
            surveyOptionItem(
                modifier = Modifier.size(98.dp),
                selected = choice?.answer == skinType,
                title = stringResource(skinType.label),
                onSelect = { optionSelected(skinType) },
            )
        }
    }
}

/**
 * A row of undertones and a row of shades. Picking one passes it and null for the other, so the
 * caller keeps the other half of the answer.
 */
@Composable
fun skinToneQuestion(
    data: SurveyEvent.SkinToneChoice,
    choice: SurveyChoice.SkinToneChoice?,
    optionSelected: (Undertone?, Shade?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Undertones are matched against answer, while shades in the next row are matched
            // against subAnswer, so one of each can be highlighted at once.
            Undertone.values().forEach { undertone ->
                surveyOptionItem(
                    modifier = Modifier.weight(1f).height(48.dp),
                    selected = choice?.answer == undertone,
                    title = stringResource(undertone.label),
                    onSelect = { optionSelected(undertone, null) },
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Shade.values().forEach { shade ->
                surveyOptionItem(
                    modifier = Modifier.weight(1f).height(48.dp),
                    selected = choice?.subAnswer == shade,
                    title = stringResource(shade.label),
                    onSelect = { optionSelected(null, shade) },
                )
            }
        }
    }
}

/** Personal colours in one row; ALL is a filter value, not an answer, so it is left out. */
@Composable
fun personalColorRowQuestion(
    data: SurveyEvent.PersonalColorChoice,
    choice: SurveyChoice.PersonalColorChoice?,
    optionSelected: (Season) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The remaining seasons split the row equally, each 72 dp tall.
        Season.values().filter { it != Season.ALL }.forEach { season ->
            surveyOptionItem(
                modifier = Modifier.weight(1f).height(72.dp),
                selected = choice?.answer == season,
                title = stringResource(season.label),
                onSelect = { optionSelected(season) },
            )
        }
    }
}

/**
 * One check row per concern. A toggle goes to optionSelected with the new checked state, then to
 * onNext with the choice as it stands after the toggle.
 */
@Composable
fun concernsQuestion(
    data: SurveyEvent.SkinConcernsChoice,
    choice: SurveyChoice.SkinConcernsChoice?,
    optionSelected: (SkinConcerns, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onNext: (SurveyChoice) -> Unit = {},
) {
    Column(modifier = modifier.padding(horizontal = 20.dp)) {
        SkinConcerns.values().forEach { concern ->
            val checked = choice?.answerList?.contains(concern) == true
            // The row click and the checkbox share this toggle. With answerList [A], tapping B
            // calls optionSelected(B, true) and onNext with [A, B]; tapping A calls
            // optionSelected(A, false) and onNext with [].
            val toggle = {
                optionSelected(concern, !checked)
                val current = choice?.answerList.orEmpty()
                onNext(SurveyChoice.SkinConcernsChoice(if (checked) current - concern else current + concern))
            }
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = toggle),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = checked, onCheckedChange = { toggle() })
                Column {
                    Text(text = stringResource(concern.label), fontSize = 14.sp)
                    Text(text = stringResource(concern.description), fontSize = 11.sp, color = colorResource(R.color.color_999999))
                }
            }
        }
    }
}

/**
 * A nickname field and the button of data: the button sends the typed name for checking through
 * onAction. Editing after a check clears the earlier result without asking the server again.
 */
@Composable
private fun nicknameQuestion(
    question: Question,
    data: SurveyEvent.Action,
    choice: SurveyChoice?,
    loginViewModel: LoginViewModel,
    onAction: (Int, SurveyAction, String?) -> Unit,
) {
    // Only an ActionChoice holding a NicknameInput supplies a name and an error; any other choice
    // leaves both null.
    val input = (choice as? SurveyChoice.ActionChoice)?.result as? ProfileInput.NicknameInput
    // remember has no key, so the field takes its start value on first composition only, and a
    // later choice does not reset the typed text.
    var text by remember { mutableStateOf(input?.nickname.orEmpty()) }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each edit passes question.id with the new text, so the view model can tie its result
            // to this question.
            OutlinedTextField(
                value = text,
                onValueChange = {
                    text = it
                    loginViewModel.checkNickname(question.id, it, checkAvailable = false)
                },
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The button stays disabled while the field is empty, and it sends question.id as the
            // order together with the typed text.
            ActionButton(
                modifier = Modifier.height(48.dp),
                enabled = text.isNotEmpty(),
                onClick = { onAction(question.id, data.actionType, text) },
            ) {
                Text(text = stringResource(data.label))
            }
        }
        // The warning appears only while the stored input carries an error code.
        input?.error?.let {
            Spacer(modifier = Modifier.height(6.dp))
            // The server's code, told in the app's own words.
            val message = NicknameWarnings().getWarningMessage(ProfileSection.PROFILE, it, LocalContext.current)
            Text(text = message, fontSize = 12.sp, color = colorResource(R.color.primaryOrange))
        }
    }
}

/**
 * Draws the sign-up question of its type. Each pick is stored on additionalViewModel, handed to
 * answered as the question's new choice, and reported once more to surveyAnswered.
 */
@Composable
fun question(
    additionalViewModel: AdditionalViewModel,
    loginViewModel: LoginViewModel,
    question: Question,
    choice: SurveyChoice?,
    answered: (SurveyChoice?) -> Unit,
    onAction: (Int, SurveyAction, String?) -> Unit,
    modifier: Modifier = Modifier,
    surveyAnswered: (QuestionType) -> Unit,
) {
    // The title is the first list item, and the answer layout is a second item below it.
    LazyColumn(modifier = modifier, verticalArrangement = Arrangement.spacedBy(11.dp)) {
        item {
            Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                questionTitle(question.questionText)
            }
        }
        // possibleAnswer is cast with as, so a question whose data does not match its type throws
        // ClassCastException; choice uses as?, so a mismatched choice counts as no answer.
        when (question.type) {
            QuestionType.NICKNAME -> item {
                nicknameQuestion(question, question.possibleAnswer as SurveyEvent.Action, choice, loginViewModel, onAction)
            }

            QuestionType.GENDER -> item {
                // The earlier choice is kept so that a new gender carries over the action result,
                // such as a birthday picked before.
                val current = choice as? SurveyChoice.GenderChoice
                genderQuestion(
                    order = question.id,
                    data = question.possibleAnswer as SurveyEvent.GenderChoice,
                    choice = current,
                    action = onAction,
                    optionSelected = { gender, _ ->
                        additionalViewModel.updateGenderType(gender)
                        answered(SurveyChoice.GenderChoice(gender, current?.action))
                        surveyAnswered(question.type)
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            QuestionType.SKIN_TYPE -> item {
                skinTypeQuestion(
                    data = question.possibleAnswer as SurveyEvent.SkinTypeChoice,
                    choice = choice as? SurveyChoice.SkinTypeChoice,
                    optionSelected = {
                        additionalViewModel.updateSkinType(it)
                        answered(SurveyChoice.SkinTypeChoice(it))
                        surveyAnswered(question.type)
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            QuestionType.SKIN_TONE -> item {
                // The current choice is needed to merge the two halves of the answer.
                val current = choice as? SurveyChoice.SkinToneChoice
                skinToneQuestion(
                    data = question.possibleAnswer as SurveyEvent.SkinToneChoice,
                    choice = current,
                    optionSelected = { color, light ->
                        color?.let { additionalViewModel.updateSkinToneColor(it) }
                        light?.let { additionalViewModel.updateSkinToneBrightness(it) }
                        answered(SurveyChoice.SkinToneChoice(color ?: current?.answer, light ?: current?.subAnswer))
                        surveyAnswered(question.type)
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            QuestionType.PERSONAL_COLOR -> item {
                personalColorRowQuestion(
                    data = question.possibleAnswer as SurveyEvent.PersonalColorChoice,
                    choice = choice as? SurveyChoice.PersonalColorChoice,
                    optionSelected = {
                        additionalViewModel.updatePersonalColor(it)
                        answered(SurveyChoice.PersonalColorChoice(it))
                        surveyAnswered(question.type)
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            // Concerns are drawn by SurveyQuestionItemContent with the view model and answered;
            // its onNext only reports the question type.
            QuestionType.CONCERNS -> item {
                with(
                    SurveyQuestionItemContent(
                        question = question,
                        answer = choice,
                        onNext = { surveyAnswered(question.type) },
                        model = additionalViewModel,
                        onAnswer = answered,
                    )
                ) { Content() }
            }
        }
    }
}
