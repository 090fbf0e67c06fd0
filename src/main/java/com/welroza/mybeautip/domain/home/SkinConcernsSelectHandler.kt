/*
 * Forwards a selected skin concern to the home view model's setter so it fits a plain function
 * type.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.domain.feed.SkinConcerns

class SkinConcernsSelectHandler(private val model: HomeViewModel) : (SkinConcerns) -> Unit{
    override fun invoke(it: SkinConcerns) {
        onSkinConcernsSelected(it)
    }

    fun onSkinConcernsSelected(it: SkinConcerns) {
        model.setSkinConcerns(it)
    }
}
