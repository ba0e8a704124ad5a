package vigo.sdk;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * The allow button of the location step: asks for the fine location; the survey screen sends the
 * result (request code 3) and closes.
 */
final class BackClickListener implements View.OnClickListener {
    private final FeedbackActivity activity;

    BackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
    }
}
