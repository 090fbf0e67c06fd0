/*
 * Keeps an editable AdditionalInformationItem and the survey result as Compose state, and tells
 * the UI about one-off events through a shared flow of AdditionalAction. The update methods each
 * replace the whole item with a copy that changes one field. loadInformation and saveInformation
 * run repository flows on the IO dispatcher and hand their values to inner collectors, which emit
 * actions. An ApiErrorException from either flow becomes an ErrorAction and is logged; any other
 * failure is only logged.
 */
package com.welroza.mybeautip.domain.myPage.profile.additional

import address.search.LoadState2 as LoadState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.additional.AdditionalInformationDataSource
import app.feed.filter.Gender
import app.feed.filter.Season
import app.feed.filter.Shade
import app.feed.filter.SkinType
import app.feed.filter.Undertone
import app.query.ApiErrorException
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.models.dto.AdditionalInformationItem
import com.welroza.mybeautip.util.formatDateOrDefault
import coroutine.dispatcher.CoroutineDispatchers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import survey.InformationResult

class AdditionalViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: AdditionalInformationDataSource,
) : ViewModel() {
    /**
     * A MutableSharedFlow with no replay or buffer makes emit wait for active collectors and drops
     * the event when none are subscribed, so the UI must be collecting before load or save
     * finishes.
     */
    private val actions by lazy { MutableSharedFlow<AdditionalAction>() }
    val stateFlow = actions.asSharedFlow()

    /**
     * Backed by Compose state so that each new copy assigned through item triggers recomposition.
     */
    private val itemState = mutableStateOf(AdditionalInformationItem())
    var item: AdditionalInformationItem
        get() = itemState.value
        set(value) {
            itemState.value = value
        }

    private val resultState = mutableStateOf<InformationResult?>(null)
    var result: InformationResult?
        get() = resultState.value
        set(value) {
            resultState.value = value
        }

    /**
     * A plain field, not observable state, so changing it alone does not recompose the UI.
     */
    var personalizable = true

    /**
     * Runs on the default dispatcher of viewModelScope and stores every emitted result; this flow
     * has no catch, so a failure goes to the scope.
     */
    fun getSurvey() {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.getAdditionalInformationItems().collectLatest {
                result = it
            }
        }
    }

    fun updateGenderType(genderType: Gender) {
        item = item.copy(genderType = genderType)
    }

    fun updatePersonalColor(personalColor: Season) {
        item = item.copy(personalColorType = personalColor)
    }

    fun updateSkinConcerns(skinConcerns: SkinConcerns, isChanged: Boolean) {
        // Examples: null becomes {A}; {A, B} with A and isChanged false becomes {B}; with six
        // entries, adding a seventh leaves the set as it is.
        item = when (item.skinConcerns) {
            null -> item.copy(skinConcerns = setOf(skinConcerns))
            else -> {
                val target = item.skinConcerns?.toMutableSet() ?: return

                if (isChanged.not()) {
                    target.remove(skinConcerns)
                } else {
                    // at most six concerns can be selected
                    if (target.count() < 6) {
                        target.add(skinConcerns)
                    }
                }

                item.copy(skinConcerns = target.toSet())
            }
        }
    }

    fun updateSkinToneBrightness(skinToneBrightness: Shade) {
        item = item.copy(skinToneBrightness = skinToneBrightness)
    }

    fun updateSkinToneColor(skinToneColor: Undertone) {
        item = item.copy(skinToneColor = skinToneColor)
    }

    fun updateSkinType(skinType: SkinType) {
        item = item.copy(skinType = skinType)
    }

    /**
     * catch only handles upstream failures; after an error the flow completes and nothing more is
     * collected.
     */
    fun loadInformation() {
        viewModelScope.launch(dispatchers.io()) {
            repository.getAdditionalInformation()
                .catch { caught ->
                    when (caught) {
                        is ApiErrorException -> {
                            actions.emit(AdditionalAction.ErrorAction(caught.error))
                            Logger.log(caught.error.error, caught.error.errorDescription)
                        }
                        else -> Logger.log(caught.message)
                    }
                }
                .collect(LoadCollector())
        }
    }

    fun saveInformation() {
        viewModelScope.launch(dispatchers.io()) {
            item?.let {
                repository.saveAdditionalInformation(it)
                    .catch { caught ->
                        when (caught) {
                            is ApiErrorException -> {
                                actions.emit(AdditionalAction.ErrorAction(caught.error))
                                Logger.log(caught.error.error, caught.error.errorDescription)
                            }
                            else -> Logger.log(caught.message)
                        }
                    }
                    .collect(SaveCollector())
            }
        }
    }

    fun updateBirthday(birthday: Long) {
        // The Long birthday is stored as a string formatted with the pattern yyyy-MM-dd.
        item = item.copy(birthday = birthday.formatDateOrDefault(pattern = "yyyy-MM-dd"))
    }

    private inner class LoadCollector : FlowCollector<AdditionalInformationItem> {
        override suspend fun emit(value: AdditionalInformationItem) {
            handleItem(value)
        }

        /**
         * The item is sent to the UI first. It is copied into the view model only when
         * availablePersonalize is true; otherwise the current item is kept and only the flag
         * changes.
         */
        private suspend fun handleItem(item: AdditionalInformationItem) {
            actions.emit(AdditionalAction.GetAdditionalInformationAction(item))
            if (item.availablePersonalize()) {
                personalizable = true
                // The parameter shadows the property, so the qualified this is needed to assign
                // the view model's item.
                this@AdditionalViewModel.item = item
            } else {
                personalizable = false
            }
        }
    }

    /**
     * Each Unit the save flow emits becomes one SUCCESS action; if the flow fails without
     * emitting, no success is reported.
     */
    private inner class SaveCollector : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            handleSuccess(value)
        }

        private suspend fun handleSuccess(t: Unit) {
            actions.emit(AdditionalAction.UpdateInformation(LoadState.SUCCESS))
        }
    }
}
