package com.cyterel.v1;

import android.support.v7.app.AppCompatActivity;

/**
 * The AppCompat activity that the app's activities extend.
 */
public abstract class ViewServerEnabledActivity extends AppCompatActivity {
}
