/*
 * Fixed event names passed to AdEventReporter.reportEvent, which writes them into log lines;
 * changing a value changes what is logged.
 */
package com.lansaren.opensdk.ad.core;

/**
 * Event names handed to AdEventReporter.
 */
class AdapterConstant {
    static final String EVENT_LOAD = "load";
    static final String EVENT_LOAD_SUCCESS = "load_success";
    static final String EVENT_LOAD_FAILED = "load_failed";
    static final String EVENT_SHOW = "show";
    static final String EVENT_CLICKED = "clicked";
    static final String EVENT_REWARDED = "rewarded";
}
