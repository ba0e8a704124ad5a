/*
 * Shows one check box per Variant from the "items" argument, and returns which boxes are checked,
 * together with their texts, as a SelectAnswersFeedbackResponse. The boxes list and the variants
 * array are filled in the same order, so index j names the same choice in both. Each box's
 * listener applies the pick rules when that box becomes checked.
 */
package vigo.sdk;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A question answered by picking variants: one only when "single" is set; an excluding variant
 * clears the others when picked.
 */
public final class SelectFragment extends QuestionFragment {
    private final List<CheckBox> boxes = new ArrayList<>();
    private Variant[] variants;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Parcelable[] items = args.getParcelableArray("items");
        boolean single = args.getBoolean("single");
        variants = new Variant[items.length];
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            final Variant variant = (Variant) items[i];
            variants[i] = variant;
            final CheckBox box = new CheckBox(requireContext());
            box.setText(variant.text);
            // Checking a box clears every other box when the question is single, when this variant
            // is excluding, or when the other one is. With variants A, B and an excluding None, A
            // and B can both stay checked, picking None clears them, and picking A then clears
            // None.
            box.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
                // Clearing another box calls its listener with false, which returns here, so one
                // pick does not cascade.
                if (!checked) {
                    return;
                }
                // The loop runs at click time, when boxes holds every box, not only the boxes
                // built before this one.
                for (int j = 0; j < boxes.size(); j++) {
                    CheckBox other = boxes.get(j);
                    if (other != box && (single || variant.excluding || variants[j].excluding)) {
                        other.setChecked(false);
                    }
                }
            });
            boxes.add(box);
            layout.addView(box);
        }
        return layout;
    }

    @Override
    FeedbackResponse response() {
        List<Boolean> selected = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        // Both lists keep box order, with one entry per variant whether it is checked or not.
        for (int i = 0; i < boxes.size(); i++) {
            selected.add(boxes.get(i).isChecked());
            texts.add(variants[i].text);
        }
        return new SelectAnswersFeedbackResponse(selected, texts, SelectAnswersFeedbackResponse.EventType.DEFAULT,
                requireArguments().getString("scenario"));
    }
}
