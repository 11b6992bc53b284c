package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SDK's map, which needs Google Play services: it draws no tiles but keeps
 * its style, markers and camera so they can be read back.
 */
public class GoogleMap {
    public MapStyleOptions style;
    public final List<MarkerOptions> markers = new ArrayList<>();
    public CameraUpdate camera;

    /** Returns false, keeping the style it had, when the style is not a JSON array of style rules. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            JSONArray rules = new JSONArray(style.json);
            for (int i = 0; i < rules.length(); i++) {
                rules.getJSONObject(i);
            }
        } catch (JSONException e) {
            return false;
        }
        this.style = style;
        return true;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }
}
