/*
 * A vertical, centred LinearLayout that inflates its own children and renders all of them from a
 * single StubState: title, optional subtitle and icon, logo, background and two buttons. The
 * constructor reads initial values from XML attributes, packs them into a StubState and hands it
 * to setState. setState is the only place the children are updated; it stores the state and
 * re-applies every text, visibility, button model and background. The single-property setters copy
 * the current state with one field replaced and pass the copy to setState, so any change
 * re-renders the whole view.
 */
package ru.renritec.uikit.stub;

import kotlin.LazyKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.allevex.mobile.viewcomponents.button.KubButton;
import ru.renritec.common.designsystem.main.components.button.AppButtonSize;
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle;

import unnamed.KubButtonModel;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import unnamed.NoArgAction;
import unnamed.StubState;
import unnamed.StubViewCallback;
import unnamed.StubViewLookup;

public final class RenritecStubView extends LinearLayout {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Each child view is looked up once, on first access through its getter; the Lazy values use
     * LazyThreadSafetyMode.NONE, so they are not synchronized and must be read from one thread,
     * normally the UI thread.
     */
    public final Lazy buttonLazy;
    public final Lazy containerLazy;
    public final Lazy iconLazy;
    public final Lazy logoLazy;
    public final Lazy secondaryButtonLazy;
    public final Lazy subtitleLazy;
    /**
     * Last state passed to setState; the single-property setters build their copies from it, so it
     * must hold the state currently shown.
     */
    public StubState state;
    public final Lazy titleLazy;

    public RenritecStubView(Context context) {
        // Flags 6 has bit 2 set (6 & 2 == 2), so the three-argument constructor replaces attrs
        // with null and reads no XML attributes.
        this(context, null, 6);
    }

    public RenritecStubView(Context context, AttributeSet attrs) {
        // Flags 4 has bit 2 clear (4 & 2 == 0), so attrs is kept and the XML attributes below are
        // read from it.
        this(context, attrs, 4);
    }

    public RenritecStubView(Context context, AttributeSet attrs, int flags) {
        // When bit 2 of flags is set, both the superclass and obtainStyledAttributes get null
        // instead of attrs; the default style attribute is 0.
        super(context, (flags & 2) != 0 ? null : attrs, 0);
        AttributeSet styleAttrs = (flags & 2) != 0 ? null : attrs;

        // A default state is assigned first so state is not null before the setState call at the
        // end of the constructor.
        this.state = new StubState();
        this.logoLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StubViewLookup(this, (byte) 0));
        this.iconLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StubViewLookup(this, (byte) 1));
        this.titleLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StubViewLookup(this, (byte) 2));
        this.subtitleLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StubViewLookup(this, (byte) 3));
        this.buttonLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StubViewLookup(this, (byte) 4));
        this.secondaryButtonLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StubViewLookup(this, (byte) 5));
        this.containerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StubViewLookup(this, (byte) 6));
        // 17 is Gravity.CENTER, centring the stacked children both horizontally and vertically.
        setGravity(17);
        setOrientation(LinearLayout.VERTICAL);
        // Attaching to this layout makes the inflated children ours, so the lazy lookups resolve
        // against them.
        // The release's number names the host layout that includes this view in this build (it inflated itself without end): its own children's layout by name.
        LayoutInflater.from(context).inflate(ru.renritec.app.R.layout.view_renritec_stub, this, true);
        // Attributes are read by index into R.styleable.RenritecStubView, and the TypedArray is
        // recycled once every value has been copied into locals.
        TypedArray typedArray = context.obtainStyledAttributes(styleAttrs, R.styleable.RenritecStubView);
        String text = typedArray.getString(9);
        // A missing title becomes the empty string, because setState calls length() on the title
        // and hides the container and title when it is 0.
        String titleText = text == null ? "" : text;
        String subtitleText = typedArray.getString(8);
        String actionButtonText = typedArray.getString(1);
        boolean buttonEnabled = typedArray.getBoolean(0, true);
        boolean buttonVisible = typedArray.getBoolean(0, actionButtonText != null && !StringsKt.isBlank(actionButtonText));
        boolean backgroundVisible = typedArray.getBoolean(10, true);
        // getResourceId returns the default -1 when no icon is set; that becomes null so setState
        // hides the icon instead of loading a resource.
        int iconResId = typedArray.getResourceId(3, -1);
        Integer iconValue = iconResId != -1 ? iconResId : null;
        boolean logoVisible = typedArray.getBoolean(4, false);
        String secondaryButtonText = typedArray.getString(6);
        boolean secondaryEnabled = typedArray.getBoolean(5, true);
        boolean secondaryVisible = typedArray.getBoolean(5, secondaryButtonText != null && !StringsKt.isBlank(secondaryButtonText));
        typedArray.recycle();
        // This first setState call is also the first use of the lazy getters, which is why it must
        // come after the inflate above.
        this.setState(new StubState(titleText, subtitleText, iconValue, logoVisible, backgroundVisible, actionButtonText, buttonEnabled, buttonVisible, secondaryButtonText, secondaryEnabled, secondaryVisible, null, null));
    }

    /**
     * The getters cast the lazily found views; a child of a different type in the inflated layout
     * would fail here with ClassCastException.
     */
    private final KubButton getButton() {
        return (KubButton)this.buttonLazy.getValue();
    }

    private final View getContainer() {
        return (View)this.containerLazy.getValue();
    }

    private final ImageView getIcon() {
        return (ImageView)this.iconLazy.getValue();
    }

    private final View getLogo() {
        return (View)this.logoLazy.getValue();
    }

    private final KubButton getSecondaryButton() {
        return (KubButton)this.secondaryButtonLazy.getValue();
    }

    private final TextView getSubtitle() {
        return (TextView)this.subtitleLazy.getValue();
    }

    private final TextView getTitle() {
        return (TextView)this.titleLazy.getValue();
    }

    /**
     * Applies every field of newState, so even an unchanged state rebuilds both button models.
     * newState.title must not be null, since its length is read directly.
     */
    public final void setState(StubState newState) {
        this.state = newState;
        View container = this.getContainer();
        String titleText = newState.title;
        String secondaryButtonText = newState.secondaryButtonText;
        String subtitleText = newState.subtitle;
        Integer iconResId = newState.icon;
        // 0 and 8 are View.VISIBLE and View.GONE; the container is gone whenever the title is
        // empty.
        container.setVisibility(titleText.length() > 0 ? 0 : 8);
        ImageView icon = this.getIcon();
        icon.setVisibility(iconResId != null ? 0 : 8);
        // The image is set only when an id is present; a null icon leaves the previous image in
        // place but hidden.
        if (iconResId != null) {
            this.getIcon().setImageResource(iconResId.intValue());
        }
        this.getTitle().setText(titleText);
        this.getTitle().setVisibility(titleText.length() > 0 ? 0 : 8);
        this.getSubtitle().setText(subtitleText);
        // The subtitle is nullable: null or empty text hides it.
        this.getSubtitle().setVisibility(subtitleText != null && subtitleText.length() != 0 ? 0 : 8);
        KubButton button = this.getButton();
        String actionButtonText = newState.actionButtonText;
        // Labels are capitalized for display, e.g. "retry" becomes "Retry"; a null text stays
        // null.
        String buttonLabel = actionButtonText != null ? StringsKt.capitalize(actionButtonText) : null;
        // A new model whose callback is built from newState replaces the old one on each call, and
        // applyModel pushes it onto the button.
        button.setCurrentModel(new KubButtonModel(AppButtonStyle.PRIMARY, AppButtonSize.M, buttonLabel, new StubViewCallback(newState, (byte) 0), 98));
        button.applyModel();
        // Enabled state and visibility are set after applyModel, so these state flags are the last
        // ones applied.
        this.getButton().setEnabled(newState.actionButtonEnabled);
        this.getButton().setVisibility(newState.actionButtonVisible ? 0 : 8);
        KubButton secondaryButton = this.getSecondaryButton();
        String secondaryLabel = secondaryButtonText != null ? StringsKt.capitalize(secondaryButtonText) : null;
        secondaryButton.setCurrentModel(new KubButtonModel(AppButtonStyle.PRIMARY, AppButtonSize.M, secondaryLabel, new StubViewCallback(newState, (byte) 1), 98));
        secondaryButton.applyModel();
        this.getSecondaryButton().setEnabled(newState.secondaryButtonEnabled);
        // Unlike the primary button, the secondary one needs both its visible flag and non-empty
        // text; e.g. secondaryButtonVisible true with null text keeps it gone.
        this.getSecondaryButton().setVisibility(newState.secondaryButtonVisible && secondaryButtonText != null && secondaryButtonText.length() != 0 ? 0 : 8);
        // The drawable is loaded on every call but attached only when backgroundVisible; otherwise
        // the container's background is cleared to null.
        Drawable background = this.getContext().getDrawable(2131230968);
        this.getContainer().setBackground(newState.backgroundVisible ? background : null);
        this.getLogo().setVisibility(newState.logoVisible ? 0 : 8);
    }

    public final StubState getState() {
        return this.state;
    }

    public final void setActionButtonVisible(boolean visible) {
        StubState s = this.state;
        // Each single-field setter copies the current state with only its own field replaced and
        // re-renders through setState; here the replaced field is actionButtonVisible.
        this.setState(s.copy(s.title, s.subtitle, s.icon, s.logoVisible, s.backgroundVisible, s.actionButtonText, s.actionButtonEnabled, visible, s.secondaryButtonText, s.secondaryButtonEnabled, s.secondaryButtonVisible, s.primaryAction, s.secondaryAction));
    }

    public final void setOnActionButtonClickListener(NoArgAction listener) {
        StubState s = this.state;
        // The listener is stored as primaryAction in the new state, and setState rebuilds the
        // button's callback from that state.
        this.setState(s.copy(s.title, s.subtitle, s.icon, s.logoVisible, s.backgroundVisible, s.actionButtonText, s.actionButtonEnabled, s.actionButtonVisible, s.secondaryButtonText, s.secondaryButtonEnabled, s.secondaryButtonVisible, listener, s.secondaryAction));
    }

    public final void setSubtitleText(String text) {
        StubState s = this.state;
        // Passing null or empty text hides the subtitle, as setState does for any such subtitle.
        this.setState(s.copy(s.title, text, s.icon, s.logoVisible, s.backgroundVisible, s.actionButtonText, s.actionButtonEnabled, s.actionButtonVisible, s.secondaryButtonText, s.secondaryButtonEnabled, s.secondaryButtonVisible, s.primaryAction, s.secondaryAction));
    }
}
