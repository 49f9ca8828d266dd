package com.zenmetro.musik.player.musicdownloader;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.zenmetro.musik.player.musicdownloader.dataMng.TotalDataManager;
import com.zenmetro.musik.player.musicdownloader.object.GenreObject;
import com.zenmetro.musik.player.musicdownloader.setting.SettingManager;

import java.util.ArrayList;

/**
 * Main screen. On the first run it hands over to the help pager, passing on the "auto" flag;
 * after that it lists the names of the genres that Home loaded.
 */
public class MainActivity extends ListActivity {
    private boolean isAutoPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAutoPlay = getIntent().getBooleanExtra(Home.KEY_AUTO_PLAY, false);
        if (SettingManager.isFirstTime(this)) {
            Intent mIntent = new Intent(this, HelpActivity.class);
            mIntent.putExtra(Home.KEY_AUTO_PLAY, isAutoPlay);
            startActivity(mIntent);
            finish();
            return;
        }
        ArrayList<String> mListNames = new ArrayList<String>();
        for (GenreObject mGenreObject : TotalDataManager.getInstance().getListGenreObjects()) {
            mListNames.add(mGenreObject.getName());
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mListNames));
    }
}
