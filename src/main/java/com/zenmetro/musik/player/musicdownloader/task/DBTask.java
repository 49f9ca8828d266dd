package com.zenmetro.musik.player.musicdownloader.task;

import android.os.AsyncTask;

/**
 * Runs a listener's steps: onPreExcute and onPostExcute on the main thread, onDoInBackground on
 * a background thread between them.
 */
public class DBTask extends AsyncTask<Void, Void, Void> {
    private IDBTaskListener mTaskListener;

    public DBTask(IDBTaskListener mTaskListener) {
        this.mTaskListener = mTaskListener;
    }

    @Override
    protected void onPreExecute() {
        mTaskListener.onPreExcute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        mTaskListener.onDoInBackground();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        mTaskListener.onPostExcute();
    }
}
