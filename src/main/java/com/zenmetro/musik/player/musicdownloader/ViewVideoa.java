package com.zenmetro.musik.player.musicdownloader;

import android.app.Activity;

/**
 * The video screen that Home's video button opens.
 */
public class ViewVideoa extends Activity {
}
