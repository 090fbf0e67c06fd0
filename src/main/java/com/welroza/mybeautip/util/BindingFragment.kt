package com.welroza.mybeautip.util

import address.search.Clearable
import address.search.ThemeMode
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import com.welroza.mybeautip.plus.app.R

/**
 * Base for screens built from a view binding. The binding is inflated in the light or dark app
 * theme that [themeMode] names, and lives from onCreateView to onDestroyView.
 */
@StabilityInferred(parameters = 0)
abstract class BindingFragment<VB : ViewBinding> : ScreenTrackingFragment() {

    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding: VB get() = _binding!!

    /**
     * The theme the screen's views are inflated in.
     */
    open val themeMode: ThemeMode get() = ThemeMode.LIGHT

    /**
     * Set by the page shown inside this screen, so this screen can scroll that page back to the top.
     */
    protected var listener: Clearable? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    fun setScrollToTopListener(listener: Clearable) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val theme = if (themeMode == ThemeMode.DARK) R.style.theme_dark else R.style.theme_light
        _binding = createBinding(inflater.cloneInContext(ContextThemeWrapper(inflater.context, theme)), container)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is no longer referenced.
        _binding = null
        super.onDestroyView()
    }
}
