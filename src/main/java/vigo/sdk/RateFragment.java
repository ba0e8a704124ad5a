/*
 * Builds a vertical layout of a five-star bar above the low and high rate labels taken from the
 * arguments, and turns the bar's rating into a RateResponse with the arguments' scenario.
 */
package vigo.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** A rating question: five stars between the low and high rate labels. */
public final class RateFragment extends QuestionFragment {
    private RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ratingBar = new RatingBar(requireContext());
        ratingBar.setId(R.id.rating);
        ratingBar.setNumStars(5);
        // A step of 1 keeps the rating whole, so the int cast in response() loses nothing; a bar
        // left untouched gives 0.
        ratingBar.setStepSize(1f);
        layout.addView(ratingBar);
        TextView low = new TextView(requireContext());
        // A label missing from the arguments shows as empty text.
        low.setText(args.getString("low_rate_text", ""));
        layout.addView(low);
        TextView high = new TextView(requireContext());
        high.setText(args.getString("high_rate_text", ""));
        layout.addView(high);
        return layout;
    }

    @Override
    FeedbackResponse response() {
        return new RateResponse((int) ratingBar.getRating(), requireArguments().getString("scenario"));
    }
}
