/*
 * Shows a bare EditText as the question's whole view and, when asked, wraps its current text with
 * the arguments' scenario into a CommentResponse.
 */
package vigo.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/** A free-text question. */
public final class CommentFragment extends QuestionFragment {
    private EditText comment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        comment = new EditText(requireContext());
        return comment;
    }

    @Override
    FeedbackResponse response() {
        Bundle args = getArguments();
        // comment is only set in onCreateView, so this needs the view to exist first; with no
        // arguments the scenario is null.
        return new CommentResponse(comment.getText().toString(), args != null ? args.getString("scenario") : null);
    }
}
