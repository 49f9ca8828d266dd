/*
 * Runs a full-screen, swipeable help tour. It builds one FragmentHelpItem page per entry in
 * HELP_IMAGES_RESOURCE and shows them in a ViewPager above a row of dot indicators that follow the
 * selected page. Opening the screen clears the first-time setting at once. The start button and
 * the back key both leave through backToHome, which opens MainActivity with the auto flag this
 * screen received, so that value passes through unchanged.
 */
package com.zenmetro.musik.player.musicdownloader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmetro.musik.player.musicdownloader.abtractclass.fragment.DBFragmentAdapter;
import com.zenmetro.musik.player.musicdownloader.constants.ICloudMusicPlayerConstants;
import com.zenmetro.musik.player.musicdownloader.fragment.FragmentHelpItem;
import com.zenmetro.musik.player.musicdownloader.setting.SettingManager;
import com.zenmetro.musik.player.musicdownloader.utils.DirectionUtils;
import com.zenmetro.musik.player.musicdownloader.utils.ResolutionUtils;

import java.util.ArrayList;

public class HelpActivity extends DBFragmentActivity implements ICloudMusicPlayerConstants {
    public static final String TAG = HelpActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private LinearLayout mLayoutPage;
    private Button mBtHelp;
    private ArrayList<Fragment> mListFragments = new ArrayList<Fragment>();
    private DBFragmentAdapter mPagerAdapter;
    /**
     * Read from the auto extra, false when absent, and forwarded to MainActivity on exit.
     */
    private boolean isAutoPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, because requestWindowFeature must run
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            isAutoPlay = mIntent.getBooleanExtra("auto", false);
        }
        setContentView(R.layout.activity_help);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mLayoutPage = (LinearLayout) findViewById(R.id.layout_page);
        mBtHelp = (Button) findViewById(R.id.btn_start);
        mBtHelp.setTypeface(mTypefaceNormal);
        mBtHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backToHome();
            }
        });
        // Cleared when the screen opens, not when the tour is finished, so leaving early still
        // counts as seen.
        SettingManager.setFirstTime(this, false);
        setUpFragment();
    }

    public void setUpFragment() {
        // Each index gets one page and one dot. Pages and dots therefore stay equal in number, and
        // pager position i matches child i of mLayoutPage.
        int size = HELP_IMAGES_RESOURCE.length;

        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            // The page gets its index under key_resouce, not a resource id.
            bundle.putInt("key_resouce", i);
            Fragment mFragment = Fragment.instantiate(this, FragmentHelpItem.class.getName(), bundle);
            mListFragments.add(mFragment);
            ImageView mImageView = new ImageView(this);
            // Dots are 10dp squares converted to pixels. Every dot after the first gets a 5dp left
            // gap, and the first starts highlighted to match page 0.
            int width = (int) ResolutionUtils.convertDpToPixel(this, 10);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width, width);
            if (i != 0) {
                mLayoutParams.leftMargin = (int) ResolutionUtils.convertDpToPixel(this, 5);
                mImageView.setBackgroundResource(R.drawable.circle_grey);
            } else {
                mImageView.setBackgroundResource(R.drawable.circle_main);
            }
            mLayoutPage.addView(mImageView, mLayoutParams);
        }
        mPagerAdapter = new DBFragmentAdapter(getSupportFragmentManager(), mListFragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Recolors every dot. With three pages and position 1, dot 1 becomes circle_main
                // and dots 0 and 2 become circle_grey. Each child is cast to ImageView, so the row
                // must hold only these dots.
                int count = mLayoutPage.getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ImageView mImgView = (ImageView) mLayoutPage.getChildAt(i);
                        if (position != i) {
                            mImgView.setBackgroundResource(R.drawable.circle_grey);
                        } else {
                            mImgView.setBackgroundResource(R.drawable.circle_main);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is consumed and returns true, so the default finish does not run and the user goes
        // to MainActivity instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
            backToHome();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the page fragments as the activity goes away.
        if (mListFragments != null) {
            mListFragments.clear();
            mListFragments = null;
        }
    }

    public void backToHome() {
        Intent mIntent = new Intent(HelpActivity.this, MainActivity.class);
        mIntent.putExtra("auto", isAutoPlay);
        DirectionUtils.changeActivity(HelpActivity.this, R.anim.slide_in_from_right, R.anim.slide_out_to_left, true, mIntent);
    }
}
