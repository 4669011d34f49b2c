// Stand-in for the Pangle network module's adapter.
package com.lansaren.opensdk.ad.network;

public class PangleAdapter extends StandInAdapter {
}
