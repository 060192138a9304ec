/*
 * Shows the music page by putting a FolderFragment into fragment_container on first creation.
 */
package io.github.tortetor.music.ui.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorverex.silence.R;

import io.github.tortetor.music.ui.local.folder.FolderFragment;

/**
 * The music page: the online songs by category (FolderFragment).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_main);
        // On recreation the fragment manager restores the fragment itself, so adding only when
        // there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new FolderFragment())
                    .commit();
        }
    }
}
