/*
 * Checks, with the Maps stubs, that SchoolMapActivity styles the map, places a single school
 * marker, puts the camera on that marker, and gives directions through a maps URL. The stubs keep
 * the style, markers and camera as fields, so the test reads them back instead of rendering a map.
 */
package com.peltavio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.peltavio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SchoolMapActivityTest {

    private static void assertSchoolMarked(GoogleMap map) {
        // The stub's LatLng does not override equals, so the camera check passes only if the
        // camera target is the very object held by the marker.
        assertEquals(1, map.markers.size());
        MarkerOptions marker = map.markers.get(0);
        assertEquals(26.7002089, marker.getPosition().latitude, 0);
        assertEquals(88.331311, marker.getPosition().longitude, 0);
        assertEquals("\nSample Academy", marker.getTitle());
        assertEquals(marker.getPosition(), map.camera.target);
        assertEquals(14f, map.camera.zoom, 0);
    }

    @Test
    public void showsTheSchoolOnAStyledMapAndGivesDirections() {
        SchoolMapActivity activity = Robolectric.setupActivity(SchoolMapActivity.class);
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        // After setup the fragment's view already exists, so the stub calls back at once and
        // map[0] is set before the next line runs. The array is needed so that the lambda can
        // assign the map.
        fragment.getMapAsync(googleMap -> map[0] = googleMap);
        assertNotNull(map[0].style);
        assertSchoolMarked(map[0]);

        activity.findViewById(R.id.bGetDirections).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://maps.google.com/maps?daddr=26.7002089,88.331311", intent.getDataString());
    }

    @Test
    public void aStyleThatCannotBeParsedIsLoggedAndTheMarkerStillPlaced() {
        SchoolMapActivity activity = Robolectric.setupActivity(SchoolMapActivity.class);
        // Replaces whatever style the activity passes with broken JSON, so the stub's setMapStyle
        // returns false and the activity's failure path runs.
        GoogleMap map = new GoogleMap() {
            @Override
            public boolean setMapStyle(MapStyleOptions style) {
                return super.setMapStyle(new MapStyleOptions("{not a style"));
            }
        };
        // Called directly on a fresh map, so the marker checks see only what this call did.
        activity.onMapReady(map);
        assertTrue(ShadowLog.getLogsForTag("Failure_Maps").stream().anyMatch(log -> log.msg.equals("Style parsing failed.")));
        assertSchoolMarked(map);
    }
}
