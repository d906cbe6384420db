/*
 * Takes a pay mode and a resource type id from its launch Intent and sends one
 * ListRentalBillsRequest with them. Each returned bill becomes one text line in a simple list. The
 * string list is shared with the ArrayAdapter, so a reply rebuilds it in place and then notifies
 * the adapter.
 */
package com.taltevo.android.vendor.modual.resourcereservation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.vendor.modual.resourcereservation.rest.ListRentalBillsRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.rentalv2.ListRentalBillsCommand;
import com.taltevo.rest.rentalv2.ListRentalBillsRestResponse;
import com.taltevo.rest.rentalv2.RentalBillDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in account's reservation records of a resource type, from the server.
 */
public class ReservationRecordActivity extends BaseFragmentActivity implements RestCallback {

    private static final String KEY_PAY_MODE = "pay_mode";
    private static final String KEY_RESOURCE_TYPE_ID = "resource_type_id";

    /**
     * The adapter keeps this same list object, so the list is only cleared and refilled, never
     * reassigned.
     */
    private final List<String> mRecords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static void actionActivity(Context context, Byte payMode, Long resourceTypeId) {
        context.startActivity(new Intent(context, ReservationRecordActivity.class)
                .putExtra(KEY_PAY_MODE, payMode)
                .putExtra(KEY_RESOURCE_TYPE_ID, resourceTypeId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_record);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRecords);
        ((ListView) findViewById(R.id.record_list)).setAdapter(mAdapter);

        Intent intent = getIntent();
        // Extras are read as Serializable, so a missing or null boxed value stays null instead of
        // becoming zero.
        ListRentalBillsRequest request = new ListRentalBillsRequest(this, new ListRentalBillsCommand(
                (Long) intent.getSerializableExtra(KEY_RESOURCE_TYPE_ID), (Byte) intent.getSerializableExtra(KEY_PAY_MODE)));
        // Only one request is sent, so it gets no id, and onRestComplete does not check which
        // request replied.
        request.setRestCallback(this);
        RestRequestManager.addRequest(request.call(), this);
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        List<RentalBillDTO> bills = ((ListRentalBillsRestResponse) response).getRentalBills();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        mRecords.clear();
        // A null bill list leaves the list cleared, so an empty list is shown.
        if (bills != null) {
            for (RentalBillDTO bill : bills) {
                // Each line holds the site name, the start and end times to the minute, then the
                // amount divided by 100 with two decimals. For example, 12345 shows as ¥123.45.
                mRecords.add(bill.getSiteName() + "  " + format.format(bill.getStartTime()) + " - "
                        + format.format(bill.getEndTime()) + "  ¥" + String.format(Locale.CHINA, "%.2f", bill.getAmount() / 100.0));
            }
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescription) {
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
    }
}
