package com.welroza.mybeautip.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.models.entity.GoodsStoreInfo
import com.welroza.mybeautip.models.entity.OrderDetail
import com.welroza.mybeautip.models.entity.OrderHistory
import com.welroza.mybeautip.models.entity.OrderStatus
import com.welroza.mybeautip.plus.app.R
import java.util.concurrent.TimeUnit

/**
 * The categories with an "All" entry in front. Its id is null, which asks for goods of every
 * category.
 */
fun List<GoodsCategory>.addAllCategory(context: Context): List<GoodsCategory> {
    val name = context.getString(R.string.allCategory)
    val first = firstOrNull()
    val all = GoodsCategory(
        children = null,
        createdAt = "",
        id = null,
        isMain = false,
        level = first?.level ?: 0,
        modifiedAt = "",
        name = name,
        displayName = name,
        parentId = first?.parentId ?: 0,
        sort = 0
    )
    return listOf(all) + this
}

@JvmName("addAllCategoryOf")
fun addAllCategory(categories: List<GoodsCategory>, context: Context): List<GoodsCategory> =
    categories.addAllCategory(context)

/**
 * The days left in the sale, as "D-3", or "D-Day" on its last day; null when the sale has no end
 * date or has ended.
 */
fun GoodsStoreInfo.getSaleDdayText(): String? {
    val end = saleEndedAt.parseDate() ?: return null
    val left = end.time - System.currentTimeMillis()
    if (left < 0) return null
    val days = TimeUnit.MILLISECONDS.toDays(left)
    val res = BaseApplication.res
    return if (days == 0L) res.getString(R.string.saleDdayToday) else res.getString(R.string.saleDday, days)
}

/** Ordered or paid and not shipped yet: the order can still be cancelled. */
fun OrderStatus.isBeforeDelivery(): Boolean =
    this == OrderStatus.ORDER_RECEPTION || this == OrderStatus.PAYMENT_COMPLETE || this == OrderStatus.PREPARING_DELIVERY

/** Shipped or delivered: the order can be returned. */
fun OrderStatus.isDeliveryStatus(): Boolean = this == OrderStatus.DELIVERY || this == OrderStatus.DELIVERY_COMPLETE

fun OrderDetail.toOrderHistory(): OrderHistory = OrderHistory(
    id = id,
    countryCode = countryCode,
    orderType = orderType,
    status = status,
    orderNumber = orderNumber,
    thumbnailUrl = thumbnailUrl,
    createdAt = createdAt,
    brandName = brandName,
    storeName = storeName,
    orderProducts = orderProducts
)

/** Opens the gallery to pick one or more images; the launcher gets them as clip data or data. */
fun openImagePicker(launcher: ActivityResultLauncher<Intent>) {
    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }
    launcher.launch(intent)
}

/**
 * The orders a goods list can be sorted by, in the order the sort sheet lists them.
 */
fun sortTypes(): List<SortType> = SortType.entries

/**
 * The orders a community or review list can be sorted by, in the order the sort sheet lists them.
 */
fun getCommunitySortTypes(): List<SortType> = SortType.entries
