/*
 * A ViewModel that holds an ApiRepository and defines no behavior of its own.
 */
package com.welroza.mybeautip.domain.scrap.community

import androidx.lifecycle.ViewModel
import repository.ApiRepository

class ScrapCommunityViewModel(private val repository: ApiRepository) : ViewModel() {
}
