/*
 * Checks that setting a user scene tag marks the scene tag as changed and that resetting it clears
 * that mark.
 */
package com.taltevo.android.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashMonitorManagerTest {

    @Test
    public void sceneTagChangesAndResets() {
        Context context = RuntimeEnvironment.getApplication();
        CrashMonitorManager.setUserSceneTag(context, 42);
        assertTrue(CrashMonitorManager.isChangeSceneTag(context));

        // After the reset, the same check reports no change.
        CrashMonitorManager.resetBuglySceneTag(context);
        assertFalse(CrashMonitorManager.isChangeSceneTag(context));
    }
}
