/*
 * Keeps the given service holder privately and defines no state or behaviour of its own.
 */
package com.welroza.mybeautip.domain.scrap.vod

import androidx.lifecycle.ViewModel
import app.service.ServiceHolder

class ScrapVodViewModel(
    private val repository: ServiceHolder
) : ViewModel() {
}
