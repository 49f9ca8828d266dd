package com.zenmetro.musik.player.musicdownloader;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's fragment screens; holds the typeface they use for their text.
 */
public class DBFragmentActivity extends FragmentActivity {
    protected Typeface mTypefaceNormal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTypefaceNormal = Typeface.DEFAULT;
    }
}
