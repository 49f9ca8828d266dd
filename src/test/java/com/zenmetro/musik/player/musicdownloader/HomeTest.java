/*
 * Runs Home under Robolectric against a local promotion server started from files in stubs/promo,
 * and checks start-up with and without a network, genre loading per locale, the promotion link,
 * flags and picture, the music-library scan and each button: play, video, rate, share and back.
 * Before each case Home's promotion statics and the data manager are reset and a new server
 * starts; tearDown stops it. launch polls the main looper until the start-up load has written the
 * link text, so later checks see its results.
 */
package com.zenmetro.musik.player.musicdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevo.video.downloader.tubemate.tigaseptembersatu.soundclound.object.TrackObject;
import com.sun.net.httpserver.HttpServer;
import com.zenmetro.musik.player.musicdownloader.dataMng.JsonParsingUtils;
import com.zenmetro.musik.player.musicdownloader.dataMng.TotalDataManager;
import com.zenmetro.musik.player.musicdownloader.object.GenreObject;
import com.zenmetro.musik.player.musicdownloader.setting.SettingManager;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Taken when the test class loads, so setUp can put DO and SA back after any case has changed
     * them.
     */
    private static final Boolean INSTALLED_DO = Home.DO, INSTALLED_SA = Home.SA;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Home's promotion statics and the data manager outlive a test; start each as on a new install.
        Home.RANK = "rank";
        Home.FLAG = "flag";
        // When the promotion host can't be reached, tvLink shows this value unchanged, as the
        // unreachable-host case checks.
        Home.TEKS = "teks";
        Home.DO = INSTALLED_DO;
        Home.SA = INSTALLED_SA;
        // An empty list, so the genre checks see only what this case loads.
        TotalDataManager.getInstance().setListGenreObjects(new ArrayList<GenreObject>());
        server = PromoServer.start(new File("stubs/promo"));
    }

    @After
    public void tearDown() {
        // stop(0) closes at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /** Launches Home as the launcher does and waits until its start-up load has shown its result. */
    static Home launch(boolean auto) throws InterruptedException {
        // A MAIN/LAUNCHER intent, as the launcher sends, with the auto flag under KEY_AUTO_PLAY.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra(Home.KEY_AUTO_PLAY, auto);
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        TextView link = home.findViewById(R.id.tvLink);
        // At most 200 rounds of 50 ms, about 10 s; each sleep lets background work advance and
        // each idle runs what it posted to the main thread. The loop ends as soon as tvLink has
        // text.
        for (int i = 0; i < 200 && link.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    /** Draws the promotion picture until Ion has loaded it; gives its width, or -1 if it never came. */
    static int waitForPicture(Home home) throws InterruptedException {
        ImageView ads = home.findViewById(R.id.imgAds);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // Same 10 s limit as launch; an intrinsic width of 0 or less means the picture has not
        // arrived yet, and the view is drawn on a 400x200 canvas each round.
        for (int i = 0; i < 200 && ads.getDrawable().getIntrinsicWidth() <= 0; i++) {
            ads.draw(canvas);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ads.getDrawable().getIntrinsicWidth();
    }

    /** Taps a dialog button; the dialog acts on it through the main looper. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs what the button click posted, so the dialog has acted by the time this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArrayList<String> genreNames() {
        ArrayList<String> names = new ArrayList<String>();
        for (GenreObject genre : TotalDataManager.getInstance().getListGenreObjects()) {
            names.add(genre.getName());
        }
        return names;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void offlineStartShowsOnlyTheDialogWhoseOkClosesHome() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is how Home is made to see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Home home = Robolectric.buildActivity(Home.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet connection.", shadowOf(dialog).getTitle().toString());
        // An offline start wires no listener on play, so the dialog is all that is offered.
        assertFalse(home.findViewById(R.id.iv_play).hasOnClickListeners());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void onlineStartLoadsGenresAndTheLastPromotion() throws Exception {
        Home home = launch(false);

        // The ad log tag records calls in order: an init call first, then the splash shown with
        // the app name.
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").get(0).msg.startsWith("init"));
        assertEquals("showSplash Musik Player", ShadowLog.getLogsForTag("StartAppAd").get(1).msg);
        // Start-up stores online as true and the language code, which is US under the default
        // locale.
        assertTrue(prefs(SettingManager.SETTING_PREFS).getBoolean(SettingManager.KEY_ONLINE, false));
        assertEquals("US", prefs(SettingManager.SETTING_PREFS).getString(SettingManager.KEY_LANGUAGE, null));
        // Exactly these four genres, in this order.
        assertEquals("[Pop, Rock, Jazz, Hip Hop]", genreNames().toString());

        TextView link = home.findViewById(R.id.tvLink);
        assertEquals("Try our video app", link.getText().toString());
        // The promotion data sets allow_download true and allow_startapp false in DOBAO_SHARPREFS;
        // the false is read with default true, so it must really be stored.
        assertTrue(prefs(Home.DOBAO_SHARPREFS).getBoolean("allow_download", false));
        assertFalse(prefs(Home.DOBAO_SHARPREFS).getBoolean("allow_startapp", true));
        // 320 is the width of the served picture, so the real image has replaced the placeholder.
        assertEquals(320, waitForPicture(home));
        // The link text and the picture both open the same http address with ACTION_VIEW.
        for (int id : new int[] {R.id.tvLink, R.id.imgAds}) {
            home.findViewById(id).performClick();
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://localhost:8765/video", view.getDataString());
        }
    }

    @Test
    @Config(qualifiers = "vi-rVN")
    public void vietnameseLocaleLoadsTheVietnameseGenres() throws Exception {
        // The Config qualifier runs this case under a Vietnamese locale for Vietnam; Home then
        // stores VN and loads a different genre list.
        launch(false);

        assertEquals("VN", prefs(SettingManager.SETTING_PREFS).getString(SettingManager.KEY_LANGUAGE, null));
        assertEquals("[Nhạc Trẻ, Nhạc Trữ Tình, Rap Việt]", genreNames().toString());
    }

    @Test
    public void unreachablePromotionHostKeepsTheKeyNamesAndFlagsOff() throws Exception {
        // Stopping the server before launch makes every promotion request fail while the rest of
        // start-up still runs.
        server.stop(0);
        Home home = launch(false);

        assertEquals("teks", ((TextView) home.findViewById(R.id.tvLink)).getText().toString());
        // Both flags are read with default true and come back false, so the failed load stores
        // false instead of leaving them unset.
        assertFalse(prefs(Home.DOBAO_SHARPREFS).getBoolean("allow_download", true));
        assertFalse(prefs(Home.DOBAO_SHARPREFS).getBoolean("allow_startapp", true));
    }

    @Test
    public void unparsableGenreTextGivesNoList() {
        assertEquals(null, JsonParsingUtils.parsingGenreObject(null));
        // Object text, or broken text, where an array is expected also gives null.
        assertEquals(null, JsonParsingUtils.parsingGenreObject("{not json"));
    }

    @Test
    public void libraryHoldsOneTrackPerAudioFileOfTheMusicFolder() throws Exception {
        File music = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // One audio file and one non-audio file; only the .mp3 becomes a track, titled without its
        // extension.
        new File(music, "Song One.mp3").createNewFile();
        new File(music, "cover.jpg").createNewFile();
        ArrayList<TrackObject> tracks = TotalDataManager.getInstance().readLibraryTrack(RuntimeEnvironment.getApplication());
        assertEquals(1, tracks.size());
        assertEquals("Song One", tracks.get(0).getTitle());
    }

    @Test
    public void playOpensMainActivityWhichShowsHelpOnFirstRun() throws Exception {
        // Auto is true here so the flag can be followed through MainActivity into HelpActivity.
        Home home = launch(true);
        home.findViewById(R.id.iv_play).performClick();
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra(Home.KEY_AUTO_PLAY, false));

        // The first-run flag is still at its default true, so MainActivity forwards to help and
        // finishes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getBooleanExtra("auto", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playAfterFirstRunListsTheLoadedGenres() throws Exception {
        // Marking the first run done makes MainActivity list the genres instead of opening help.
        SettingManager.setFirstTime(RuntimeEnvironment.getApplication(), false);
        Home home = launch(false);
        home.findViewById(R.id.iv_play).performClick();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = activity.getListView();
        // One row per loaded genre in load order, so row 3 is the last of the four.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Hip Hop", list.getAdapter().getItem(3));
    }

    @Test
    public void videoOpensViewVideoa() throws Exception {
        Home home = launch(false);
        home.findViewById(R.id.iv_video).performClick();
        assertEquals(ViewVideoa.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateDialogOpensTheStorePageOrIsDismissed() throws Exception {
        Home home = launch(false);
        // Positive and negative only close the dialog; the neutral button, tried after them, opens
        // the store page.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            home.findViewById(R.id.iv_rate).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            click(dialog, button);
            assertFalse(dialog.isShowing());
        }
        home.findViewById(R.id.iv_rate).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is the applink string followed by the package name.
        assertEquals(home.getString(R.string.applink) + home.getPackageName(), store.getDataString());
    }

    @Test
    public void shareOffersTheAppLinkAsText() throws Exception {
        Home home = launch(false);
        home.findViewById(R.id.iv_share).performClick();
        // Share goes through a chooser, and the wrapped send intent sits under EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(home.getString(R.string.appketerangan), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(home.getString(R.string.applink) + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        Home home = launch(false);
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Negative keeps Home open; the second back press then confirms with positive.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        // The last ad log entry shows that an ad is shown as Home closes.
        assertEquals("showAd", ShadowLog.getLogsForTag("StartAppAd").get(ShadowLog.getLogsForTag("StartAppAd").size() - 1).msg);
    }
}
