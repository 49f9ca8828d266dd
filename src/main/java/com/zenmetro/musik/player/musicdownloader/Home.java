/*
 * Serves as the launch menu. When a network is up, it wires the play, video, rate and share
 * buttons, starts the ad SDK splash, marks the app online and runs a DBTask. That task loads the
 * library tracks, the locale's genre list from assets and a remote promotion list into static
 * fields. It then fills the promotion image and text from those statics and saves the download and
 * ad switches to the dobao_prefs preferences. With no network only a dialog appears, and its OK
 * closes the screen. Back asks for confirmation and shows an ad on either answer.
 */
package com.zenmetro.musik.player.musicdownloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.ion.Ion;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;
import com.zenmetro.musik.player.musicdownloader.dataMng.JsonParsingUtils;
import com.zenmetro.musik.player.musicdownloader.dataMng.TotalDataManager;
import com.zenmetro.musik.player.musicdownloader.object.GenreObject;
import com.zenmetro.musik.player.musicdownloader.setting.SettingManager;
import com.zenmetro.musik.player.musicdownloader.task.DBTask;
import com.zenmetro.musik.player.musicdownloader.task.IDBTaskListener;
import com.zenmetro.musik.player.musicdownloader.utils.IOUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends Activity {
    public static final String TAG = Home.class.getSimpleName();
    private ToggleButton toggle;
    private Switch mSwitchBtn1;
    private BlurMaskFilter.Blur blur;
    private boolean shouldBlur = false;
    ImageView rate,play,share,video;
    private DBTask mDBTask;
    private boolean isAutoPlay;
    ImageView flag;
    TextView rank;
    /**
     * Overwritten on each loop pass, so after parsing it holds the last array entry, not the whole
     * response.
     */
    JSONArray jsonarray;
    JSONObject jsonobject;
    /**
     * These statics start out holding their own key names, and the two flags false. They are
     * replaced only when the remote promotion list parses, so a failed fetch leaves them in place.
     */
    static String RANK = "rank";
    static String FLAG = "flag";
    static String TEKS = "teks";
    /**
     * Saved in onPostExcute under allow_download and allow_startapp.
     */
    static Boolean DO = false;
    static  Boolean SA = false;
    public static final String DOBAO_SHARPREFS="dobao_prefs";
    public static final String KEY_AUTO_PLAY = "auto";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        Intent mIntent = getIntent();

        if (mIntent != null) {
            isAutoPlay = mIntent.getBooleanExtra(KEY_AUTO_PLAY, false);
        }

        // Offline, only the dialog shows, and none of the buttons, the splash or the task are set
        // up. The dialog's OK finishes this activity.
        if (!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            play=(ImageView)findViewById(R.id.iv_play);
            rate=(ImageView)findViewById(R.id.iv_rate);
            share=(ImageView)findViewById(R.id.iv_share);
            video = (ImageView)findViewById(R.id.iv_video);

            StartAppAd.init(this, getString(R.string.DevAPPID), getString(R.string.StartAPPID));
            StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                    .setTheme(SplashConfig.Theme.GLOOMY)
                    .setAppName(getString(R.string.app_name)));



            play.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {

                   // Passes the auto flag this screen received on to MainActivity.
                   Intent mIntent = new Intent(Home.this, MainActivity.class);
                    mIntent.putExtra(KEY_AUTO_PLAY, isAutoPlay);
                   startActivity(mIntent);
                }
            });
            video.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {

                    Intent i= new Intent(Home.this,ViewVideoa.class);
                    startActivity(i);
                }
            });
            rate.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    showratedialog();

                }
            });

            share.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    shareTextUrl();
                }
            });
            // The online flag is set before the task starts.
            SettingManager.setOnline(Home.this, true);
            startLoadFavorite();
        }
    }

    public void startLoadFavorite() {
        mDBTask = new DBTask(new IDBTaskListener() {

            @Override
            public void onPreExcute() {

            }

            @Override
            public void onPostExcute() {

                // Uses whatever FLAG, TEKS and RANK hold once onDoInBackground has run. The image
                // is loaded from the address in FLAG.
                flag = (ImageView) findViewById(R.id.imgAds);
                Ion.with(flag).load(FLAG);

                TextView link = (TextView) findViewById(R.id.tvLink);
                link.setText(TEKS);


                link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // RANK is read when the tap happens, not when the listener is created.
                        Uri uri = Uri.parse(RANK);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                flag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse(RANK);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });

                SharedPreferences prefs = getSharedPreferences(DOBAO_SHARPREFS,Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("allow_download", DO);
                editor.putBoolean("allow_startapp",SA);
                // commit writes synchronously before returning, so both switches are stored
                // together.
                editor.commit();
            }

            @Override
            public void onDoInBackground() {
                TotalDataManager.getInstance().readLibraryTrack(Home.this);
                // The country code is lowercased. A VN device gets genres/genre_vn.dat and
                // language VN. Any other country gets genres/genre_en.dat and language US.
                String localCode = Locale.getDefault().getCountry().toLowerCase(Locale.US);
                String fileName;
                if (localCode.equalsIgnoreCase("VN")) {
                    SettingManager.setLanguage(Home.this, "VN");
                    fileName = String.format(FILE_GENRE, localCode);
                } else {
                    SettingManager.setLanguage(Home.this, "US");
                    fileName = String.format(FILE_GENRE, "en");
                }
                String data = IOUtils.readStringFromAssets(Home.this, fileName);
                ArrayList<GenreObject> mListGenres = JsonParsingUtils.parsingGenreObject(data);
                // A null parse keeps whatever genre list TotalDataManager already held.
                if (mListGenres != null) {
                    TotalDataManager.getInstance().setListGenreObjects(mListGenres);
                }

                // Remote promotion settings; the last entry wins
                jsonobject = JSONfunctions
                    .getJSONfromURL(getString(R.string.link_custom_ads));

                try {
                    // Each entry overwrites all five statics in order. If a JSONException hits
                    // midway, the fields already read keep their new values. For example, if an
                    // entry lacks gambarpromosi, RANK comes from that entry while FLAG, TEKS, DO
                    // and SA keep their earlier values.
                    jsonarray = jsonobject.getJSONArray("promosiaplikasi");

                    for (int i = 0; i < jsonarray.length(); i++) {
                        jsonobject = jsonarray.getJSONObject(i);
                        RANK = jsonobject.getString("linkpromosi");
                        FLAG = jsonobject.getString("gambarpromosi");
                        TEKS = jsonobject.getString("tekspromosi");
                        DO = jsonobject.getBoolean("enabledownload");
                        SA = jsonobject.getBoolean("enablestartapp");
                    }
                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        mDBTask.execute();
    }
    /**
     * %1$s takes the language code, giving for example genres/genre_en.dat.
     */
    public static final String FILE_GENRE = "genres/genre_%1$s.dat";
    @Override
    public void onBackPressed() {
        showclose();
    }

    private void requestNewInterstitial() {
        // Shows the ad only when it is assigned and already loaded; otherwise nothing happens.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }InterstitialAd mInterstitialAd;
    private void shareTextUrl() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // Marks the chooser's activity to be cleared from this task when the task is reset from
        // the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appketerangan));
        // The text is the applink string followed by this package name.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.applink) + getPackageName());

        startActivity(Intent.createChooser(share, "Share link!"));


    }
    /**
     * Both answers call showAd; only Yes finishes the activity.
     */
    private void showclose(){
        new  AlertDialog.Builder(this)
            .setTitle("Do you really want to shut down the app?")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    StartAppAd.showAd(Home.this);
                    Home.this.finish();
                }

            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    StartAppAd.showAd(Home.this);
                }


            }).show();
    }
    /**
     * The two decline buttons act the same way: they dismiss the dialog, then try the
     * interstitial. Rate Now opens applink plus the package name, the same address that
     * shareTextUrl sends.
     */
    private void showratedialog(){
        new  AlertDialog.Builder(this)
            .setTitle("Do you want to rate this application?")
            .setPositiveButton("Never", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    requestNewInterstitial();

                }

            })
            .setNegativeButton("not now", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    requestNewInterstitial();

                }
            })
            .setNeutralButton("Rate Now", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Home.this.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.applink) + getPackageName())));
                }
            }).show();
    }
    /**
     * Returns true only when an active network is connected or connecting and the Wi-Fi or mobile
     * network is as well. An active network of any other type returns false.
     */
    public boolean isConnected(Context mContext) {
        ConnectivityManager cm =
            (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null &&
            activeNetwork.isConnectedOrConnecting()) {
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileNetwork != null && mobileNetwork.isConnectedOrConnecting())
                || (wifiInfo != null && wifiInfo.isConnectedOrConnecting()))
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Returns the builder without showing it, so the caller must call show. OK dismisses the
     * dialog and then finishes this activity.
     */
    public AlertDialog.Builder buildDialog(Context mContext) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setTitle("No Internet connection.");
        builder.setMessage("You have no internet connection");

        builder.setPositiveButton("Ok", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        });
        return builder;
    }
}
