/*
 * Steps DBTask calls in order: pre, background, then post.
 */
package com.zenmetro.musik.player.musicdownloader.task;

public interface IDBTaskListener {
    void onPreExcute();

    void onDoInBackground();

    void onPostExcute();
}
