package com.melbelia.auto.signal.refresher;

import static org.junit.Assert.assertTrue;

import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfraCheckTest {
    @Test
    public void appStarts() {
        assertTrue(EUGeneralHelper.file_url, EUGeneralHelper.file_url.startsWith("file:"));
    }
}
