/*
 * Drives the resource reservation list screen under Robolectric against a local REST server that
 * each test starts on a free port and stops afterwards. Every test first calls open, which starts
 * the screen with ResourceDefaultPageFragment.actionActivity and builds the FragmentLaunch
 * activity from the intent the application recorded. The helpers then wait on the recycler view's
 * adapter, idle the main looper so layout and posted work can run, and click views, popups and
 * dialog items. The tests cover the current community, paging, the address and time filters, the
 * empty and failed scenes with retry, pull to refresh, and opening a site's detail and the records
 * screen.
 */
package com.taltevo.android.vendor.modual.resourcereservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltevo.android.Await;
import com.taltevo.android.R;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.cache.EntityCacheTest;
import com.taltevo.android.entity.EntityHelper;
import com.taltevo.android.preferences.LocalPreferences;
import com.taltevo.android.vendor.modual.resourcereservation.activity.ReservationRecordActivity;
import com.taltevo.android.vendor.modual.resourcereservation.activity.ResourceDetailActivity;
import com.taltevo.android.vendor.modual.resourcereservation.fragment.ResourceDefaultPageFragment;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.common.RentalActionData;
import com.taltevo.rest.rentalv2.NormalFlag;
import com.taltevo.server.RestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResourceDefaultPageFragmentTest {

    /**
     * open starts activities from this application, and startServer writes the server URL into its
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests that stop the server and start another one replace this field, so stopServer always
     * stops the current one.
     */
    private RestServer server;
    /**
     * open sets this and each later call replaces it, so the tests that open the screen twice read
     * only the newer activity and list.
     */
    private FragmentLaunch activity;
    private RecyclerView list;

    /** Starts the server stand-in on a free port and points the app at it. */
    public static RestServer startServer(Context context) throws IOException {
        // Port 0 lets the loopback socket take any free port, and getPort then returns the port
        // actually bound; the data file path is relative to the working directory.
        RestServer server = new RestServer(0, "stubs/rest-data.json");
        // This must run before a screen is opened; emptyAndFailedScenesAndRetry calls it again
        // after a stop so that its retry reaches the new port.
        LocalPreferences.saveString(context, RestRequestBase.KEY_SERVER_URL, "http://localhost:" + server.getPort());
        return server;
    }

    @Before
    public void startServer() throws Exception {
        // The static overload above is also used by the workflow listener tests, which start their
        // own server.
        server = startServer(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The tests use resource type 1 for the full set of sites, type 2 for a type with no sites and
     * type 3 for a type with a single site; NormalFlag.NEED limits the list to the stored current
     * community.
     */
    private void open(long resourceTypeId, NormalFlag flag) {
        RentalActionData actionData = new RentalActionData();
        actionData.setResourceTypeId(resourceTypeId);
        actionData.setCommunityFilterFlag(flag.getCode());
        actionData.setPayMode((byte) 1);
        ResourceDefaultPageFragment.actionActivity(app, "场地预订", actionData);
        // actionActivity only starts an intent, so the activity is built from the intent that
        // Robolectric recorded; setup takes it through create, start, resume and visible, which
        // starts the fragment's first load.
        activity = Robolectric.buildActivity(FragmentLaunch.class, shadowOf(app).getNextStartedActivity()).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    /** Waits until the list shows count sites. */
    private void awaitSites(int count) {
        // The adapter holds one more row than there are sites, the footer that shows the no-more
        // text at the end, so 10 sites means 11 items; the idle lets the new rows be laid out
        // before site reads them.
        Await.until(() -> list.getAdapter().getItemCount() == count + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The name of the site shown at position, or null while the list has not laid it out. */
    private String site(int position) {
        // A row outside the laid-out window has no view holder, so the list is scrolled to it and
        // the looper idled before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.site_name)).getText().toString();
    }

    private void scrollToEnd() {
        // The last item is the footer row, and reaching it is what the paging test relies on to
        // ask for the next page; the three-second idle lets the smooth scroll finish.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void click(View view) {
        // Under Robolectric, SystemClock.sleep advances the shadow clock without waiting, so
        // clicks made in a row by one test land a second apart on the app's clock.
        SystemClock.sleep(1000);
        view.performClick();
    }

    private View popup(int id) {
        // This reads the most recently shown popup, so it must come after the click that opened
        // it.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return popup.getContentView().findViewById(id);
    }

    private void pick(int viewId, int item) {
        // The field opens a list dialog and item is the index of the row picked in it; in the time
        // filter test, index 0 of the start list is refused as too early.
        click(popup(viewId));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** What the layout does when a finger pulls the list down far enough and lets go. */
    private SwipeRefreshLayout pullToRefresh() {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipe_refresh_layout);
        // This stands in for the gesture by setting the spinner and calling onRefresh directly;
        // every fragment in the manager is cast to ResourceDefaultPageFragment, so it needs that
        // to be the only kind added.
        layout.setRefreshing(true);
        activity.getSupportFragmentManager().getFragments().forEach(f -> ((ResourceDefaultPageFragment) f).onRefresh());
        return layout;
    }

    private String sceneMessage() {
        return ((TextView) activity.findViewById(R.id.scene_msg)).getText().toString();
    }

    @Test
    public void listsTheSitesOfTheCurrentCommunity() {
        // commit writes synchronously, so the stored community 102 is in place for the first load;
        // with NEED the list holds only that community's three sites.
        app.getSharedPreferences(LocalPreferences.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putLong(EntityHelper.KEY_CURRENT_COMMUNITY_ID, 102L).commit();
        open(1, NormalFlag.NEED);
        awaitSites(3);
        // The title is the string passed to actionActivity in open.
        assertEquals("场地预订", activity.getTitle().toString());
        assertEquals("西区会议室", site(0));
        assertEquals("西区活动室", site(2));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        // NONEED lists the sites of every community: the first page has 10, the first scroll adds
        // 5, and the second scroll finds no more.
        open(1, NormalFlag.NONEED);
        awaitSites(10);
        scrollToEnd();
        awaitSites(15);
        assertEquals("西区活动室", site(14));
        scrollToEnd();
        // 15 sites plus the footer row, whose text at position 15 is the no-more message.
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals("没有更多了", ((TextView) list.findViewHolderForAdapterPosition(15).itemView).getText().toString());
    }

    @Test
    public void theAddressFilterReloadsTheFirstPageOfOneCommunity() {
        open(1, NormalFlag.NONEED);
        awaitSites(10);
        click(activity.findViewById(R.id.address_filter_container));
        // The popup's first child is the community list: the all entry at position 0 and two
        // communities after it.
        RecyclerView communities = (RecyclerView) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, communities.getAdapter().getItemCount());
        assertEquals("全部", ((TextView) communities.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // Picking position 2 clears the list and loads the first page again for that single
        // community.
        communities.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Three sites remain; the label takes the community's name and the triangle turns back to
        // the closed mark.
        awaitSites(3);
        assertEquals("西区", ((TextView) activity.findViewById(R.id.address_tv)).getText().toString());
        assertEquals("▼", ((TextView) activity.findViewById(R.id.address_triangle_tv)).getText().toString());
        assertEquals("西区会议室", site(0));
    }

    @Test
    public void theTimeFilterChecksThePicksAndReloadsWithTheType() {
        open(1, NormalFlag.NONEED);
        awaitSites(10);
        // Opening the time filter flips its triangle to the open mark until the popup is
        // submitted.
        click(activity.findViewById(R.id.time_filter_container));
        assertEquals("▲", ((TextView) activity.findViewById(R.id.time_triangle_tv)).getText().toString());
        // Submitting by the hour with no time picked is refused with a toast, and the popup stays
        // open for the next picks.
        click(popup(R.id.hour_rb));
        click(popup(R.id.submint_tv));
        assertEquals("请选择预订时间", ShadowToast.getTextOfLatestToast());

        // By the day, the start and end fields each open a list dialog; start 0 is before now, an
        // end at 2 is before a start at 3, and end 4 is accepted.
        click(popup(R.id.day_rb));
        pick(R.id.start_tv, 0);
        assertEquals("不可选择早于当前的时间", ShadowToast.getTextOfLatestToast());
        pick(R.id.start_tv, 3);
        pick(R.id.end_tv, 2);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        pick(R.id.end_tv, 4);
        // The accepted start is shown as a year-month-day date.
        String start = ((TextView) popup(R.id.start_tv)).getText().toString();
        assertTrue(start.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertNotEquals("", ((TextView) popup(R.id.end_tv)).getText().toString());

        click(popup(R.id.submint_tv));
        // Sites that cannot be booked by the day are left out, and the list starts again. The list
        // from before the filter also holds 10 sites, so the wait is for the filtered first site.
        Await.until(() -> "东区会议室A".equals(site(0)));
        // Once the first filtered site is shown, this waits for the rest of its first page of 10.
        awaitSites(10);
        assertEquals("东区会议室A", site(0));
        // A successful submit closes the popup, so the triangle turns back.
        assertEquals("▼", ((TextView) activity.findViewById(R.id.time_triangle_tv)).getText().toString());

        // Picking a day start and then switching to the week type clears the start field.
        click(activity.findViewById(R.id.time_filter_container));
        click(popup(R.id.day_rb));
        pick(R.id.start_tv, 5);
        click(popup(R.id.week_rb));
        assertEquals("", ((TextView) popup(R.id.start_tv)).getText().toString());
    }

    @Test
    public void emptyAndFailedScenesAndRetry() throws Exception {
        // Type 2 has no sites, so the empty-scene message replaces the rows.
        open(2, NormalFlag.NONEED);
        Await.until(() -> "暂无可预订的资源".equals(sceneMessage()));

        // With the server gone the first load fails: the failure message shows and the content
        // container is hidden.
        server.stop();
        open(1, NormalFlag.NONEED);
        Await.until(() -> "加载失败，点击重试".equals(sceneMessage()));
        assertEquals(View.GONE, activity.findViewById(R.id.content_container).getVisibility());

        // The new server is on a new port, which startServer writes into the preferences; clicking
        // the failure message loads again and shows the content.
        server = startServer(app);
        click(activity.findViewById(R.id.scene_msg));
        awaitSites(10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
    }

    @Test
    public void anAddressFilterWithNoSitesShowsTheEmptyScene() {
        // Type 3 lists one site; filtering it to the community at position 2 leaves none, so the
        // empty scene shows and the adapter keeps only its footer row.
        open(3, NormalFlag.NONEED);
        awaitSites(1);
        click(activity.findViewById(R.id.address_filter_container));
        RecyclerView communities = (RecyclerView) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        communities.findViewHolderForAdapterPosition(2).itemView.performClick();

        Await.until(() -> "暂无可预订的资源".equals(sceneMessage()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedPullToRefreshKeepsTheListAndAWorkingOneReloadsIt() throws Exception {
        open(1, NormalFlag.NONEED);
        awaitSites(10);
        scrollToEnd();
        awaitSites(15);

        // A refresh that fails stops the spinner but keeps the content and all 15 loaded sites,
        // which are 16 items with the footer.
        server.stop();
        SwipeRefreshLayout refresh = pullToRefresh();
        Await.until(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        assertEquals(16, list.getAdapter().getItemCount());

        server = startServer(app);
        // A refresh that works replaces the two pages with a new first page of 10, starting again
        // at the first site.
        pullToRefresh();
        awaitSites(10);
        assertEquals("东区多功能厅", site(0));
        assertFalse(refresh.isRefreshing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
    }

    @Test
    public void aSiteOpensItsDetailAndTheRecordsButtonTheRecords() {
        // The records screen lists the bills of the signed-in account, and account 7 has two of
        // them in the data file.
        EntityCacheTest.signIn(app, 7L);
        open(1, NormalFlag.NONEED);
        awaitSites(10);
        // Called only to scroll row 1 into view so that it has a view holder to click.
        site(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the row starts the detail screen through the application, so its intent is
        // taken from the application's shadow.
        Intent detail = shadowOf(app).getNextStartedActivity();
        ResourceDetailActivity detailActivity = Robolectric.buildActivity(ResourceDetailActivity.class, detail).setup().get();
        assertEquals("东区会议室A", ((TextView) detailActivity.findViewById(R.id.site_name)).getText().toString());
        assertEquals("东区2号楼", ((TextView) detailActivity.findViewById(R.id.site_address)).getText().toString());

        // The records button lives on the list screen, not on the detail screen built above.
        click(activity.findViewById(R.id.reservation_record_btn));
        Intent records = shadowOf(app).getNextStartedActivity();
        ReservationRecordActivity recordActivity = Robolectric.buildActivity(ReservationRecordActivity.class, records).setup().get();
        ListView recordList = recordActivity.findViewById(R.id.record_list);
        // The record list fills from a request, so the test waits for both entries; the second
        // entry's text begins with its site name and ends with its amount.
        Await.until(() -> recordList.getAdapter().getCount() == 2);
        assertTrue(recordList.getAdapter().getItem(1).toString().startsWith("东区篮球场"));
        assertTrue(recordList.getAdapter().getItem(1).toString().endsWith("¥80.00"));
    }
}
