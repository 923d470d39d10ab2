/*
 * Runs a subclass's work in three steps. onPreExecute runs inside the constructor. execute starts
 * a new thread that calls doInBackground, then posts onPostExecute to the activity's UI thread.
 */
package com.melbelia.auto.signal.refresher.Utils;

import android.app.Activity;

public abstract class AppBgTask {
    private Activity mActivity;

    public AppBgTask(Activity activity) {
        mActivity = activity;
        // This runs before any subclass constructor body, so fields the subclass sets there are
        // still unassigned. Each execute call starts another thread.
        onPreExecute();
    }

    public abstract void onPreExecute();

    public abstract void doInBackground();

    public abstract void onPostExecute();

    private void startBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                doInBackground();

                // This is posted only after doInBackground returns; if that throws, onPostExecute
                // never runs.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute();
                    }
                });
            }
        }).start();
    }

    public void execute() {
        startBackground();
    }
}
