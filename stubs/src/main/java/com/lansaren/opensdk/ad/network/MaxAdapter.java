// Stand-in for the Max network module's adapter.
package com.lansaren.opensdk.ad.network;

public class MaxAdapter extends StandInAdapter {
}
