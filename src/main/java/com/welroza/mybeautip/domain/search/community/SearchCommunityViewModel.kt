/*
 * Holds a service holder and a private shared event stream, with no public members.
 */
package com.welroza.mybeautip.domain.search.community

import androidx.lifecycle.ViewModel
import app.service2.ApiServiceHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SearchCommunityViewModel(private val repository: ApiServiceHolder) : ViewModel() {

    private val _events by lazy {
        MutableSharedFlow<Any>()
    }
    /**
     * Reading _events here forces the lazy flow to be created during construction.
     */
    private val events = _events.asSharedFlow()

}
