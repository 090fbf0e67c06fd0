package com.welroza.mybeautip.util

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welroza.mybeautip.models.dto.ItemDynamicLink
import com.welroza.mybeautip.models.dto.ItemShare
import com.welroza.mybeautip.plus.app.R
import share.DynamicLinkCreator
import share.ShareType

/*
 * A shared link carries the resource type and id ("links/?resource_type=live&id=42"), which
 * DynamicLinkActivity reads back to open the item. It is handed to the system share sheet with the
 * item's title.
 */

/** Shares a Firebase short link to the item of type with id. */
fun Fragment.shareDynamicLink(id: Long, title: String?, type: String) {
    val item = ItemDynamicLink(
        pathPrefix = "links", key = "resource_type", resourceType = type, key2 = "id", resourceId = id.toString(),
        title = title ?: ""
    )
    DynamicLinkCreator.createShortLink(item).addOnSuccessListener(requireActivity()) {
        shareLink(title, it.shortLink.toString())
    }
}

/** Shares the plain link to the item of type with id, without a short link. */
fun Fragment.shareText(id: Long, title: String?, type: String) {
    shareLink(title, DynamicLinkCreator.buildLinkUri("links", "resource_type", type, "id", id.toString()).toString())
}

/**
 * Shares a short link to item, whose preview shows the item's title, description and rectangle
 * image. type tells a one-photo card from a several-photo one, which only the Kakao card draws; the
 * share sheet sends the link alone.
 */
fun Fragment.shareContent(type: ShareType, item: ItemShare) {
    val link = ItemDynamicLink(
        pathPrefix = "links", key = "resource_type", resourceType = item.scheme, key2 = "id",
        resourceId = item.id.toString(), rectangleImageUrl = item.rectangleImageUrl, title = item.title,
        description = item.description
    )
    DynamicLinkCreator.createShortLink(link).addOnSuccessListener(requireActivity()) {
        shareLink(item.title, it.shortLink.toString())
    }
}

private fun Fragment.shareLink(title: String?, link: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, link).joinToString("\n"))
    }
    startActivity(Intent.createChooser(send, getString(R.string.share_chooser_title)))
}
