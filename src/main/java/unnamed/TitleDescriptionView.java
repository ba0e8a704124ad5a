/*
 * Checkbox content view that shows a title and an optional description as two child TextViews. The
 * constructor styles both views but adds neither of them. updateChildViews adds or removes them to
 * match the model's content type, and applyModel writes texts and enabled or disabled colors into
 * them. setCurrentModel only stores the model, and neither update method is called from within
 * this class. Label-only content uses orientation 0 and shows only the title.
 * Label-with-description content uses orientation 1 and both views, and empty content changes
 * nothing.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;
import androidx.media3.common.util.Assertions;

public final class TitleDescriptionView extends ToggleGroupView {
    /**
     * Enabled and disabled colors for the label and the description, read from the theme once at
     * construction.
     */
    public final TextContent colors;
    public final TextView descriptionView;
    /**
     * Starts with EmptyContentType content, which both update methods leave untouched.
     */
    public CheckboxContentModel model;
    public final TextView titleView;

    public TitleDescriptionView(Context context) {
        super(context, null, 0, 0);
        this.model = new CheckboxContentModel(EmptyContentType.INSTANCE, true);
        this.colors = ListRenderer.readThemeColors(context).textColors;
        Resources resources = getResources();
        resources.getClass();
        // Spacing comes from the dimension scheme read from resources, and both TextViews share
        // the same body text style.
        CheckboxDimensionScheme dimensions = ListRenderer.readDimensions(resources);
        TextAppearanceSpec textStyle = ComposableSingletonsStub.bodyTextStyle;
        textStyle.getClass();
        TextView titleText = new TextView(context);
        // Only the title gets a movement method; the description keeps its default.
        titleText.setMovementMethod(new SpanMovementMethod());
        TextUtils2.applyTextAppearance(titleText, textStyle);
        // The title gains the title spacing both above and below, on top of its existing padding.
        // The description gains its spacing only above.
        titleText.setPadding(
                titleText.getPaddingLeft(),
                titleText.getPaddingTop() + dimensions.content.title.px,
                titleText.getPaddingRight(),
                titleText.getPaddingBottom() + dimensions.content.title.px);
        this.titleView = titleText;
        TextView textView = new TextView(context);
        TextUtils2.applyTextAppearance(textView, textStyle);
        textView.setPadding(
                textView.getPaddingLeft(),
                textView.getPaddingTop() + dimensions.content.description.px,
                textView.getPaddingRight(),
                textView.getPaddingBottom());
        this.descriptionView = textView;
    }

    public void applyModel() {
        boolean isEmpty;
        // Texts and colors are written whether or not the views are currently children, and the
        // enabled flag picks each color pair.
        ContentType content = getCurrentModel().content;
        if (content instanceof LabelDescription) {
            LabelDescription labelDescription = (LabelDescription) content;
            TextView textView = this.titleView;
            textView.setText(labelDescription.label);
            textView.setTextColor(getCurrentModel().enabled
                    ? this.colors.label.enabled
                    : this.colors.label.disabled);
            TextView textView2 = this.descriptionView;
            textView2.setText(labelDescription.description);
            textView2.setTextColor(getCurrentModel().enabled
                    ? this.colors.description.enabled
                    : this.colors.description.disabled);
        } else {
            // Label-only content touches just the title, leaving any earlier description text in
            // place.
            if (content instanceof LabelOnly) {
                this.titleView.setText(((LabelOnly) content).label);
                this.titleView.setTextColor(getCurrentModel().enabled
                        ? this.colors.label.enabled
                        : this.colors.label.disabled);
            } else {
                // Empty content changes nothing. Any other content type throws
                // NoWhenBranchMatchedException before invalidate is reached.
                isEmpty = jh6.g(content, EmptyContentType.INSTANCE);
                if (!isEmpty) {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        invalidate();
    }

    @Override
    public void setCurrentModel(ContentModel contentModel) {
        // Bridges the generic setter, so a model of any other class fails the cast with
        // ClassCastException.
        setCurrentModel((CheckboxContentModel) contentModel);
    }

    @Override
    public CheckboxContentModel getCurrentModel() {
        return this.model;
    }

    public void setCurrentModel(CheckboxContentModel checkboxContentModel) {
        // getClass rejects a null model with NullPointerException. The model is then stored
        // without refreshing the views.
        checkboxContentModel.getClass();
        this.model = checkboxContentModel;
    }

    // Adds or removes the title and description views to match the current content.
    public void updateChildViews() {
        ContentType content = getCurrentModel().content;
        // Empty content returns at once and keeps whatever children are already present.
        if (!jh6.g(content, EmptyContentType.INSTANCE)) {
            boolean isLabelOnly = content instanceof LabelOnly;
            TextView titleView = this.titleView;
            int foundIndex = -1;
            TextView descriptionView = this.descriptionView;
            int searchIndex = 0;
            if (isLabelOnly) {
                LabelOnly labelOnly = (LabelOnly) content;
                setOrientation(0);
                SpannableStringBuilder label = labelOnly.label;
                // Each scan loop walks the children in order, counting up until jh6.g matches the
                // target view, and leaves -1 when it runs off the end. The null-child and
                // negative-index checks throw before a bad index can be used.
                int titleIndex = 0;
                int titleChild = 0;
                while (true) {
                    if (titleChild >= getChildCount()) {
                        titleIndex = -1;
                        break;
                    }
                    int nextTitleChild = titleChild + 1;
                    View childAt = getChildAt(titleChild);
                    if (childAt == null) {
                        ErrorThrower.throwIndexOutOfBounds(null);
                        return;
                    }
                    if (titleIndex < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    if (jh6.g(titleView, childAt)) {
                        break;
                    }
                    titleIndex++;
                    titleChild = nextTitleChild;
                }
                // An empty label removes the title. The description is removed whenever it is
                // present, because label-only content never shows it.
                if (titleIndex >= 0 && label.length() == 0) {
                    removeView(titleView);
                }
                int descriptionIndex = 0;
                int descriptionChild = 0;
                while (true) {
                    if (descriptionChild >= getChildCount()) {
                        descriptionIndex = -1;
                        break;
                    }
                    int nextDescriptionChild = descriptionChild + 1;
                    View childAt = getChildAt(descriptionChild);
                    if (childAt == null) {
                        ErrorThrower.throwIndexOutOfBounds(null);
                        return;
                    }
                    if (descriptionIndex < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    if (jh6.g(descriptionView, childAt)) {
                        break;
                    }
                    descriptionIndex++;
                    descriptionChild = nextDescriptionChild;
                }
                if (descriptionIndex >= 0) {
                    removeView(descriptionView);
                }
                int nextChild;
                // The title is looked up again after the removals and appended only if it is
                // absent and the label has text. An existing title therefore keeps its place.
                for (int child = 0; child < getChildCount(); child = nextChild) {
                    nextChild = child + 1;
                    View childAt = getChildAt(child);
                    if (childAt == null) {
                        ErrorThrower.throwIndexOutOfBounds(null);
                        return;
                    }
                    if (searchIndex < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    if (jh6.g(titleView, childAt)) {
                        foundIndex = searchIndex;
                        break;
                    }
                    searchIndex++;
                }
                if (foundIndex >= 0 || label.length() <= 0) {
                    return;
                }
                addView(titleView);
                return;
            }
            // Any content type other than the three handled here throws
            // NoWhenBranchMatchedException.
            if (!(content instanceof LabelDescription)) {
                throw new NoWhenBranchMatchedException();
            }
            LabelDescription labelDescription = (LabelDescription) content;
            setOrientation(1);
            SpannableStringBuilder label = labelDescription.label;
            String description = labelDescription.description;
            // This branch repeats the same scans. It first removes views whose text is empty, then
            // adds missing views whose text is present.
            int titleIndex = 0;
            int titleChild = 0;
            while (true) {
                if (titleChild >= getChildCount()) {
                    titleIndex = -1;
                    break;
                }
                int nextTitleChild = titleChild + 1;
                View childAt = getChildAt(titleChild);
                if (childAt == null) {
                    ErrorThrower.throwIndexOutOfBounds(null);
                    return;
                }
                if (titleIndex < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                if (jh6.g(titleView, childAt)) {
                    break;
                }
                titleIndex++;
                titleChild = nextTitleChild;
            }
            if (titleIndex >= 0 && label.length() == 0) {
                removeView(titleView);
            }
            int descriptionIndex = 0;
            int descriptionChild = 0;
            while (true) {
                if (descriptionChild >= getChildCount()) {
                    descriptionIndex = -1;
                    break;
                }
                int nextDescriptionChild = descriptionChild + 1;
                View childAt = getChildAt(descriptionChild);
                if (childAt == null) {
                    ErrorThrower.throwIndexOutOfBounds(null);
                    return;
                }
                if (descriptionIndex < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                if (jh6.g(descriptionView, childAt)) {
                    break;
                }
                descriptionIndex++;
                descriptionChild = nextDescriptionChild;
            }
            // A null or empty description removes the description view, just as an empty label
            // removes the title.
            if (descriptionIndex >= 0 && (description == null || description.length() == 0)) {
                removeView(descriptionView);
            }
            // Adding happens after both removals, with the title first, so a freshly added title
            // lands before a freshly added description. A title added while the description is
            // already a child is appended after it.
            int addedTitleIndex = 0;
            int addedTitleChild = 0;
            while (true) {
                if (addedTitleChild >= getChildCount()) {
                    addedTitleIndex = -1;
                    break;
                }
                int nextAddedTitleChild = addedTitleChild + 1;
                View childAt = getChildAt(addedTitleChild);
                if (childAt == null) {
                    ErrorThrower.throwIndexOutOfBounds(null);
                    return;
                }
                if (addedTitleIndex < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                if (jh6.g(titleView, childAt)) {
                    break;
                }
                addedTitleIndex++;
                addedTitleChild = nextAddedTitleChild;
            }
            if (addedTitleIndex < 0 && label.length() > 0) {
                addView(titleView);
            }
            int nextChild;
            // searchIndex and foundIndex still hold their initial 0 and -1 here, because this
            // branch used separate counters for its earlier scans.
            for (int child = 0; child < getChildCount(); child = nextChild) {
                nextChild = child + 1;
                View childAt = getChildAt(child);
                if (childAt == null) {
                    ErrorThrower.throwIndexOutOfBounds(null);
                    return;
                }
                if (searchIndex < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                if (jh6.g(descriptionView, childAt)) {
                    foundIndex = searchIndex;
                    break;
                }
                searchIndex++;
            }
            if (foundIndex >= 0 || description == null || description.length() == 0) {
                return;
            }
            addView(descriptionView);
        }
    }
}
