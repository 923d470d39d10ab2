/*
 * Opens the storage screen from the main screen with faked file-system stats for the data
 * directory, checks the total, used and free sizes it shows, and checks that back returns to the
 * main screen.
 */
package com.melbelia.auto.signal.refresher.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.melbelia.auto.signal.refresher.Activity.HomeFlow.text;

import android.os.Environment;

import com.melbelia.auto.signal.refresher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StorageInfoActivityTest {

    @Test
    public void showsInternalStorageThenBackOpensMain() {
        // 4096-byte blocks: 8 GB in all, 3 GB still available to apps (reserved blocks are not)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2097152, 900000, 786432);

        StorageInfoActivity activity = MainActivityTest.open(MainActivityTest.launch(), R.id.rl_storage_info, StorageInfoActivity.class);

        // The stats arguments are block count, free blocks and available blocks. 2097152 × 4096
        // bytes is 8 × 1024³. Used is total minus available, (2097152 − 786432) × 4096 = 5 ×
        // 1024³, not total minus free.
        assertEquals("8.0 GB", text(activity, R.id.tv_total_value));
        assertEquals("5.0 GB", text(activity, R.id.tv_used_value));
        assertEquals("3.0 GB", text(activity, R.id.tv_free_value));

        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
