package com.melbelia.auto.signal.refresher.tester;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melbelia.auto.signal.refresher.Activity.NetworkTesterActivity;
import com.melbelia.auto.signal.refresher.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * One network test of NetworkTesterActivity. Its check box tells whether it runs, its progress bar
 * shows it working and its text shows the result. setupViews, prepareTest, cleanupTests, isActive,
 * setActive and onPause run on the UI thread; performTest runs on the activity's test thread.
 */
public abstract class Tester {
    private final int checkBoxId;
    private final int progressBarId;
    private final int textId;
    protected NetworkTesterActivity activity;
    protected CheckBox checkBox;
    protected ProgressBar progressBar;
    protected TextView text;
    private boolean active = true;
    /** Whether the current run has shown a result of this tester. */
    private boolean tested;

    protected Tester(int checkBoxId, int progressBarId, int textId) {
        this.checkBoxId = checkBoxId;
        this.progressBarId = progressBarId;
        this.textId = textId;
    }

    public void setupViews(NetworkTesterActivity activity) {
        this.activity = activity;
        checkBox = activity.findViewById(checkBoxId);
        progressBar = activity.findViewById(progressBarId);
        text = activity.findViewById(textId);
        checkBox.setChecked(active);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                active = isChecked;
            }
        });
        progressBar.setVisibility(View.INVISIBLE);
        text.setText(R.string.tester_not_tested_expl);
    }

    public void prepareTest() {
        tested = false;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);
        text.setText(active ? "" : activity.getString(R.string.tester_not_tested_expl));
    }

    /**
     * Runs the test on the test thread and shows its result.
     *
     * @return whether the run goes on with the next tester
     */
    public abstract boolean performTest();

    public void cleanupTests() {
        progressBar.setVisibility(View.INVISIBLE);
        // Skipped, or the run ended before this tester.
        if (!tested) {
            text.setText(R.string.tester_not_tested_expl);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (checkBox != null) {
            checkBox.setChecked(active);
        }
    }

    /** Called when the screen pauses, after the activity asked the run to stop. */
    public void onPause() {
    }

    /** From the test thread: shows the progress bar while this tester works. */
    protected void showRunning() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /** From the test thread: shows the result text. */
    protected void showResult(final String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tested = true;
                text.setText(result);
            }
        });
    }

    /** The text for a failed lookup or connection to host. */
    protected String errorText(IOException e, String host) {
        if (e instanceof UnknownHostException) {
            return activity.getString(R.string.typical_error_unknownhost, host);
        } else if (e instanceof ConnectException) {
            return activity.getString(R.string.typical_error_connectionrefused);
        } else if (e instanceof SocketTimeoutException) {
            return activity.getString(R.string.typical_error_sockettimeout);
        }
        return e.toString();
    }
}
