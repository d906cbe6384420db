package com.taltevo.android.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public class BaseFragmentActivity extends AppCompatActivity {
}
