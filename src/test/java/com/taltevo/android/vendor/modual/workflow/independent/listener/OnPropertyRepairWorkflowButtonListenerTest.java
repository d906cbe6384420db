/*
 * Checks what OnPropertyRepairWorkflowButtonListener returns and what it starts for workflow
 * buttons parsed from JSON. Fee buttons go to the cost-confirm route, which the test maps to a
 * lambda that keeps the bundle, so the extras can be read without starting a screen. An approve
 * button on a task at the ACCEPTING node starts the acceptance screen, which loads its task from a
 * local REST server. In these tests the listener returns 3 when it acts and 0 when it leaves the
 * button alone.
 */
package com.taltevo.android.vendor.modual.workflow.independent.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.taltevo.android.Await;
import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.router.ExtraTypes;
import com.taltevo.android.router.Router;
import com.taltevo.android.vendor.modual.propertyrepair.AcceptanceActivity;
import com.taltevo.android.vendor.modual.resourcereservation.ResourceDefaultPageFragmentTest;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.flow.FlowButtonDTO;
import com.taltevo.rest.flow.FlowCaseBriefDTO;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.server.RestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OnPropertyRepairWorkflowButtonListenerTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh listener and a newly
     * created, resumed activity.
     */
    private final OnPropertyRepairWorkflowButtonListener listener = new OnPropertyRepairWorkflowButtonListener();
    private final BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
    /**
     * Holds the bundle the mapped route last received, and stays null until a fee button routes
     * there.
     */
    private Bundle costConfirm;

    /**
     * param is itself a JSON string that holds the node type, escaped inside the outer JSON; a
     * null nodeType gives an empty param string. The reservation listener test also uses this.
     */
    static FlowButtonDTO button(String stepType, String nodeType) {
        return GsonHelper.fromJson("{\"buttonName\":\"确认费用\",\"flowStepType\":\"" + stepType + "\",\"param\":"
                + (nodeType == null ? "\"\"" : "\"{\\\"nodeType\\\":\\\"" + nodeType + "\\\"}\"") + "}", FlowButtonDTO.class);
    }

    /**
     * Module 20100 with customObject and currNodeParams given as JSON strings: task 31 of owner
     * 101 of type community, at the given node.
     */
    private static FlowCaseDetailDTOV2 pmTaskCase(String nodeType) {
        return GsonHelper.fromJson("{\"moduleId\":20100,\"customObject\":\"{\\\"id\\\":31,\\\"ownerId\\\":101,"
                + "\\\"ownerType\\\":\\\"community\\\"}\",\"currNodeParams\":\"{\\\"nodeType\\\":\\\"" + nodeType + "\\\"}\"}",
                FlowCaseDetailDTOV2.class);
    }

    private void mapCostConfirm() {
        // As the route table maps it.
        ExtraTypes extraTypes = new ExtraTypes();
        // These lists tell the router which query values become int, long and byte extras;
        // ownerType and title are read back below as strings.
        extraTypes.setIntExtra("namespaceId".split(","));
        extraTypes.setLongExtra("taskId,ownerId".split(","));
        extraTypes.setByteExtra("submitType".split(","));
        // A null activity class together with a callback hands the bundle to the lambda, so
        // nothing is started.
        Router.map("property-repair/costconfirm", null, (context, bundle) -> costConfirm = bundle, extraTypes);
    }

    @Test
    public void feeButtonsOpenTheCostConfirmRoute() {
        mapCostConfirm();
        FlowCaseBriefDTO brief = GsonHelper.fromJson("{\"referId\":12,\"namespaceId\":999971,\"ownerId\":3,"
                + "\"ownerType\":\"community\"}", FlowCaseBriefDTO.class);

        // needfee gives submitType 0; the brief supplies taskId from its referId 12, along with
        // ownerId 3, namespaceId and ownerType, and the title is the button name.
        assertEquals(3, listener.onWorkflowButtonClick(activity, button("no_step", "needfee"), brief));
        assertEquals(12L, costConfirm.getLong("taskId"));
        assertEquals(3L, costConfirm.getLong("ownerId"));
        assertEquals(999971, costConfirm.getInt("namespaceId"));
        assertEquals("community", costConfirm.getString("ownerType"));
        assertEquals(0, costConfirm.getByte("submitType"));
        assertEquals("确认费用", costConfirm.getString("title"));

        // MOTIFYFEE routes the same way but with submitType 1.
        assertEquals(3, listener.onWorkflowButtonClick(activity, button("no_step", "MOTIFYFEE"), brief));
        assertEquals(1, costConfirm.getByte("submitType"));

        // Clearing the field first is what lets the assertNull show that CONFIRMFEE routes
        // nowhere.
        costConfirm = null;
        assertEquals(0, listener.onWorkflowButtonClick(activity, button("no_step", "CONFIRMFEE"), brief));
        assertNull(costConfirm);
    }

    @Test
    public void anApprovalAtAcceptingOpensTheAcceptance() throws Exception {
        // The class has no @Before, so this test starts the server that the acceptance screen
        // loads its task from, and stops it in the finally block.
        RestServer server = ResourceDefaultPageFragmentTest.startServer(activity);
        try {
            assertEquals(3, listener.onWorkflowButtonClick(activity, button("approve_step", null), pmTaskCase("ACCEPTING")));
            ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            // The listener starts the acceptance screen for a result, with request code 1.
            assertEquals(1, opened.requestCode);
            AcceptanceActivity acceptance = Robolectric.buildActivity(AcceptanceActivity.class, opened.intent).setup().get();
            TextView content = acceptance.findViewById(R.id.task_content);
            // The task content comes from the detail request for task 31 of community 101.
            Await.until(() -> "东区3号楼电梯异响".equals(content.getText().toString()));

            // Accepting finishes the screen with RESULT_OK.
            acceptance.findViewById(R.id.accept_btn).performClick();
            Await.until(acceptance::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(acceptance).getResultCode());
        } finally {
            server.stop();
        }
    }

    @Test
    public void otherButtonsDoNothing() {
        // Approve at any node other than ACCEPTING, any other step type and a null button all
        // return 0 and start nothing.
        assertEquals(0, listener.onWorkflowButtonClick(activity, button("approve_step", null), pmTaskCase("PROCESSING")));
        assertEquals(0, listener.onWorkflowButtonClick(activity, button("no_step", null), pmTaskCase("ACCEPTING")));
        assertEquals(0, listener.onWorkflowButtonClick(activity, button("reject_step", null), pmTaskCase("ACCEPTING")));
        assertEquals(0, listener.onWorkflowButtonClick(activity, null, pmTaskCase("ACCEPTING")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The goodsinfo route is expected to have no mapping, so opening it gives false.
        assertFalse(Router.open(activity, "zl://property-repair/goodsinfo?taskId=1"));
    }
}
