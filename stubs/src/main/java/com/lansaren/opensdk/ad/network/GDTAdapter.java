// Stand-in for the GDT network module's adapter.
package com.lansaren.opensdk.ad.network;

public class GDTAdapter extends StandInAdapter {
}
