/*
 * Starts a generic host screen that builds a fragment from a class name carried in the intent and
 * fills the screen with it; launch writes the two extras and onCreate reads them back under the
 * same keys.
 */
package com.taltevo.android.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Shows the fragment named in its intent, with the arguments given.
 */
public class FragmentLaunch extends BaseFragmentActivity {

    private static final String KEY_FRAGMENT_NAME = "fragment_name";
    private static final String KEY_ARGUMENTS = "arguments";

    public static void launch(Context context, String fragmentName, Bundle args) {
        Intent intent = new Intent(context, FragmentLaunch.class);
        intent.putExtra(KEY_FRAGMENT_NAME, fragmentName);
        intent.putExtra(KEY_ARGUMENTS, args);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            // Fragment.instantiate loads the class by name and needs a public no-argument
            // constructor; a null arguments Bundle is allowed.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(KEY_FRAGMENT_NAME),
                    getIntent().getBundleExtra(KEY_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
