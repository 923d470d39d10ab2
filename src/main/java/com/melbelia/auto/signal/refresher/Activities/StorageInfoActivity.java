package com.melbelia.auto.signal.refresher.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.ConstantMethod;

/**
 * Internal storage (the data partition): total, used and free, in GB.
 */
public class StorageInfoActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView iv_back;
    TextView tv_total_value, tv_used_value, tv_free_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_info);
        ConstantMethod.BottomNavigationColor(StorageInfoActivity.this);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        // Free is what apps can still use, so used is the rest of the total.
        StatFs stat_fs = new StatFs(Environment.getDataDirectory().getPath());
        long total_bytes = stat_fs.getTotalBytes();
        long free_bytes = stat_fs.getAvailableBytes();

        tv_total_value = findViewById(R.id.tv_total_value);
        tv_total_value.setText(getSizeInGb(total_bytes));
        tv_used_value = findViewById(R.id.tv_used_value);
        tv_used_value.setText(getSizeInGb(total_bytes - free_bytes));
        tv_free_value = findViewById(R.id.tv_free_value);
        tv_free_value.setText(getSizeInGb(free_bytes));
    }

    private void BackScreen() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onBackPressed() {
        // As on the phone info screen, back starts MainActivity rather than finishing this one.
        BackScreen();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_back)
            onBackPressed();
    }

    /**
     * 1 GB here is 1024 x 1024 x 1024 bytes, shown with one decimal: 8589934592 gives "8.0 GB".
     */
    public String getSizeInGb(long bytes) {
        return String.format("%.1f", bytes / 1073741824.0) + " GB";
    }
}
