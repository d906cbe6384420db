/*
 * Reads a task id, an owner id and an owner type from its launch Intent and builds the same
 * PmTaskCommand for two requests. onCreate sends the detail request at once, and the accept button
 * sends the accept request. onRestComplete tells the replies apart by the id that send sets on
 * each. The detail reply fills the content text; the accept reply closes the screen with RESULT_OK
 * for the caller's onActivityResult.
 */
package com.taltevo.android.vendor.modual.propertyrepair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.vendor.modual.propertyrepair.rest.AcceptPmTaskRequest;
import com.taltevo.android.vendor.modual.propertyrepair.rest.GetPmTaskDetailRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.pmtask.PmTaskCommand;
import com.taltevo.rest.pmtask.PmTaskDTO;
import com.taltevo.rest.pmtask.PmTaskRestResponse;

/**
 * The user accepts a repaired task here: the task is shown from the server, and accepting records
 * it there and returns RESULT_OK.
 */
public class AcceptanceActivity extends BaseFragmentActivity implements RestCallback {

    private static final String KEY_TASK_ID = "taskId";
    private static final String KEY_OWNER_ID = "ownerId";
    private static final String KEY_OWNER_TYPE = "ownerType";
    private static final int REQUEST_DETAIL = 1;
    private static final int REQUEST_ACCEPT = 2;

    /**
     * Boxed Long values go in as Serializable extras, so a null id survives the trip. command()
     * reads them back with getSerializableExtra for that reason.
     */
    public static void actionActivityForResult(Activity activity, Long taskId, Long ownerId, String ownerType, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AcceptanceActivity.class)
                .putExtra(KEY_TASK_ID, taskId)
                .putExtra(KEY_OWNER_ID, ownerId)
                .putExtra(KEY_OWNER_TYPE, ownerType), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance);
        send(new GetPmTaskDetailRequest(this, command()), REQUEST_DETAIL);
        // MildClickListener drops taps that come within 500 ms of the last one it let through, so
        // a double tap sends one accept request.
        findViewById(R.id.accept_btn).setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View view) {
                send(new AcceptPmTaskRequest(AcceptanceActivity.this, command()), REQUEST_ACCEPT);
            }
        });
    }

    private PmTaskCommand command() {
        Intent intent = getIntent();
        return new PmTaskCommand((Long) intent.getSerializableExtra(KEY_TASK_ID),
                (Long) intent.getSerializableExtra(KEY_OWNER_ID), intent.getStringExtra(KEY_OWNER_TYPE));
    }

    private void send(RestRequestBase request, int id) {
        // The id must be set before the request runs, because onRestComplete branches on it.
        request.setId(id);
        request.setRestCallback(this);
        RestRequestManager.addRequest(request.call(), this);
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // Any id other than REQUEST_DETAIL is taken as the accept reply.
        if (request.getId() == REQUEST_DETAIL) {
            PmTaskDTO task = ((PmTaskRestResponse) response).getResponse();
            ((TextView) findViewById(R.id.task_content)).setText(task.getContent());
        } else {
            setResult(RESULT_OK);
            finish();
        }
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescription) {
        // An error makes no change to this screen. It stays open, and a failed accept can be
        // tapped again.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
    }
}
