package com.peltavio.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen; its title comes from the manifest.
 */
public class FacebookAlbums extends AppCompatActivity {
}
