// Stands for com.google.firebase:firebase-dynamic-links-ktx (not served): the `Firebase.dynamicLinks` extension,
// over the Firebase Dynamic Links stand-in beside it (stubs/com/google/firebase/dynamiclinks).
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
