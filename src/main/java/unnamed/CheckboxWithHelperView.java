/*
 * Vertical compound view showing a checkbox row with an optional helper text line beneath it, all
 * driven by a CheckboxModel2. applyModel stores the model and binds every child in full.
 * updateModel derives a new model from the current one and pushes only the child models that
 * differ. Both first call refreshChildViews, so the helper view is attached exactly when the model
 * has non-empty helper text before any binding happens.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class CheckboxWithHelperView extends BaseModelView {
    public CheckboxModel2 model = new CheckboxModel2(null, null, false, null, 63);
    public final CheckboxView checkboxLayout;
    public final StyledTextView helperText;

    public CheckboxWithHelperView(Context context) {
        super(context, null, 0, 0);
        Resources resources = getResources();
        DimensionSet dimensions = AppHelpers.readDimensions(resources);
        // The checkbox row is assembled by hand. It gets an initial layout model (DEFAULT state,
        // no content, enabled), a status control, and a title/description content view indented by
        // the checkbox gap.
        CheckboxView checkbox = new CheckboxView(context, null, 0, 0);
        CheckboxCallbacks callbacks = new CheckboxCallbacks((byte) 2);
        CheckboxState state = CheckboxState.DEFAULT;
        EmptyContentType contentType = EmptyContentType.INSTANCE;
        CheckboxVariant variant = CheckboxVariant.DEFAULT;
        checkbox.model = new CheckboxLayoutModel(state, contentType, true, variant, callbacks);
        Resources checkboxResources = checkbox.getResources();
        DimensionSet checkboxDimensions = AppHelpers.readDimensions(checkboxResources);
        StatusIndicatorView control = checkbox.checkboxControl = new StatusIndicatorView(context);
        TitleDescriptionView content = new TitleDescriptionView(context);
        content.setPadding(content.getPaddingLeft() + checkboxDimensions.gap, content.getPaddingTop(),
                content.getPaddingRight(), content.getPaddingBottom());
        checkbox.contentView = content;
        checkbox.setTag("CheckboxLayout");
        // Orientation 0 lays the row out horizontally. Only the control is added here; the content
        // view is just stored in contentView.
        checkbox.setOrientation(0);
        checkbox.addView(control);
        checkboxLayout = checkbox;
        // The helper gets a top padding equal to this view's gap. It is not added here;
        // refreshChildViews attaches it when the model has helper text.
        StyledTextView helper = new StyledTextView(context);
        int gap = dimensions.gap;
        helper.setPadding(helper.getPaddingLeft(), gap, helper.getPaddingRight(), helper.getPaddingBottom());
        this.helperText = helper;
        setOrientation(1);
        addView(checkboxLayout);
    }

    /**
     * Copies the five checkbox-related fields of the current model into a fresh
     * CheckboxLayoutModel, so updateModel can compare it by equality with what the checkbox
     * already holds.
     */
    private final CheckboxLayoutModel getCheckboxLayoutModel() {
        return new CheckboxLayoutModel(getCurrentModel().state, getCurrentModel().contentType,
                getCurrentModel().isEnabled, getCurrentModel().variant, getCurrentModel().onCheckChange);
    }

    private final HelperTextModel getHelperTextModel() {
        String text = getCurrentModel().helperText;
        if (text == null) {
            text = "";
        }
        int ordinal = getCurrentModel().variant.ordinal();
        HelperTextStyle style;
        // Variant ordinal 0 gives the DEFAULT style, 1 gives ERROR, and any other ordinal throws
        // NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            style = HelperTextStyle.ERROR;
        } else {
            style = HelperTextStyle.DEFAULT;
        }
        return new HelperTextModel(text, style);
    }

    public final void applyModel(CheckboxModel2 model) {
        // The model is stored before refreshChildViews, which reads the helper text from it.
        // Binding comes after, so the helper is already attached when its model is set.
        this.setCurrentModel(model);
        this.refreshChildViews();
        this.checkboxLayout.bindModel(this.getCheckboxLayoutModel());
        String text = this.getCurrentModel().helperText;
        // With empty helper text the helper view was just removed, so its model is left untouched.
        if (text != null && text.length() != 0) {
            this.helperText.setModelAndRefresh(this.getHelperTextModel());
        }
    }

    // Adds the helper text view when there is helper text and removes it when there is none.
    public final void refreshChildViews() {
        CharSequence text = this.getCurrentModel().helperText;
        int index = -1;
        StyledTextView helper = this.helperText;
        if (text != null && text.length() != 0) {
            // Finds the helper's index among the children and stops at the first match. Reaching
            // the end sets i to -1, so the helper is added only when absent and never twice.
            Iterator iterator = androidx.core.view.ViewGroupKt.iterator(this);
            int i = 0;
            while (true) {
                if (iterator.hasNext()) {
                    Object child = iterator.next();
                    // i turns negative only if the count overflows int; that case goes to
                    // DelayHelper2.throwIndexOverflow.
                    if (i < 0) {
                        DelayHelper2.throwIndexOverflow();
                        throw null;
                    }
                    if (!Intrinsics.areEqual(helper, child)) {
                        i++;
                        continue;
                    }
                } else {
                    i = -1;
                }
                if (i < 0) {
                    this.addView(helper);
                }
                break;
            }
        }
        CharSequence currentText = this.getCurrentModel().helperText;
        // Non-empty text means the helper must stay, so the removal pass is skipped.
        if (currentText != null && currentText.length() != 0) {
            return;
        }
        Iterator iterator = androidx.core.view.ViewGroupKt.iterator(this);
        int i = 0;
        while (iterator.hasNext()) {
            Object child = iterator.next();
            if (i < 0) {
                DelayHelper2.throwIndexOverflow();
                throw null;
            }
            if (Intrinsics.areEqual(helper, child)) {
                index = i;
                break;
            }
            i++;
        }
        // removeView runs only when the helper is actually a child, so empty text on an already
        // detached helper does nothing.
        if (index >= 0) {
            this.removeView(helper);
        }
    }

    public final void updateModel(OneArgFunction update) {
        // update receives the current model and returns the next one. An equal result leaves every
        // view untouched.
        CheckboxModel2 newModel = (CheckboxModel2) update.invoke(this.getCurrentModel());
        if (Intrinsics.areEqual(this.getCurrentModel(), newModel)) {
            return;
        }
        this.setCurrentModel(newModel);
        this.refreshChildViews();
        CheckboxView checkbox = this.checkboxLayout;
        CheckboxLayoutModel checkboxLayoutModel = this.getCheckboxLayoutModel();
        if (!Intrinsics.areEqual(checkbox.getCurrentModel(), checkboxLayoutModel)) {
            // The checkbox is its own click listener. It is registered again only when the
            // onCheckChange callback differs from the one it held.
            if (!Intrinsics.areEqual(checkboxLayoutModel.onCheckChange, checkbox.getCurrentModel().onCheckChange)) {
                checkbox.setOnClickListener(checkbox);
            }
            checkbox.setCurrentModel(checkboxLayoutModel);
            checkbox.updateChildViews();
            StatusIndicatorView control = checkbox.checkboxControl;
            CheckboxModel3 controlModel = CheckboxView.toCheckboxModel(checkbox, control.getCurrentModel());
            if (!Intrinsics.areEqual(control.getCurrentModel(), controlModel)) {
                boolean crossesDefault;
                // crossesDefault is true only when the state changes and the old or new state is
                // DEFAULT. For example, DEFAULT to another state gives true, a change between two
                // other states gives false, and an unchanged state gives false.
                if (control.getCurrentModel().state != controlModel.state) {
                    CheckboxState previous = control.getCurrentModel().state;
                    CheckboxState defaultState = CheckboxState.DEFAULT;
                    if (previous == defaultState || controlModel.state == defaultState) {
                        crossesDefault = true;
                    } else {
                        crossesDefault = false;
                    }
                } else {
                    crossesDefault = false;
                }
                control.setCurrentModel(controlModel);
                control.updateFromModel(crossesDefault);
            }
            // The content view is refreshed only when the checkbox model carries a content type
            // other than EmptyContentType.
            if (!Intrinsics.areEqual(checkbox.getCurrentModel().contentType, EmptyContentType.INSTANCE)) {
                TitleDescriptionView content = checkbox.contentView;
                CheckboxContentModel contentModel = CheckboxView.toCheckboxContentModel(checkbox, content.getCurrentModel());
                if (!Intrinsics.areEqual(content.getCurrentModel(), contentModel)) {
                    content.setCurrentModel(contentModel);
                    content.updateChildViews();
                    content.applyModel();
                }
            }
        }
        String text = this.getCurrentModel().helperText;
        // Helper updates are diffed the same way and skipped when the text is empty, since the
        // helper is detached then.
        if (text != null && text.length() != 0) {
            StyledTextView helper = this.helperText;
            HelperTextModel helperTextModel = this.getHelperTextModel();
            if (!Intrinsics.areEqual(helper.getCurrentModel(), helperTextModel)) {
                helper.setCurrentModel(helperTextModel);
                helper.updateTextAndColor();
                helper.invalidate();
            }
        }
    }

    @Override
    public void setCurrentModel(Model model) {
        this.setCurrentModel((CheckboxModel2) model);
    }

    @Override
    public CheckboxModel2 getCurrentModel() {
        return this.model;
    }

    public void setCurrentModel(CheckboxModel2 model) {
        this.model = model;
    }
}
