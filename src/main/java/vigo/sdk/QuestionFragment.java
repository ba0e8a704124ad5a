package vigo.sdk;

import androidx.fragment.app.Fragment;

/** A question on the survey screen; the send button takes its answer. */
public abstract class QuestionFragment extends Fragment {
    abstract FeedbackResponse response();
}
