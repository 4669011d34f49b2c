/*
 * Receives anti-addiction progress: login, verification, and the final uid with adult status.
 */
package com.lansaren.opensdk.anti_addiction;

public interface OnProcessListener {
    void onUserLogin();

    void onUserVerified();

    void onProcessComplete(String uid, boolean isAdult);
}
