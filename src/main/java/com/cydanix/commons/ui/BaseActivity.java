/*
 * Shared AppCompat base; BottomBarController takes it to reach the support fragment manager.
 */
package com.cydanix.commons.ui;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
