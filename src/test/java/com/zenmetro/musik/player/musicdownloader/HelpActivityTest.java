/*
 * Opens HelpActivity with "auto" set to true, then checks the pager, the dot row that follows the
 * current page, the first-run flag, and that Start and Back both lead to MainActivity in the same
 * way.
 */
package com.zenmetro.musik.player.musicdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmetro.musik.player.musicdownloader.setting.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private static HelpActivity launch() {
        // setup() takes the activity through create, start and resume, so its views and pager are
        // ready on return.
        return Robolectric.buildActivity(HelpActivity.class, new Intent().putExtra("auto", true)).setup().get();
    }

    private static int resourceOf(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void pagerShowsOnePictureAndOneDotPerHelpImageAndMarksFirstRunDone() {
        HelpActivity help = launch();
        ViewPager pager = help.findViewById(R.id.view_pager);
        LinearLayout dots = help.findViewById(R.id.layout_page);

        // Three pages and three dots, one of each per help picture.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Each page's view is FragmentHelpItem's ImageView itself, so the pager child is cast
        // directly.
        ImageView page = (ImageView) pager.getChildAt(0);
        assertEquals(R.drawable.help_1, resourceOf(page.getDrawable()));
        // The dot of the shown page uses circle_main and the rest use circle_grey; moving to page
        // 1 moves the highlight.
        assertEquals(R.drawable.circle_main, resourceOf(dots.getChildAt(0).getBackground()));
        assertEquals(R.drawable.circle_grey, resourceOf(dots.getChildAt(1).getBackground()));

        pager.setCurrentItem(1);
        assertEquals(R.drawable.circle_grey, resourceOf(dots.getChildAt(0).getBackground()));
        assertEquals(R.drawable.circle_main, resourceOf(dots.getChildAt(1).getBackground()));
        // Opening help is enough to clear the first-run flag.
        assertFalse(SettingManager.isFirstTime(help));
    }

    @Test
    public void startOrBackOpensMainActivityWithTheSameAutoFlag() {
        // Round 0 taps Start and round 1 presses Back, each on a freshly launched activity.
        for (int way = 0; way < 2; way++) {
            HelpActivity help = launch();
            if (way == 0) {
                help.findViewById(R.id.btn_start).performClick();
            } else {
                // True means Back was consumed rather than passed on to the default handling.
                assertTrue(help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            }
            ShadowActivity shadow = shadowOf(help);
            Intent main = shadow.getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // The "auto" value given to help is passed on to MainActivity.
            assertTrue(main.getBooleanExtra("auto", false));
            assertEquals(R.anim.slide_in_from_right, shadow.getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.slide_out_to_left, shadow.getPendingTransitionExitAnimationResourceId());
            assertTrue(help.isFinishing());
        }
    }
}
