/*
 * Starts the local promotion file server from stubs/promo, then launches Home under Robolectric,
 * waits for its picture and prints its visible view tree. It then creates a MusicWidgetProvider
 * widget through the shadow AppWidgetManager and prints that widget's views the same way. print
 * walks views depth-first, one line per visible view.
 */
package com.zenmetro.musik.player.musicdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevo.video.downloader.tubemate.tigaseptembersatu.widget.MusicWidgetProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import promo.PromoServer;

/**
 * Starts the app as its host would (see the README): Home from a launcher intent with the
 * promotion stand-in running, then the widget on a home screen; prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = PromoServer.start(new File("stubs/promo"));
        try {
            Home home = HomeTest.launch(false);
            HomeTest.waitForPicture(home);
            System.out.println("== Home");
            print(home.findViewById(android.R.id.content), "");
            Context context = RuntimeEnvironment.getApplication();
            ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
            // The returned id is the handle getViewFor needs to fetch this widget's view.
            int id = widgets.createWidget(MusicWidgetProvider.class, R.layout.layout_widget);
            System.out.println("== Widget");
            print(widgets.getViewFor(id), "");
        } finally {
            // Running in finally frees the port even when launching or waiting throws, so a later
            // run can bind it again.
            server.stop(0);
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped along with all its children, because the recursion
        // below is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        // The name is looked up only for views that have an id, since NO_ID has no resource entry.
        if (view.getId() != View.NO_ID) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        // A 300x200 drawable prints "picture 300x200", and an ImageView with no drawable prints no
        // size.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " picture " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight();
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a grandchild of the root starts with four.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
