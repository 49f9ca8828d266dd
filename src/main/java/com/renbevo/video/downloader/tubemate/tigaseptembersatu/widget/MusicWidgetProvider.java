/*
 * Renders the music widget for each given widget id from the track that SoundCloundDataMng
 * currently reports, then pushes the views through AppWidgetManager. Both static updateWidget
 * overloads build the same layout: song text, a play or pause icon, broadcast PendingIntents for
 * toggle, next and previous, and an artwork tap that opens MainActivity with the track's song_id.
 * They differ only in whether the artwork comes from a drawable resource or from a Bitmap. The
 * loading flag swaps the three controls for a progress bar. onUpdate redraws with the resource
 * overload in the idle state: not playing, not loading, default artwork.
 */
package com.renbevo.video.downloader.tubemate.tigaseptembersatu.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.zenmetro.musik.player.musicdownloader.MainActivity;
import com.zenmetro.musik.player.musicdownloader.R;
import com.zenmetro.musik.player.musicdownloader.constants.ICloudMusicPlayerConstants;
import com.renbevo.video.downloader.tubemate.tigaseptembersatu.playerservice.IMusicConstant;
import com.renbevo.video.downloader.tubemate.tigaseptembersatu.soundclound.SoundCloundDataMng;
import com.renbevo.video.downloader.tubemate.tigaseptembersatu.soundclound.object.TrackObject;
import com.renbevo.video.downloader.tubemate.tigaseptembersatu.utils.StringUtils;

public class MusicWidgetProvider extends AppWidgetProvider implements ICloudMusicPlayerConstants, IMusicConstant {
    public static final String TAG = MusicWidgetProvider.class.getSimpleName();

    public MusicWidgetProvider() {
    }

    /**
     * The system passes the ids to refresh, and this draws them idle: the play icon, all controls
     * visible and ic_music_default as artwork.
     */
    public void onUpdate(Context mContext, AppWidgetManager mAppWidgetManager, int[] mAppWidgetIds) {
        super.onUpdate(mContext, mAppWidgetManager, mAppWidgetIds);
        updateWidget(mContext, mAppWidgetManager, mAppWidgetIds, false, false, R.drawable.ic_music_default);
    }

    /**
     * Full redraw with artwork from a drawable resource. The current track is read once before the
     * loop, so every id in one call shows the same song. mAppWidgetIds must be non-null, and an
     * empty array updates nothing.
     */
    public static void updateWidget(final Context mContext, AppWidgetManager mAppWidgetManager, int[] mAppWidgetIds, boolean isPlaying, boolean isLoading,
            int resID) {
        SoundCloundDataMng mDataMng = SoundCloundDataMng.getInstance();
        TrackObject mCurrentTrack = mDataMng.getCurrentTrackObject();
        String packageName = mContext.getPackageName();

        final int N = mAppWidgetIds.length;

        if (N > 0) {
            for (int i = 0; i < N; ++i) {
                int appWidgetId = mAppWidgetIds[i];

                // A new RemoteViews is built for each id, and updateAppWidget replaces the
                // widget's whole view with it. That is why every text, icon, click handler and
                // visibility is set on each pass, not only the ones that changed.
                RemoteViews mRemoteViews = new RemoteViews(packageName, R.layout.layout_widget);

                if (mCurrentTrack != null) {
                    // The artist falls back to the title_unknown string when StringUtils finds the
                    // username empty. A track titled Intro with no username reads "Intro - "
                    // followed by that string.
                    String artist = StringUtils.isEmptyString(mCurrentTrack.getUsername()) ? mContext.getString(R.string.title_unknown) : mCurrentTrack
                            .getUsername();
                    mRemoteViews.setTextViewText(R.id.tv_song, mCurrentTrack.getTitle() + " - " + artist);
                } else {
                    // With no current track the text is cleared, but the buttons are still wired
                    // and shown.
                    mRemoteViews.setTextViewText(R.id.tv_song, "");
                }
                // Shows pause while playing and play otherwise, which is the action a tap would
                // take.
                mRemoteViews.setImageViewResource(R.id.btn_play, isPlaying ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_arrow_white_36dp);

                Intent playIntent = new Intent("com.example.musicplayer.action.TOGGLE_PLAYBACK");
                // All three broadcasts share request code 100 and flags 0. PendingIntent matching
                // compares the action, so the toggle, next and previous intents stay separate, and
                // each is reused across updates.
                PendingIntent mPendingToggle = PendingIntent.getBroadcast(mContext, 100, playIntent, 0);
                mRemoteViews.setOnClickPendingIntent(R.id.btn_play, mPendingToggle);

                Intent nextIntent = new Intent("com.example.musicplayer.action.NEXT");
                PendingIntent mPendingNext = PendingIntent.getBroadcast(mContext, 100, nextIntent, 0);
                mRemoteViews.setOnClickPendingIntent(R.id.btn_next, mPendingNext);

                Intent previousIntent = new Intent("com.example.musicplayer.action.PREVIOUS");
                PendingIntent mPendingPrevious = PendingIntent.getBroadcast(mContext, 100, previousIntent, 0);
                mRemoteViews.setOnClickPendingIntent(R.id.btn_prev, mPendingPrevious);

                Intent hostIntent = new Intent(mContext, MainActivity.class);
                // song_id and FLAG_ACTIVITY_NEW_TASK are added only when a track exists. Without
                // one, the artwork tap opens MainActivity with no extra.
                if (mCurrentTrack != null) {
                    hostIntent.putExtra("song_id", mCurrentTrack.getId());
                    hostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Extras are not used when matching PendingIntents. FLAG_CANCEL_CURRENT drops the
                // earlier one so the new song_id takes effect; the widget id as request code keeps
                // that to this widget's own one.
                PendingIntent openIntent = PendingIntent.getActivity(mContext, appWidgetId, hostIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                mRemoteViews.setOnClickPendingIntent(R.id.img_play, openIntent);
                // The artwork is set after its click handler. onUpdate supplies ic_music_default
                // here.
                mRemoteViews.setImageViewResource(R.id.img_play, resID);
                // While loading, the three controls go INVISIBLE, which keeps their space in the
                // layout so the row does not shift, and the progress bar shows in their place.
                // When not loading it is the reverse.
                mRemoteViews.setViewVisibility(R.id.btn_play, isLoading ? View.INVISIBLE : View.VISIBLE);
                mRemoteViews.setViewVisibility(R.id.btn_next, isLoading ? View.INVISIBLE : View.VISIBLE);
                mRemoteViews.setViewVisibility(R.id.btn_prev, isLoading ? View.INVISIBLE : View.VISIBLE);
                mRemoteViews.setViewVisibility(R.id.progressBar1, isLoading ? View.VISIBLE : View.INVISIBLE);

                mAppWidgetManager.updateAppWidget(appWidgetId, mRemoteViews);
            }
        }
    }

    /**
     * The same redraw as the resource overload, step for step, except that the artwork is a Bitmap
     * passed in by the caller. Any change to the layout wiring in one overload must be copied into
     * the other.
     */
    public static void updateWidget(final Context mContext, AppWidgetManager mAppWidgetManager, int[] mAppWidgetIds, boolean isPlaying, boolean isLoading,
            Bitmap bm) {
        SoundCloundDataMng mDataMng = SoundCloundDataMng.getInstance();
        TrackObject mCurrentTrack = mDataMng.getCurrentTrackObject();
        String packageName = mContext.getPackageName();

        final int N = mAppWidgetIds.length;
        if (N > 0) {

            for (int i = 0; i < N; ++i) {
                int appWidgetId = mAppWidgetIds[i];

                RemoteViews mRemoteViews = new RemoteViews(packageName, R.layout.layout_widget);

                if (mCurrentTrack != null) {
                    String artist = StringUtils.isEmptyString(mCurrentTrack.getUsername()) ? mContext.getString(R.string.title_unknown) : mCurrentTrack
                            .getUsername();
                    mRemoteViews.setTextViewText(R.id.tv_song, mCurrentTrack.getTitle() + " - " + artist);
                } else {
                    mRemoteViews.setTextViewText(R.id.tv_song, "");
                }
                mRemoteViews.setImageViewResource(R.id.btn_play, isPlaying ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_arrow_white_36dp);

                Intent playIntent = new Intent("com.example.musicplayer.action.TOGGLE_PLAYBACK");
                PendingIntent mPendingToggle = PendingIntent.getBroadcast(mContext, 100, playIntent, 0);
                mRemoteViews.setOnClickPendingIntent(R.id.btn_play, mPendingToggle);

                Intent nextIntent = new Intent("com.example.musicplayer.action.NEXT");
                PendingIntent mPendingNext = PendingIntent.getBroadcast(mContext, 100, nextIntent, 0);
                mRemoteViews.setOnClickPendingIntent(R.id.btn_next, mPendingNext);

                Intent previousIntent = new Intent("com.example.musicplayer.action.PREVIOUS");
                PendingIntent mPendingPrevious = PendingIntent.getBroadcast(mContext, 100, previousIntent, 0);
                mRemoteViews.setOnClickPendingIntent(R.id.btn_prev, mPendingPrevious);

                Intent hostIntent = new Intent(mContext, MainActivity.class);
                if (mCurrentTrack != null) {
                    hostIntent.putExtra("song_id", mCurrentTrack.getId());
                    hostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Cancel-and-replace keyed by widget id, as in the resource overload, so the
                // newest song_id reaches MainActivity.
                PendingIntent openIntent = PendingIntent.getActivity(mContext, appWidgetId, hostIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                mRemoteViews.setOnClickPendingIntent(R.id.img_play, openIntent);
                // The Bitmap travels inside the RemoteViews sent to the widget host, so its size
                // adds directly to the payload of each update.
                mRemoteViews.setImageViewBitmap(R.id.img_play, bm);
                mRemoteViews.setViewVisibility(R.id.btn_play, isLoading ? View.INVISIBLE : View.VISIBLE);
                mRemoteViews.setViewVisibility(R.id.btn_next, isLoading ? View.INVISIBLE : View.VISIBLE);
                mRemoteViews.setViewVisibility(R.id.btn_prev, isLoading ? View.INVISIBLE : View.VISIBLE);
                mRemoteViews.setViewVisibility(R.id.progressBar1, isLoading ? View.VISIBLE : View.INVISIBLE);

                mAppWidgetManager.updateAppWidget(appWidgetId, mRemoteViews);
            }
        }
    }

    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

}
