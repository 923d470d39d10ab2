package com.melbelia.auto.signal.refresher.tester;

import com.melbelia.auto.signal.refresher.R;

/**
 * Downloads 10 * 1024 bytes from the address in the setting tester_url_10kb.
 */
public class Download10kbTester extends DownloadTester {
    public Download10kbTester() {
        super(R.id.main__checkbox_10kb_download, R.id.main__progressbar_10kb_download,
                R.id.main__text_10kb_download, R.string.tester_url_10kb, 10 * 1024);
    }
}
