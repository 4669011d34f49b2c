/*
 * An immutable error code and message from a failed load or show.
 */
package com.lansaren.opensdk.ad.base.model;

public class LoadAdError {
    private final int mCode;
    private final String mMessage;

    public LoadAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * For example, code 3 with message "no fill" gives "3: no fill".
     */
    public String getDisplayMessage() {
        return mCode + ": " + mMessage;
    }
}
