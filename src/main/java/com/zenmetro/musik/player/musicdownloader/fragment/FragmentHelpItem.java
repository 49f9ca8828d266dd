/*
 * Builds one help page in code as a bare ImageView, with no layout inflated.
 */
package com.zenmetro.musik.player.musicdownloader.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmetro.musik.player.musicdownloader.constants.ICloudMusicPlayerConstants;

/**
 * One help page: the picture of HELP_IMAGES_RESOURCE at the index given under "key_resouce".
 */
public class FragmentHelpItem extends Fragment implements ICloudMusicPlayerConstants {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView mImageView = new ImageView(getActivity());
        // FIT_CENTER scales the picture, keeping its aspect ratio, until it fits whole inside the
        // view.
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Needs arguments holding "key_resouce": a missing key reads as 0, which is the first
        // picture, and an index of 3 or more throws ArrayIndexOutOfBoundsException.
        mImageView.setImageResource(HELP_IMAGES_RESOURCE[getArguments().getInt("key_resouce")]);
        return mImageView;
    }
}
