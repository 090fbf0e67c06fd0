/*
 * Holds one event's texts and an optional link; as a plain class, its equality is identity.
 */
package com.welroza.mybeautip.models.dto

import android.net.Uri

class ItemEvent(val code: String,
                val title: String,
                val description: String,
                val thumbnail: String,
                val link: Uri?)
