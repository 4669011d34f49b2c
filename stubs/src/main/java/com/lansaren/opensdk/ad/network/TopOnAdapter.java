// Stand-in for the TopOn network module's adapter.
package com.lansaren.opensdk.ad.network;

public class TopOnAdapter extends StandInAdapter {
}
