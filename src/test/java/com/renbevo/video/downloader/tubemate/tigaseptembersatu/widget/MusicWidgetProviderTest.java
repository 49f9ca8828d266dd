/*
 * Checks the music widget under Robolectric: setUp creates a widget from layout_widget, and each
 * case reads that widget's views back through the shadow AppWidgetManager to check text, icons,
 * visibility, artwork and what each click broadcasts or starts. The current track lives in the
 * SoundCloundDataMng singleton, which is cleared first so every case starts with no track.
 */
package com.renbevo.video.downloader.tubemate.tigaseptembersatu.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevo.video.downloader.tubemate.tigaseptembersatu.soundclound.SoundCloundDataMng;
import com.renbevo.video.downloader.tubemate.tigaseptembersatu.soundclound.object.TrackObject;
import com.zenmetro.musik.player.musicdownloader.MainActivity;
import com.zenmetro.musik.player.musicdownloader.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class MusicWidgetProviderTest {
    private Application app;
    private ShadowAppWidgetManager widgets;
    /**
     * Id of the widget setUp creates; the three helpers below read views of this widget only.
     */
    private int id;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SoundCloundDataMng.getInstance().setCurrentTrackObject(null);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        id = widgets.createWidget(MusicWidgetProvider.class, R.layout.layout_widget);
    }

    private int resourceOf(int viewId) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icons are
        // compared by resource id rather than by pixels.
        return shadowOf(((ImageView) widgets.getViewFor(id).findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    private String song() {
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_song)).getText().toString();
    }

    private int visibility(int viewId) {
        return widgets.getViewFor(id).findViewById(viewId).getVisibility();
    }

    @Test
    public void refreshDrawsTheIdleLookAndWiresTheButtons() {
        // With no current track the widget shows an empty title, the play icon, the default art, a
        // visible next button and a hidden spinner.
        View view = widgets.getViewFor(id);
        assertEquals("", song());
        assertEquals(R.drawable.ic_play_arrow_white_36dp, resourceOf(R.id.btn_play));
        assertEquals(R.drawable.ic_music_default, resourceOf(R.id.img_play));
        assertEquals(View.VISIBLE, visibility(R.id.btn_next));
        assertEquals(View.INVISIBLE, visibility(R.id.progressBar1));

        // Clicking in this order lets the broadcast list match the expected actions index by
        // index, which assumes nothing was broadcast before.
        for (int button : new int[] {R.id.btn_play, R.id.btn_next, R.id.btn_prev}) {
            view.findViewById(button).performClick();
        }
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.example.musicplayer.action.TOGGLE_PLAYBACK", sent.get(0).getAction());
        assertEquals("com.example.musicplayer.action.NEXT", sent.get(1).getAction());
        assertEquals("com.example.musicplayer.action.PREVIOUS", sent.get(2).getAction());
        // The artwork starts MainActivity instead of broadcasting.
        view.findViewById(R.id.img_play).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateShowsTheTrackStateAndArtwork() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // A second widget comes later in each update, so this one's artwork must stay live.
        int[] both = {id, widgets.createWidget(MusicWidgetProvider.class, R.layout.layout_widget)};
        SoundCloundDataMng.getInstance().setCurrentTrackObject(new TrackObject(7, "Song", "Artist"));
        // As the checks below show, the first flag picks the pause icon over play, and the second
        // hides the play button and shows the spinner; the last argument is a drawable resource
        // for the art.
        MusicWidgetProvider.updateWidget(app, manager, both, true, false, R.drawable.ic_music_default);
        assertEquals("Song - Artist", song());
        assertEquals(R.drawable.ic_pause_white_36dp, resourceOf(R.id.btn_play));
        widgets.getViewFor(id).findViewById(R.id.img_play).performClick();
        // The click intent carries the track id under "song_id"; the -1 default would show that
        // the extra was missing.
        assertEquals(7, shadowOf(app).getNextStartedActivity().getLongExtra("song_id", -1));

        // An empty username is shown as "Unknown", as the title check below expects.
        SoundCloundDataMng.getInstance().setCurrentTrackObject(new TrackObject(8, "Other", ""));
        Bitmap art = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // This time the art is passed as a Bitmap rather than as a resource id.
        MusicWidgetProvider.updateWidget(app, manager, both, false, true, art);
        View view = widgets.getViewFor(id);
        assertEquals("Other - Unknown", song());
        assertEquals(R.drawable.ic_play_arrow_white_36dp, resourceOf(R.id.btn_play));
        assertEquals(View.INVISIBLE, visibility(R.id.btn_play));
        assertEquals(View.VISIBLE, visibility(R.id.progressBar1));
        // Width 10 proves the given bitmap, not the default picture, is on the first widget even
        // though the second widget was updated after it.
        assertEquals(10, ((BitmapDrawable) ((ImageView) view.findViewById(R.id.img_play)).getDrawable()).getBitmap().getWidth());
        view.findViewById(R.id.img_play).performClick();
        assertEquals(8, shadowOf(app).getNextStartedActivity().getLongExtra("song_id", -1));
    }
}
