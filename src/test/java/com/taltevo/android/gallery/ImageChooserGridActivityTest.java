/*
 * Tests the multi-image chooser grid with four fake paths and a limit of two. Checking a cell
 * numbers it by selection order, and the apply and preview buttons follow the count. Checks beyond
 * the limit raise a toast and are refused, and the result intent carries the chosen files in
 * order. The viewer opened from a thumbnail is covered too: its checks reach the grid through
 * EventBus, and the chooser passes its result on.
 */
package com.taltevo.android.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.gallery.module.Image;
import com.taltevo.android.sdk.widget.multiimagechooser.FileTraversal;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageChooserGridActivityTest {

    private ImageChooserGridActivity chooser;
    private RecyclerView grid;
    private TextView apply;

    @Before
    public void open() {
        // A plain activity acts as the caller, so activeActivity runs for real and the intent it
        // starts for a result can be captured and replayed into the chooser.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FileTraversal traversal = new FileTraversal();
        for (String name : new String[]{"a", "b", "c", "d"}) {
            traversal.filecontent.add("/sdcard/DCIM/" + name + ".jpg");
        }
        // 2 is the most images that may be checked, as the toast and the button counts below bear
        // out.
        ImageChooserGridActivity.activeActivity(caller, 2, traversal);
        chooser = Robolectric.buildActivity(ImageChooserGridActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        grid = chooser.findViewById(R.id.recyclerview);
        apply = chooser.findViewById(R.id.button_apply);
    }

    private View cell(int position, int id) {
        // Runs pending main-looper tasks first so the RecyclerView has bound its view holders and
        // shows the latest check state before a cell is read.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String number(int position) {
        return ((TextView) cell(position, R.id.check_view)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Under Robolectric, SystemClock.sleep advances the simulated clock by a second instead of
        // blocking, and only then is the click performed.
        SystemClock.sleep(1000);
        activity.findViewById(id).performClick();
    }

    private static ArrayList<Image> files(Intent result) {
        return result.getExtras().getParcelableArrayList("files");
    }

    @Test
    public void checksUpToTheLimitAndReturnsTheFiles() {
        assertFalse(apply.isEnabled());
        cell(0, R.id.check_view).performClick();
        cell(2, R.id.check_view).performClick();
        assertEquals("1", number(0));
        assertEquals("2", number(2));
        assertEquals("完成(2)", apply.getText().toString());
        assertTrue(chooser.findViewById(R.id.button_preview).isEnabled());

        cell(3, R.id.check_view).performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("", number(3));

        // Unchecking the first choice renumbers the rest: c moves from 2 to 1, so the numbers keep
        // running from 1 in selection order.
        cell(0, R.id.check_view).performClick();
        assertEquals("1", number(2));
        assertEquals("完成(1)", apply.getText().toString());
        // A CheckImageEvent posted on the default bus checks position 3 just as a click would,
        // giving it number 2.
        EventBus.getDefault().post(new CheckImageEvent(3));
        assertEquals("2", number(3));

        click(chooser, R.id.button_apply);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        // need_compress is true here because the original option was never turned on.
        assertTrue(result.getBooleanExtra("need_compress", false));
        ArrayList<Image> files = files(result);
        assertEquals(2, files.size());
        // c.jpg comes first because it became number 1. index holds each file's selection number,
        // not its grid position 2.
        assertEquals("/sdcard/DCIM/c.jpg", files.get(0).urlPath);
        assertEquals(1, files.get(0).index);
        assertEquals(2, files.get(1).index);
    }

    @Test
    public void uncheckingAllDisablesTheButtons() {
        cell(1, R.id.check_view).performClick();
        cell(1, R.id.check_view).performClick();
        assertFalse(apply.isEnabled());
        assertFalse(chooser.findViewById(R.id.button_preview).isEnabled());
        // With nothing checked, the apply button goes back to its plain label instead of showing a
        // count.
        assertEquals("确定", apply.getText().toString());
    }

    @Test
    public void viewerChecksComeBackAsEventsAndItsResultPassesThroughWithTheOriginalChoice() {
        cell(0, R.id.check_view).performClick();
        // Turns on the original option before opening the viewer, which is why need_compress is
        // false at the end.
        click(chooser, R.id.originalLayout);
        cell(1, R.id.media_thumbnail).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(chooser).getNextStartedActivityForResult();
        // Request code 100 marks the viewer opened from a thumbnail.
        assertEquals(100, opened.requestCode);
        ActivityController<ImageViewerActivity> controller = Robolectric.buildActivity(ImageViewerActivity.class, opened.intent);
        shadowOf(controller.get()).setCallingActivity(chooser.getComponentName());
        ImageViewerActivity viewer = controller.setup().get();

        // The viewer opens on the tapped image b, so its check reaches the grid as number 2 at
        // position 1.
        click(viewer, R.id.check);
        assertEquals("2", number(1));
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(2);
        click(viewer, R.id.check);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("", number(2));

        click(viewer, R.id.button_apply);
        Intent result = shadowOf(viewer).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertEquals("/sdcard/DCIM/b.jpg", files(result).get(1).urlPath);
        assertEquals(2, files(result).get(1).index);

        // Feeding the viewer's result back makes the chooser finish with that same intent object
        // rather than build a new one.
        shadowOf(chooser).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertTrue(chooser.isFinishing());
        assertSame(result, shadowOf(chooser).getResultIntent());
        assertFalse(result.getBooleanExtra("need_compress", true));
    }

    @Test
    public void previewOnlyShowsTheCheckedImages() {
        cell(2, R.id.check_view).performClick();
        click(chooser, R.id.button_preview);
        Intent opened = shadowOf(chooser).getNextStartedActivity();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, opened).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());
        // Opened by plain startActivity from preview, the viewer holds only the checked image and
        // hides its check and apply controls.
        assertEquals(View.GONE, viewer.findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.button_apply).getVisibility());
    }
}
