/*
 * Help pictures in page order; FragmentHelpItem picks one by page index.
 */
package com.zenmetro.musik.player.musicdownloader.constants;

import com.zenmetro.musik.player.musicdownloader.R;

public interface ICloudMusicPlayerConstants {
    int[] HELP_IMAGES_RESOURCE = {R.drawable.help_1, R.drawable.help_2, R.drawable.help_3};
}
