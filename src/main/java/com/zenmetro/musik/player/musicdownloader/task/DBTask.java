package com.zenmetro.musik.player.musicdownloader.task;

import android.os.AsyncTask;

/**
 * Runs a listener's steps: onPreExcute and onPostExcute on the main thread, onDoInBackground on
 * a background thread between them.
 */
public class DBTask extends AsyncTask<Void, Void, Void> {
    private IDBTaskListener mDownloadListener;

    public DBTask(IDBTaskListener mDownloadListener) {
        this.mDownloadListener = mDownloadListener;
    }

    @Override
    protected void onPreExecute() {
        mDownloadListener.onPreExcute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        mDownloadListener.onDoInBackground();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        mDownloadListener.onPostExcute();
    }
}
