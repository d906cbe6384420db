/*
 * Checks the reservation listener's payment and change-amount buttons on a FlowCaseDetailActivity
 * for flow case 1 of module 40050, which is opened through the router before each test once the
 * local REST server is running. Online payment in this build answers unpaid on EventBus, and the
 * listener, registered there while it pays, shows a failure dialog on the screen. A changed amount
 * is sent to the server, and the refreshed case content then shows it. awaitIdleQueue reads
 * Volley's in-flight request set through reflection so that a test can wait for requests whose
 * result changes nothing visible.
 */
package com.taltevo.android.vendor.modual.workflow.independent.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import com.taltevo.android.Await;
import com.taltevo.android.R;
import com.taltevo.android.preferences.LocalPreferences;
import com.taltevo.android.router.ExtraTypes;
import com.taltevo.android.router.Router;
import com.taltevo.android.tools.StaticUtils;
import com.taltevo.android.vendor.modual.resourcereservation.ResourceDefaultPageFragmentTest;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.server.RestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OnReservationWorkflowButtonListenerTest {

    /**
     * customObject is a JSON string holding order 1 and the offline-pay text that OFFLINE_PAY
     * shows.
     */
    private static final FlowCaseDetailDTOV2 RESERVATION = GsonHelper.fromJson("{\"moduleId\":40050,\"customObject\":"
            + "\"{\\\"orderId\\\":1,\\\"offlinePayInfo\\\":\\\"请到东区服务中心缴费\\\"}\"}", FlowCaseDetailDTOV2.class);

    private final Application app = RuntimeEnvironment.getApplication();
    private final OnReservationWorkflowButtonListener listener = new OnReservationWorkflowButtonListener();
    private RestServer server;
    private FlowCaseDetailActivity activity;
    private TextView content;

    @Before
    public void startServer() throws Exception {
        server = ResourceDefaultPageFragmentTest.startServer(app);
        // Opening the screen here means every test starts once the content already shows the
        // amount 120.00.
        openTheFlowCase();
    }

    private void openTheFlowCase() {
        // As the route table maps it.
        ExtraTypes extraTypes = new ExtraTypes();
        extraTypes.setLongExtra("flowCaseId,moduleId".split(","));
        // flowCaseId and moduleId become long extras; the router starts the activity through the
        // application, so its intent is taken from the application's shadow.
        Router.map("workflow/toDealDetail", FlowCaseDetailActivity.class, null, extraTypes);
        Router.open(app, "zl://workflow/toDealDetail?flowCaseId=1&moduleId=40050");
        activity = Robolectric.buildActivity(FlowCaseDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        content = activity.findViewById(R.id.flow_case_content);
        // The server keeps amounts in hundredths and prints them with two decimals, so a stored
        // 12000 shows as 120.00.
        Await.until(() -> content.getText().toString().endsWith("金额：¥120.00"));
    }

    @After
    public void stopServer() {
        // The default EventBus outlives each test, so unregistering here keeps a listener from one
        // test off the bus in the next.
        EventBus.getDefault().unregister(listener);
        server.stop();
    }

    private static String dialogMessage() {
        // Throws if no dialog has been shown yet, which is why payOnPlatform checks for a dialog
        // before calling this.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits until every request in the app's queue has been answered, and the answers handled. */
    private static void awaitIdleQueue() throws Exception {
        // RestRequestManager keeps its Volley queue in a private static field, and the queue's
        // mCurrentRequests set holds each request until it finishes.
        Field queue = RestRequestManager.class.getDeclaredField("sQueue");
        queue.setAccessible(true);
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> requests = (Set<?>) current.get(queue.get(null));
        shadowOf(Looper.getMainLooper()).idle();
        Await.until(() -> {
            // Volley itself synchronizes on this set when it adds and finishes requests, so the
            // read takes the same lock.
            synchronized (requests) {
                return requests.isEmpty();
            }
        });
    }

    /**
     * The stored platform, 0 or 1 here, is what the listener reads; ONLINE_PAY returns 1, and the
     * retry dialog appears only after the unpaid answer arrives.
     */
    private void payOnPlatform(OnReservationWorkflowButtonListener listener, long platform) {
        app.getSharedPreferences(LocalPreferences.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putLong(StaticUtils.KEY_PAYMENT_PLATFORM, platform).commit();
        assertEquals(1, listener.onWorkflowButtonClick(activity,
                OnPropertyRepairWorkflowButtonListenerTest.button("no_step", "ONLINE_PAY"), RESERVATION));
        Await.until(() -> ShadowDialog.getLatestDialog() != null && "支付失败，请重试".equals(dialogMessage()));
    }

    @Test
    public void onlinePayEndsUnpaid() {
        payOnPlatform(listener, 0);
        // getLatestDialog is null after a reset, so the second wait matches only the dialog raised
        // for platform 1.
        ShadowDialog.reset();
        payOnPlatform(listener, 1);
    }

    @Test
    public void theAnswerForItsOrderUnregistersTheListener() {
        // Once the answer for its order has arrived, the listener is no longer registered on the
        // bus.
        payOnPlatform(listener, 0);
        assertFalse(EventBus.getDefault().isRegistered(listener));

        // A second listener pays on a freshly opened screen; exactly one dialog appearing shows
        // that the first listener did not react to this answer.
        openTheFlowCase();
        ShadowDialog.reset();
        payOnPlatform(new OnReservationWorkflowButtonListener(), 0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The dialog's context may be wrapped, so it is unwrapped through each ContextWrapper base
        // until it reaches the newer activity.
        Context screen = ShadowDialog.getLatestDialog().getContext();
        while (screen != activity && screen instanceof ContextWrapper) {
            screen = ((ContextWrapper) screen).getBaseContext();
        }
        assertSame(activity, screen);
    }

    @Test
    public void offlinePayShowsItsText() {
        // OFFLINE_PAY returns 1 and shows the case's offline-pay text as the dialog message.
        assertEquals(1, listener.onWorkflowButtonClick(activity,
                OnPropertyRepairWorkflowButtonListenerTest.button("no_step", "OFFLINE_PAY"), RESERVATION));
        assertEquals("请到东区服务中心缴费", dialogMessage());
    }

    @Test
    public void changeAmountSendsHundredthsAndRefreshes() throws Exception {
        // CHANGE_AMOUNT returns -1 and opens an input dialog; confirming it untouched leaves the
        // amount at 120.00, and since nothing visible changes, the test waits on the queue
        // instead.
        assertEquals(-1, listener.onWorkflowButtonClick(activity,
                OnPropertyRepairWorkflowButtonListenerTest.button("no_step", "CHANGE_AMOUNT"), RESERVATION));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitIdleQueue();
        assertTrue(content.getText().toString().endsWith("金额：¥120.00"));

        listener.onWorkflowButtonClick(activity, OnPropertyRepairWorkflowButtonListenerTest.button("no_step", "CHANGE_AMOUNT"), RESERVATION);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input_et);
        // "12." is sent as 1200 hundredths, so the refreshed content ends with 12.00.
        input.setText("12.");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> content.getText().toString().endsWith("金额：¥12.00"));

        listener.onWorkflowButtonClick(activity, OnPropertyRepairWorkflowButtonListenerTest.button("no_step", "CHANGE_AMOUNT"), RESERVATION);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_et)).setText("19.99");
        // 19.99 goes to the server as 1999 hundredths and comes back unchanged as 19.99.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitIdleQueue();
        assertTrue(content.getText().toString().endsWith("金额：¥19.99"));
    }
}
