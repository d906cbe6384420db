/*
 * Sends a PmTaskCommand to the /pmtask/getTaskDetail API and has the reply parsed as a
 * PmTaskRestResponse, whose getResponse holds the task.
 */
package com.taltevo.android.vendor.modual.propertyrepair.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.pmtask.PmTaskCommand;
import com.taltevo.rest.pmtask.PmTaskRestResponse;

public class GetPmTaskDetailRequest extends RestRequestBase {

    public GetPmTaskDetailRequest(Context context, PmTaskCommand command) {
        super(context, command);
        setApi("/pmtask/getTaskDetail");
        setResponseClazz(PmTaskRestResponse.class);
    }
}
