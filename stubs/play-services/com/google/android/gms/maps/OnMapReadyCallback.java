/*
 * Stand-in for Google Maps (a map renderer): the callback SupportMapFragment hands its map to.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
