/*
 * Empty AppCompatActivity subclass with no added behavior, used as a shared base.
 */
package com.welroza.mybeautip.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public class BaseActivity extends AppCompatActivity {
}
