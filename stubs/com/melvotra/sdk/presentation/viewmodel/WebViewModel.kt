// Stand-in for the payment SDK's web screen view model (the SDK's own activity is not in the project).
// WebviewActivityBinding only holds it; the payment stand-in never opens that screen.
package com.melvotra.sdk.presentation.viewmodel

import androidx.lifecycle.ViewModel

class WebViewModel : ViewModel()
