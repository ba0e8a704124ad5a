package vigo.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The location step after the survey: the screen's label and buttons ask for the location; the
 * answer comes from the permission request.
 */
public final class LocationFragment extends QuestionFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(requireContext());
    }

    @Override
    FeedbackResponse response() {
        return new LocationResponse(false, requireArguments().getString("scenarioId").substring(2));
    }
}
