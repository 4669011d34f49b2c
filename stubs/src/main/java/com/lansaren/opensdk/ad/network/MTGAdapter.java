// Stand-in for the MTG network module's adapter.
package com.lansaren.opensdk.ad.network;

public class MTGAdapter extends StandInAdapter {
}
