package com.welroza.mybeautip.util

import address.search.LoadState2
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.tabs.TabLayout
import com.welroza.mybeautip.plus.app.R
import timber.log.Timber

fun hideKeyboard(view: View) = hideKeyboard(view.context, view)

fun hideKeyboard(fragment: Fragment, view: View) = hideKeyboard(fragment.requireContext(), view)

private fun hideKeyboard(context: Context, view: View) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Opens the keyboard for view, which should have the focus. */
fun showKeyboard(view: View) {
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun copyToClipboard(text: String, context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    Toast.makeText(context, R.string.toastCopied, Toast.LENGTH_SHORT).show()
}

/** On SUCCESS runs onSuccess, on ERROR shows the failure message; other states do nothing. */
fun LoadState2.handleResult(context: Context, @StringRes failMessage: Int, onSuccess: () -> Unit) {
    when (this) {
        LoadState2.SUCCESS -> onSuccess()
        LoadState2.ERROR -> Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show()
        else -> {}
    }
}

@JvmName("handleResultOf")
fun handleResult(status: LoadState2, context: Context, @StringRes failMessage: Int, onSuccess: () -> Unit) =
    status.handleResult(context, failMessage, onSuccess)

fun handleStatus(status: LoadState2, context: Context, @StringRes failMessage: Int, onSuccess: () -> Unit) =
    status.handleResult(context, failMessage, onSuccess)

/** Runs block, logging instead of throwing when it fails. */
inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/** Whether the device has a connection to the internet now. */
val Context.isNetworkConnected: Boolean
    get() {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

/** Puts an 8dp gap between the custom tab views. Call it once the tabs are attached. */
fun TabLayout.applyTabMargins() {
    val strip = getChildAt(0) as? ViewGroup ?: return
    strip.children.forEachIndexed { index, tab ->
        tab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = if (index == 0) 0 else 8.dpToPixels()
        }
    }
    requestLayout()
}

@JvmName("applyTabMarginsOf")
fun applyTabMargins(tabLayout: TabLayout) = tabLayout.applyTabMargins()

/** Loads url into imageView cropped to fill it, with 10dp rounded corners. */
fun RequestManager.loadRoundedImage(imageView: ImageView, url: String?) {
    load(url)
        .transform(CenterCrop(), RoundedCorners(10.dpToPixels()))
        .into(imageView)
}

/** block's answer for value, or false when value is null. */
inline fun <T> trueIfNotNull(value: T?, block: (T) -> Boolean): Boolean = value != null && block(value)
