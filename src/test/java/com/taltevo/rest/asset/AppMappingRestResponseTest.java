/*
 * Parses one JSON envelope with Gson into both the create and update response classes, checking
 * that each carries the error code and the app list, and checks that ParkingPaySourceType.fromCode
 * returns the matching constant for qrcode and null for an unknown code such as APP or for null.
 */
package com.taltevo.rest.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.parking.ParkingPaySourceType;

import org.junit.Test;

public class AppMappingRestResponseTest {

    /**
     * The same payload serves both classes; errorCode and the ids come back boxed, which is why
     * the tests compare against Integer.valueOf and Long.valueOf.
     */
    private static final String ENVELOPE = "{\"errorCode\":200,\"errorDescription\":\"OK\","
            + "\"response\":{\"apps\":[{\"id\":7,\"name\":\"Parking\"},{\"id\":9,\"name\":\"Repair\"}]}}";

    @Test
    public void envelopesCarryTheirPayload() {
        CreateAnAppMappingRestResponse created = GsonHelper.fromJson(ENVELOPE, CreateAnAppMappingRestResponse.class);
        assertEquals(Integer.valueOf(200), created.getErrorCode());
        assertEquals("Repair", created.getResponse().getApps().get(1).getName());
        UpdateAnAppMappingRestResponse updated = GsonHelper.fromJson(ENVELOPE, UpdateAnAppMappingRestResponse.class);
        assertEquals(Long.valueOf(7), updated.getResponse().getApps().get(0).getId());
    }

    @Test
    public void paySourceTypeMatchesExactCodes() {
        assertSame(ParkingPaySourceType.QRCODE, ParkingPaySourceType.fromCode("qrcode"));
        assertNull(ParkingPaySourceType.fromCode("APP"));
        assertNull(ParkingPaySourceType.fromCode(null));
    }
}
