/*
 * Passes the three callbacks of the anti-addiction flow on to CommonUtil.fireAntiEvent, each under
 * its own name constant; only process completion adds a JSON payload.
 */
package com.lansaren.eyu_library.anti_addiction;

import com.lansaren.eyu_library.utils.CommonUtil;
import com.lansaren.opensdk.anti_addiction.OnProcessListener;

import java.util.HashMap;

import org.json.JSONObject;

public class AntiAddictionListener implements OnProcessListener{

    /**
     * These are the names that fireAntiEvent receives as its first argument.
     */
    public static final String ON_USER_LOGIN = "ON_USER_LOGIN";
    public static final String ON_USER_VERIFIED = "ON_USER_VERIFIED";
    public static final String ON_PROCESS_COMPLETE = "ON_PROCESS_COMPLETE";


    @Override
    public void onUserLogin() {
        CommonUtil.fireAntiEvent(ON_USER_LOGIN);
    }

    @Override
    public void onUserVerified() {
        CommonUtil.fireAntiEvent(ON_USER_VERIFIED);
    }

    /**
     * For example, uid "u1" with isAdult true is sent as a JSON string holding uid "u1" and
     * isAdult true.
     */
    @Override
    public void onProcessComplete(String uid, boolean isAdult) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("uid", uid);
        args.put("isAdult", isAdult);
        CommonUtil.fireAntiEvent(ON_PROCESS_COMPLETE, new JSONObject(args).toString());
    }
}
