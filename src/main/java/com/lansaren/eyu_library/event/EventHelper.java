package com.lansaren.eyu_library.event;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * No analytics SDK is named in the project, so each ad event is written to the Android log.
 */
public class EventHelper {
    private static final String TAG = "EventHelper";

    public static void LogAdEvent(String eventName, String adPlaceId, HashMap<String, Object> args) {
        Log.d(TAG, eventName + " " + adPlaceId + " " + new JSONObject(args));
    }
}
