// Stand-in for the ABU network module's adapter.
package com.lansaren.opensdk.ad.network;

public class ABUAdapter extends StandInAdapter {
}
