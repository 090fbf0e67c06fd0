package com.welroza.mybeautip.domain.priviRen

import androidx.fragment.app.Fragment

/**
 * Named only by the dependency graph (AppComponent.injectPriviRenDetailFragment, which injects
 * nothing): no screen creates or navigates to it, so it has no view of its own.
 */
class PriviRenDetailFragment : Fragment()
