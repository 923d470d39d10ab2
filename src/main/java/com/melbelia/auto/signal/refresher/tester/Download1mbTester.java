package com.melbelia.auto.signal.refresher.tester;

import com.melbelia.auto.signal.refresher.R;

/**
 * Downloads 1024 * 1024 bytes from the address in the setting tester_url_1mb.
 */
public class Download1mbTester extends DownloadTester {
    public Download1mbTester() {
        super(R.id.main__checkbox_1mb_download, R.id.main__progressbar_1mb_download,
                R.id.main__text_1mb_download, R.string.tester_url_1mb, 1024 * 1024);
    }
}
