/*
 * Shows a styled map with a marker at the school, plus a button that opens directions to the same
 * point. onCreate asks the layout's map fragment for the map asynchronously. onMapReady runs once
 * the map is available and applies the style, the marker and the camera position.
 */
package com.peltavio.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.peltavio.R;

public class SchoolMapActivity extends AppCompatActivity  implements OnMapReadyCallback
{
    ViewPager viewPager;
    Button directions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_map);

        // getMapAsync delivers the map to onMapReady later, so nothing here may touch the map
        // directly.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        directions=findViewById(R.id.bGetDirections);
        directions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a destination is given, as "lat,lng" in daddr. These coordinates must match
                // the marker's position in onMapReady.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + "26.7002089" + "," + "88.331311"));
                startActivity(intent);
            }
        });
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // setMapStyle returns false when the raw JSON style can't be parsed. The map still shows,
        // only the failure is logged.
        boolean success = googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                        this, R.raw.style_json));

        if (!success) {
            Log.e("Failure_Maps", "Style parsing failed.");
        }

        LatLng school = new LatLng(26.7002089, 88.331311);
        googleMap.addMarker(new MarkerOptions().position(school).title("\nSample Academy"));
        // Centres the marker at zoom level 14, which frames the streets around it.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(school,14.0f));
    }
}
