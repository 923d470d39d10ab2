package com.melbelia.auto.signal.refresher.tester;

import com.melbelia.auto.signal.refresher.R;

/**
 * Downloads 100 * 1024 bytes from the address in the setting tester_url_100kb.
 */
public class Download100kbTester extends DownloadTester {
    public Download100kbTester() {
        super(R.id.main__checkbox_100kb_download, R.id.main__progressbar_100kb_download,
                R.id.main__text_100kb_download, R.string.tester_url_100kb, 100 * 1024);
    }
}
