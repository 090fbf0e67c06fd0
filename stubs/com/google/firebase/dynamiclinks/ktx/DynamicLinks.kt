// Stands for com.google.firebase:firebase-dynamic-links-ktx (not served): the `Firebase.dynamicLinks` extension,
// over the served firebase-dynamic-links 18.0.0.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
