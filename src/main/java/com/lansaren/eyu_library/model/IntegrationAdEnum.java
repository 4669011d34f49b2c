/*
 * The ad integrations that the config's integer code selects between.
 */
package com.lansaren.eyu_library.model;

public enum IntegrationAdEnum {
    TOPON, TT_AD, ABU, MIXTURE, MAX
}
