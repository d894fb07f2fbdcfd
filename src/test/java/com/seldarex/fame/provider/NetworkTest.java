/*
 * Runs the app's post helper and Retrofit client against the stub server under Robolectric. The
 * first test posts a disconnection record before and after the Base64 key is stored in
 * preferences, then reads the stub's held records back to check which post was kept. The second
 * asks the Retrofit service for a seed user's details.
 */
package com.seldarex.fame.provider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.ResponseRMN;

import static com.seldarex.fame.TestSupport.JE;
import static com.seldarex.fame.TestSupport.JE_PASSWORD;
import static com.seldarex.fame.TestSupport.app;
import static com.seldarex.fame.TestSupport.stub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's own network code against the stub server: Constant.performPostCall and RfClient. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** SyncOutAsyncTask's record post: saved with the signed-in key, refused ("" back, nothing stored) without it. */
    @Test
    public void disconnectionRecordIsPostedAndSaved() throws Exception {
        // System.nanoTime makes each mobile reference unique, so the contains checks cannot match
        // a record left by an earlier run.
        String refused = JE + "T" + System.nanoTime();
        assertEquals("", Constant.performPostCall(Constant.CREATE_RECORD_DISCONNECTION_URL, record(refused), app()));

        // This must follow the refused post: once the key is in preferences, later posts go out
        // signed in.
        TSPreferenceManager.putString(Config.BASE_64_KEY, Utils.base64InCodeKey(JE, JE_PASSWORD), app());
        String saved = JE + "T" + System.nanoTime();
        String answer = Constant.performPostCall(Constant.CREATE_RECORD_DISCONNECTION_URL, record(saved), app());
        assertEquals("Data Saved Successfully", new JSONObject(answer).getString("msg"));
        String held = stub("records?kind=recordDisconnection");
        assertTrue(held.contains(saved));
        assertFalse(held.contains(refused));
    }

    /** RMNActivity's call: login/validate knows a seed user. */
    @Test
    public void rfClientReachesLoginValidate() {
        // blockingFirst waits for the Observable's first emission, so the assertions run on a
        // finished response.
        ResponseRMN rmn = RfClient.getRfInstance()
                .getRMNWS("", Constant.GET_RMN_DETAILS_URL + "rmn=" + JE + "&appName=FAME").blockingFirst();
        assertTrue(rmn.getStatus());
        assertTrue(rmn.getRmnRegistered());
        assertTrue(rmn.getHasFameAccess());
        assertFalse(rmn.getNewUser());
    }

    private static JSONObject record(String mobileRefId) throws Exception {
        return new JSONObject().put("recordDiscId", JSONObject.NULL).put("consumerAccNumber", "1101100001")
                .put("discStatus", "Disconnected").put("userId", JE).put("mobileRefId", mobileRefId);
    }
}
