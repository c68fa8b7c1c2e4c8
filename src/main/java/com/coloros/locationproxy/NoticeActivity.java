package com.coloros.locationproxy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.coloros.locationproxy.support.BaseNoticeActivity;
import com.coloros.locationproxy.support.NotificationHelper;

/**
 * Notice Activity of ColorOS Location Proxy
 */
public class NoticeActivity extends BaseNoticeActivity {
    /**
     * Set once a permission request has gone out; onResume uses it to close the screen after the
     * last dialog returns. It is cleared while the background location request is pending.
     */
    private boolean permissionRequested = false;

    private void showPermissionDialog() {
        requestLocationPermission();

    }

    private void showStatement() {
        TextView statement = findViewById(R.id.txt_guide_desc_content);
        SpannableStringBuilder fullString = new SpannableStringBuilder();
        // Three statement paragraphs separated by blank lines.
        fullString.append(getResources().getString(R.string.first_statement_text));
        fullString.append("\n\n");
        fullString.append(getResources().getString(R.string.second_statement_text));
        fullString.append("\n\n");
        fullString.append(getResources().getString(R.string.third_statement_text));

        statement.setText(fullString);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.notice_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatement();
    }

    @Override
    protected int getTitleRes() {
        return R.string.notification_title;
    }

    @Override
    protected void onBottomButtonPressed() {
        Log.d(TAG, "onBottomButtonPressed show dialog !");
        showPermissionDialog();
    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(NoticeActivity.this,
                new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
        permissionRequested = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequested = true;
        // Background location is asked for only after fine location is granted under request code
        // 101. A denial or an empty result asks for nothing more. While that second request is
        // pending, the screen stays open.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(NoticeActivity.this,
                    new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 102);
            permissionRequested = false;
        }
    }

    @Override
    protected void onResume() {
        // The permission dialog pauses this activity, so the resume after the last one clears the
        // ongoing notification and closes the screen whether or not access was granted.
        if (permissionRequested) {
            showSuccessIfGranted();
            NotificationHelper.cancelNotification(getApplicationContext());
            finish();
        }
        super.onResume();
    }

    private void showSuccessIfGranted() {
        // The success toast needs both fine and background location.
        if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.confirm_message_success), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
