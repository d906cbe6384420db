/*
 * Takes a rental site serialized as JSON in its launch Intent and parses it back with GsonHelper.
 * It shows the site name as the title and in the name view, with the address below.
 */
package com.taltevo.android.vendor.modual.resourcereservation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.rentalv2.RentalSiteDTO;

/**
 * Shows a rental site from its JSON.
 */
public class ResourceDetailActivity extends BaseFragmentActivity {

    private static final String KEY_JSON = "json";

    public static void actionActivity(Context context, String json) {
        context.startActivity(new Intent(context, ResourceDetailActivity.class).putExtra(KEY_JSON, json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_detail);
        // The extra must hold a RentalSiteDTO's JSON, because the parsed site is used without a
        // null check.
        RentalSiteDTO site = GsonHelper.fromJson(getIntent().getStringExtra(KEY_JSON), RentalSiteDTO.class);
        setTitle(site.getSiteName());
        ((TextView) findViewById(R.id.site_name)).setText(site.getSiteName());
        ((TextView) findViewById(R.id.site_address)).setText(site.getAddress());
    }
}
