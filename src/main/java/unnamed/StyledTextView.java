/*
 * A view holding one TextView whose text and color follow a TextModel. setModelAndRefresh stores
 * the model, copies its text into the TextView, picks the color from the model's style and then
 * invalidates. The generic setCurrentModel accepts only TextModel values.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public final class StyledTextView extends BaseModelView {
    public TextModel model = new TextModel("", TextEmphasis.DEFAULT);
    public final TextView textView;

    public StyledTextView(Context context) {
        super(context, null, 0, 0);
        TextView textView = new TextView(context);
        TextAppearanceSpec textAppearance = UiHelpers5.defaultAppearance;
        textAppearance.getClass();
        TextUtils2.applyTextAppearance(textView, textAppearance);
        this.textView = textView;
        addView(this.textView);
    }

    public final void updateTextAndColor() {
        Context context = getContext();
        context.getClass();
        // Both colors are resolved on every call; style ordinal 0 uses the first and ordinal 1 the
        // second.
        int iResolveColor = Signatures.resolveColor(context, 76, false);
        int iResolveColor2 = Signatures.resolveColor(context, 110, false);
        String text = getCurrentModel().text;
        TextView textView = this.textView;
        textView.setText(text);
        int iOrdinal = getCurrentModel().style.ordinal();
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                // Any other ordinal reaches throwNoWhenBranchMatched and returns before the color
                // is set, so the old color stays.
                BranchChecks.throwNoWhenBranchMatched();
                return;
            }
            iResolveColor = iResolveColor2;
        }
        textView.setTextColor(iResolveColor);
    }

    public final void setModelAndRefresh(TextModel textModel) {
        textModel.getClass();
        setCurrentModel(textModel);
        updateTextAndColor();
        invalidate();
    }

    @Override
    public void setCurrentModel(DisplayModel displayModel) {
        // A model that is not a TextModel fails the cast with ClassCastException.
        setCurrentModel((TextModel) displayModel);
    }

    @Override
    public TextModel getCurrentModel() {
        return this.model;
    }

    public void setCurrentModel(TextModel textModel) {
        textModel.getClass();
        this.model = textModel;
    }
}
