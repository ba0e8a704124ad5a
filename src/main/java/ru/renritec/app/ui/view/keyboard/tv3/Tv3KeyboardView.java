/*
 * Builds a TV on-screen keyboard in four rows inside the inflated layout. The first three rows
 * take letters from the current KbdType and add image, language and digit-page keys, and the
 * fourth row holds two action buttons. Each press goes to one KeyListener. Language and digit keys
 * call setKbdType, which resets the page and rebuilds every row, while the caps and page keys
 * rebuild only the rows they affect. Buttons are cached by a string key and reused across
 * rebuilds, so every rebuild first empties the rows it refills. Sizes and layout params are
 * computed lazily once from display density.
 */
package ru.renritec.app.ui.view.keyboard.tv3;

import kotlin.LazyKt;

import android.content.Context;
import android.graphics.Rect;
import android.os.Trace;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import ru.renritec.uikit.tv.views.TvButton;
import ru.renritec.app.ui.view.keyboard.tv3.types.KbdType;
import ru.renritec.app.ui.view.keyboard.tv3.types.Tv3DigitKbdType;
import ru.renritec.app.ui.view.keyboard.tv3.types.Tv3EngKbdType;
import ru.renritec.app.ui.view.keyboard.tv3.types.Tv3RuKbdType;

import kotlin.reflect.KProperty;
import unnamed.ExceptionThrower;
import unnamed.KeyKind;
import unnamed.KeyListener;
import unnamed.NoArgAction;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.Objects2;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.SynchronizedLazy;
import ru.renritec.app.databinding.Tv3KeyboardBinding;
import unnamed.TraceSection;
import kotlin.properties.ReadOnlyProperty;

public final class Tv3KeyboardView extends LinearLayout {

    /**
     * getBinding passes entry 0 to the binding delegate.
     */
    public static final KProperty[] propertyDelegates = {new PropertyReference1Impl(Tv3KeyboardView.class, "binding",
            "getBinding()Lru/renritec/app/databinding/Tv3KeyboardBinding;", 0)};
    /**
     * Null until setKeyListener is called, and every click handler checks for null, so keys do
     * nothing before then.
     */
    public KeyListener keyListener;
    /**
     * Set in setKbdType to true only when the digit keyboard becomes current.
     */
    public boolean digitMode;
    /**
     * Only read in digit mode, where it picks letter row 4 instead of row 3. Every keyboard switch
     * resets it to false.
     */
    public boolean secondPage;
    /**
     * Flipped by the caps key and never reset on a keyboard switch. It changes both the shown text
     * and the text sent to the listener.
     */
    public boolean uppercase;
    public boolean blockRightEdgeRepeat;
    public final ReadOnlyProperty bindingDelegate;
    public final Tv3RuKbdType rusKeyboard;
    public final SynchronizedLazy engKeyboardLazy;
    public final SynchronizedLazy digitKeyboardLazy;
    /**
     * Keys are a letter's lowercase text, resId+"IMAGE", the unique keys given to
     * createTextButton, and text plus the ACTION_TEXT name. A reused button keeps whatever state
     * its creator gave it once.
     */
    public final LinkedHashMap buttonCache;
    /**
     * Starts as the Russian layout. Equality is checked with Objects2.areEqual.
     */
    public KbdType currentKeyboard;
    public final Lazy normalContextLazy;
    public final Lazy imageContextLazy;
    public final Lazy modeContextLazy;
    public final Lazy actionContextLazy;
    public final Lazy rusTextButtonWidthLazy;
    public final Lazy otherTextButtonWidthLazy;
    public final Lazy languageButtonWidthLazy;
    public final Lazy buttonHeightLazy;
    public final Lazy imageButtonSizeLazy;
    public final Lazy buttonMarginStartLazy;
    public final Lazy controlButtonMarginStartLazy;
    public final Lazy actionButtonSpacingLazy;
    public final Lazy rusTextButtonParamsLazy;
    public final Lazy otherTextButtonParamsLazy;
    public final Lazy languageButtonParamsLazy;
    public final Lazy imageButtonParamsLazy;
    public final Lazy actionButtonParamsLazy;
    public final Lazy weightedLayoutParamsLazy;

    public Tv3KeyboardView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        ReadOnlyProperty delegate;
        // In the layout editor the binding is made at once and returned unchanged. Otherwise the
        // library delegate binds on first read.
        if (isInEditMode()) {
            Tv3KeyboardBinding binding = Tv3KeyboardBinding.bind(this);
            delegate = (thisRef, property) -> binding;
        } else {
            delegate = new by.kirich1409.viewbindingdelegate.LazyViewBindingProperty<Tv3KeyboardView, Tv3KeyboardBinding>(viewGroup -> Tv3KeyboardBinding.bind(viewGroup));
        }
        bindingDelegate = delegate;
        rusKeyboard = new Tv3RuKbdType();
        // Was unnamed/ValueSupplier.java case 22 (left out), which names the layout KeyboardKeysDelegate (no file).
        NoArgAction engSupplier = () -> new Tv3EngKbdType();
        this.engKeyboardLazy = new SynchronizedLazy(engSupplier);
        // moved from unnamed/ValueSupplier.java cases 23-25 (left out): the digit layout and the WRAP_CONTENT params
        NoArgAction digitSupplier = () -> new Tv3DigitKbdType();
        digitKeyboardLazy = new SynchronizedLazy(digitSupplier);
        buttonCache = new LinkedHashMap<>();
        currentKeyboard = rusKeyboard;
        // NONE makes these lazies unsynchronized, so they must be read from a single thread such
        // as the UI thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Were R8-merged ContextProvider cases 3-6 (no file): the resources hold no key styles, so every kind uses the view's context.
        normalContextLazy = LazyKt.lazy(mode, () -> context);
        imageContextLazy = LazyKt.lazy(mode, () -> context);
        modeContextLazy = LazyKt.lazy(mode, () -> context);
        actionContextLazy = LazyKt.lazy(mode, () -> context);
        // Were R8-merged DimensionProvider cases (no file): sizes in dp after Tv3KeyboardView.kt (letter 32, image 50).
        rusTextButtonWidthLazy = LazyKt.lazy(mode, () -> dpToPx(32));
        otherTextButtonWidthLazy = LazyKt.lazy(mode, () -> dpToPx(32));
        languageButtonWidthLazy = LazyKt.lazy(mode, () -> dpToPx(50));
        this.buttonHeightLazy = LazyKt.lazy(mode, () -> dpToPx(32));
        imageButtonSizeLazy = LazyKt.lazy(mode, () -> dpToPx(50));
        buttonMarginStartLazy = LazyKt.lazy(mode, () -> dpToPx(4));
        controlButtonMarginStartLazy = LazyKt.lazy(mode, () -> dpToPx(8));
        actionButtonSpacingLazy = LazyKt.lazy(mode, () -> dpToPx(8));
        rusTextButtonParamsLazy = LazyKt.lazy(mode, () -> createRusTextButtonParams(this));
        otherTextButtonParamsLazy = LazyKt.lazy(mode, () -> createOtherTextButtonParams(this));
        // -2 is WRAP_CONTENT for both width and height.
        languageButtonParamsLazy = LazyKt.lazy(mode, () -> new LinearLayout.LayoutParams(-2, -2));
        imageButtonParamsLazy = LazyKt.lazy(mode, () -> createImageButtonParams(this));
        actionButtonParamsLazy = LazyKt.lazy(mode, () -> new LinearLayout.LayoutParams(-2, -2));
        weightedLayoutParamsLazy = LazyKt.lazy(mode, () -> createWeightedParams(this));
        // This section covers inflation and the first build, and rebuildKeyboard opens its own
        // nested section.
        String section = TraceSection.TV_SEARCH_KEYBOARD_INIT.getSectionName();
        Trace.beginSection(section);
        // Inflates the rows into this view. It must run before rebuildKeyboard, which reads the
        // rows through the binding.
        // The release's layout number names another layout in this build: the rows' layout by name.
        LayoutInflater.from(context).inflate(ru.renritec.app.R.layout.tv3_keyboard, this, true);
        rebuildKeyboard();
        Trace.endSection();
    }

    public Tv3KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public Tv3KeyboardView(Context context) {
        this(context, null, 6);
    }

    private final Context getNormalContext() {
        return (Context) this.normalContextLazy.getValue();
    }

    private final Context getImageContext() {
        return (Context) this.imageContextLazy.getValue();
    }

    private final Context getModeContext() {
        return (Context) this.modeContextLazy.getValue();
    }

    private final Context getActionContext() {
        return (Context) this.actionContextLazy.getValue();
    }

    private final Tv3KeyboardBinding getBinding() {
        KProperty property = propertyDelegates[0];
        Object value = bindingDelegate.getValue(this, property);
        return (Tv3KeyboardBinding) value;
    }

    private final KbdType getEngKeyboard() {
        return (KbdType) this.engKeyboardLazy.getValue();
    }

    private final Tv3DigitKbdType getDigitKeyboard() {
        return (Tv3DigitKbdType) this.digitKeyboardLazy.getValue();
    }

    private final int getRusTextButtonWidth() {
        return ((Number) this.rusTextButtonWidthLazy.getValue()).intValue();
    }

    private final int getOtherTextButtonWidth() {
        return ((Number) this.otherTextButtonWidthLazy.getValue()).intValue();
    }

    private final int getLanguageButtonWidth() {
        return ((Number) this.languageButtonWidthLazy.getValue()).intValue();
    }

    private final int getButtonHeight() {
        return ((Number) this.buttonHeightLazy.getValue()).intValue();
    }

    private final int getImageButtonSize() {
        return ((Number) this.imageButtonSizeLazy.getValue()).intValue();
    }

    private final int getButtonMarginStart() {
        return ((Number) this.buttonMarginStartLazy.getValue()).intValue();
    }

    private final int getControlButtonMarginStart() {
        return ((Number) this.controlButtonMarginStartLazy.getValue()).intValue();
    }

    private final int getActionButtonSpacing() {
        return ((Number) this.actionButtonSpacingLazy.getValue()).intValue();
    }

    private final LinearLayout.LayoutParams getRusTextButtonLayoutParams() {
        return (LinearLayout.LayoutParams) this.rusTextButtonParamsLazy.getValue();
    }

    private final LinearLayout.LayoutParams getOtherTextButtonLayoutParams() {
        return (LinearLayout.LayoutParams) this.otherTextButtonParamsLazy.getValue();
    }

    /**
     * Both width lazies resolve to 32 dp, so the two params differ only in which lazy they come
     * from.
     */
    private final LinearLayout.LayoutParams getCurrentTextButtonLayoutParams() {
        if (Objects2.areEqual(this.currentKeyboard, this.rusKeyboard)) {
            return this.getRusTextButtonLayoutParams();
        }
        return this.getOtherTextButtonLayoutParams();
    }

    private final LinearLayout.LayoutParams getLanguageButtonLayoutParams() {
        return (LinearLayout.LayoutParams) this.languageButtonParamsLazy.getValue();
    }

    private final LinearLayout.LayoutParams getActionButtonLayoutParams() {
        return (LinearLayout.LayoutParams) this.actionButtonParamsLazy.getValue();
    }

    private final LinearLayout.LayoutParams getImageButtonLayoutParams() {
        return (LinearLayout.LayoutParams) this.imageButtonParamsLazy.getValue();
    }

    private final LinearLayout.LayoutParams getWeightedLayoutParams1() {
        return (LinearLayout.LayoutParams) this.weightedLayoutParamsLazy.getValue();
    }

    public final void addFirstRow() {
        // The letters come first. addButton gives the first child no start margin and each later
        // one the 4 dp margin.
        this.addLetterRow(this.currentKeyboard.getLetterRow1(), this.getBinding().lettersRowLayout1);
        // The image keys' release numbers name other or no drawables in this build: the space, search and caps-lock icons by name.
        TvButton imageBtn = this.createImageButton(ru.renritec.app.R.drawable.ic_spacebar);
        // Was KeyboardClickListener case 5 (no such case in its file): the first row's image key types a space, the second's (case 3) runs the search.
        imageBtn.setOnClickListener(v -> { if (this.keyListener != null) this.keyListener.onKeyInput(" "); });
        addButton(this, this.getBinding().lettersRowLayout1, imageBtn, this.getImageButtonLayoutParams());
        TvButton rusSwitch = this.createTextButton("Рус", KeyKind.LANGUAGE, "firstRowRusLang");
        // Activation is set on every rebuild because the cached button keeps its old state.
        rusSwitch.setActivated(Objects2.areEqual(this.currentKeyboard, this.rusKeyboard));
        rusSwitch.setOnClickListener(v -> selectRusKeyboard(this));
        // Language keys take the 8 dp control margin instead of the 4 dp key margin.
        addButtonWithMargin(this.getBinding().lettersRowLayout1, rusSwitch, this.getLanguageButtonLayoutParams(), this.getControlButtonMarginStart());
    }

    public final void addSecondRow() {
        this.addLetterRow(this.currentKeyboard.getLetterRow2(), this.getBinding().lettersRowLayout2);
        TvButton imageBtn = this.createImageButton(ru.renritec.app.R.drawable.tv3_ic_search);
        imageBtn.setOnClickListener(v -> { if (this.keyListener != null) this.keyListener.onFind(); });
        addButton(this, this.getBinding().lettersRowLayout2, imageBtn, this.getImageButtonLayoutParams());
        TvButton engSwitch = this.createTextButton("Eng", KeyKind.LANGUAGE, "secondRowEngLang");
        // This reads the English lazy, so the English layout is created on the first build even
        // before it is chosen.
        engSwitch.setActivated(Objects2.areEqual(this.currentKeyboard, this.getEngKeyboard()));
        engSwitch.setOnClickListener(v -> selectEngKeyboard(this));
        addButtonWithMargin(this.getBinding().lettersRowLayout2, engSwitch, this.getLanguageButtonLayoutParams(), this.getControlButtonMarginStart());
    }

    public final void addThirdRow() {
        // Row 4 replaces row 3 only on the second digit page. The Russian and English layouts
        // always use row 3.
        this.addLetterRow(this.digitMode && this.secondPage ? this.currentKeyboard.getLetterRow4() : this.currentKeyboard.getLetterRow3(), this.getBinding().lettersRowLayout3);
        if (!this.digitMode) {
            // The image cache is keyed by resId, so the two caps icons are two separate cached
            // buttons.
            TvButton shiftBtn = this.createImageButton(this.uppercase ? ru.renritec.app.R.drawable.ic_capslock_pressed : ru.renritec.app.R.drawable.ic_capslock);
            shiftBtn.setOnClickListener(v -> this.toggleCase());
            addButton(this, this.getBinding().lettersRowLayout3, shiftBtn, this.getImageButtonLayoutParams());
        }

        Tv3DigitKbdType digitKeys = this.getDigitKeyboard();
        boolean digitMode = this.digitMode;
        String digitText;
        if (digitMode) {
            if (this.secondPage) {
                digitText = "2/2";
            } else {
                digitText = "1/2";
            }
        } else {
            // Outside digit mode this key shows the digit keyboard's title and is a LANGUAGE key.
            // In digit mode it shows the page as "1/2" or "2/2".
            digitText = digitKeys.getTitle();
        }
        KeyKind languageKind = KeyKind.LANGUAGE;
        // The cache key includes the label, so each label gets its own button. The kind only
        // matters when that button is first created.
        TvButton digitBtn = this.createTextButton(digitText, digitMode ? KeyKind.FIXED_TEXT : languageKind, "thirdRowDigit".concat(digitText));
        digitBtn.setActivated(this.digitMode);
        // moved from unnamed/KeyboardClickListener.java cases 0 and 1 (left out): the page key and the label key
        digitBtn.setOnClickListener(v -> handleDigitKeyboard(this, digitKeys));
        addButtonWithMargin(this.getBinding().lettersRowLayout3, digitBtn, this.getLanguageButtonLayoutParams(),
                this.digitMode ? this.getButtonMarginStart() : this.getControlButtonMarginStart());
        if (this.digitMode) {
            String label = digitKeys.getTitle();
            // This uses the same cache key as the switch key outside digit mode, so the same
            // LANGUAGE button is reused and only its listener is replaced.
            TvButton labelBtn = this.createTextButton(label, languageKind, "thirdRowDigit".concat(label));
            labelBtn.setActivated(this.digitMode);
            labelBtn.setOnClickListener(v -> selectDigitKeyboard(this, digitKeys));
            addButtonWithMargin(this.getBinding().lettersRowLayout3, labelBtn, this.getLanguageButtonLayoutParams(), this.getControlButtonMarginStart());
        }
    }

    public final void addActionRow() {
        // Both labels are read from string resources on every build, but the text cache key means
        // a button's text is set only once.
        String clearText = this.getContext().getString(2131952261);
        View clearBtn = createActionButton(this, clearText);
        clearBtn.setOnClickListener(v -> { if (this.keyListener != null) this.keyListener.onClear(); });
        ViewGroup actionRow = this.getBinding().lettersRowLayout4;
        // Copying the shared action params lets the end spacing apply only to this button.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(this.getActionButtonLayoutParams());
        params.setMarginEnd(this.getActionButtonSpacing());
        actionRow.addView(clearBtn, params);
        String backspaceText = this.getContext().getString(2131951887);
        View backspaceBtn = createActionButton(this, backspaceText);
        backspaceBtn.setOnClickListener(v -> { if (this.keyListener != null) this.keyListener.onBackSpace(); });
        // The second button gets no end spacing.
        this.getBinding().lettersRowLayout4.addView(backspaceBtn, this.getActionButtonLayoutParams());
    }

    public final TvButton createButton(KeyKind kind) {
        // Button style and size are chosen by the kind's ordinal
        int ordinal = kind.ordinal();
        Context buttonContext = ordinal != 3
                ? ordinal != 4 ? ordinal != 5 ? this.getNormalContext() : this.getImageContext() : this.getActionContext()
                : this.getModeContext();
        TvButton button = new TvButton(buttonContext, null, 6);
        int layoutOrdinal = kind.ordinal();
        LinearLayout.LayoutParams layoutParams;
        // Ordinals 0 and 2 get the current text params, 1 the weighted params, 3 the language, 4
        // the action and 5 the image params. Any other ordinal throws.
        if (layoutOrdinal != 0) {
            if (layoutOrdinal != 1) {
                if (layoutOrdinal != 2) {
                    if (layoutOrdinal != 3) {
                        if (layoutOrdinal != 4) {
                            if (layoutOrdinal != 5) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return null;
                            }
                            layoutParams = this.getImageButtonLayoutParams();
                        } else {
                            layoutParams = this.getActionButtonLayoutParams();
                        }
                    } else {
                        layoutParams = this.getLanguageButtonLayoutParams();
                    }
                } else {
                    layoutParams = this.getCurrentTextButtonLayoutParams();
                }
            } else {
                layoutParams = this.getWeightedLayoutParams1();
            }
        } else {
            layoutParams = this.getCurrentTextButtonLayoutParams();
        }
        button.setLayoutParams(layoutParams);
        return button;
    }

    public final int dpToPx(int value) {
        // Casting truncates the result, so 4 dp at density 1.75 is 7 px rather than 7.0.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public final TvButton createImageButton(int resId) {
        // The drawable goes at the start edge and is set only when the button is first created.
        String key = resId + "IMAGE";
        LinkedHashMap cache = this.buttonCache;
        Object cached = cache.get(key);
        if (cached == null) {
            TvButton button = this.createButton(KeyKind.IMAGE);
            cached = button;
            button.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            cache.put(key, cached);
        }
        return (TvButton) cached;
    }

    public final TvButton createTextButton(String text, KeyKind kind, String uniqueKey) {
        LinkedHashMap cache = this.buttonCache;
        Object cached = cache.get(uniqueKey);
        // Text and kind are applied only on the first call for a key. A later call with the same
        // key but different text returns the button with its old text.
        if (cached == null) {
            TvButton button = this.createButton(kind);
            cached = button;
            button.setText(text);
            cache.put(uniqueKey, cached);
        }
        return (TvButton) cached;
    }

    private final void setKbdType(KbdType type) {
        if (!Objects2.areEqual(type, this.currentKeyboard)) {
            // The focused view is saved before the rebuild detaches it. Cached buttons such as the
            // language keys come back, so focus can return to the key that was just pressed.
            View focused = this.findFocus();
            // Comparing with the digit lazy creates the digit layout if it does not exist yet.
            this.digitMode = Objects2.areEqual(type, this.getDigitKeyboard());
            this.secondPage = false;
            this.currentKeyboard = type;
            this.rebuildKeyboard();
            if (focused != null) {
                focused.requestFocus();
            }
        }
    }

    public static void addButtonWithMargin(ViewGroup parent, TvButton button, LinearLayout.LayoutParams baseParams, int marginStart) {
        // The shared lazy params are copied, so setting a margin never changes them for other
        // buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(baseParams);
        // Both the relative start margin and the absolute left margin are set to the same value.
        params.setMarginStart(marginStart);
        params.leftMargin = marginStart;
        parent.addView(button, params);
    }

    public static void addButton(Tv3KeyboardView view, ViewGroup parent, TvButton button, LinearLayout.LayoutParams params) {
        // For example, the first letter gets 0 margin and each later key gets 4 dp, which is 6 px
        // at density 1.5.
        addButtonWithMargin(parent, button, params, parent.getChildCount() == 0 ? 0 : view.getButtonMarginStart());
    }

    public final void setKeyListener(KeyListener listener) {
        this.keyListener = listener;
    }

    public final boolean getBlockRightEdgeRepeat() {
        return this.blockRightEdgeRepeat;
    }

    public final void setBlockRightEdgeRepeat(boolean blockRightEdgeRepeat) {
        this.blockRightEdgeRepeat = blockRightEdgeRepeat;
    }

    /**
     * Every row is emptied before refilling, because a cached button that still has a parent
     * cannot be added again. The rows are filled top to bottom.
     */
    public final void rebuildKeyboard() {
        Trace.beginSection(TraceSection.TV_SEARCH_KEYBOARD_RECREATE.getSectionName());
        try {
            this.getBinding().lettersRowLayout1.removeAllViews();
            this.getBinding().lettersRowLayout2.removeAllViews();
            this.getBinding().lettersRowLayout3.removeAllViews();
            this.getBinding().lettersRowLayout4.removeAllViews();
            this.addFirstRow();
            this.addSecondRow();
            this.addThirdRow();
            this.addActionRow();
        } finally {
            Trace.endSection();
        }
    }

    public final void toggleCase() {
        // Only the three letter rows are rebuilt, because the action row does not depend on case.
        this.uppercase ^= true;
        this.getBinding().lettersRowLayout1.removeAllViews();
        this.getBinding().lettersRowLayout2.removeAllViews();
        this.getBinding().lettersRowLayout3.removeAllViews();
        this.addFirstRow();
        this.addSecondRow();
        this.addThirdRow();
    }

    public final void addLetterRow(List letters, ViewGroup row) {
        Trace.beginSection(TraceSection.TV_SEARCH_KEYBOARD_CREATE_LETTERS_ROW.getSectionName());
        try {
            // The list is cast unchecked, so a non-Character element would throw
            // ClassCastException here.
            for (Character letter : (List<Character>) letters) {
                String key = String.valueOf(letter.charValue());
                LinkedHashMap cache = this.buttonCache;
                Object cached = cache.get(key);
                if (cached == null) {
                    // Cached by the lowercase text, so the same button is used for both cases. Its
                    // text and listener are reset below on every call.
                    cached = this.createButton(KeyKind.LETTER);
                    cache.put(key, cached);
                }
                TvButton button = (TvButton) cached;
                if (this.uppercase) {
                    // Locale.ROOT keeps casing the same whatever the device locale is.
                    key = key.toUpperCase(Locale.ROOT);
                }
                // Each listener captures its own final copy, so a key sends the case that was
                // shown when it was built.
                String clickedKey = key;
                button.setOnClickListener(v -> {
                    KeyListener listener = this.keyListener;
                    if (listener != null) {
                        listener.onKeyInput(clickedKey);
                    }
                });
                button.setLayoutParams(new LinearLayout.LayoutParams(this.getCurrentTextButtonLayoutParams()));
                button.setText(key);
                addButton(this, row, button, this.getCurrentTextButtonLayoutParams());
            }
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Swallow repeated DPAD_RIGHT presses when there is nothing further to the right
        if (this.blockRightEdgeRepeat && event.getAction() == 0 && event.getKeyCode() == 22) {
            View focused = this.findFocus();
            // 66 is FOCUS_RIGHT. Only repeats are swallowed when there is no target to the right,
            // so the first press still reaches the normal handling.
            if (focused != null && focused != this && FocusFinder.getInstance().findNextFocus(this, focused, 66) == null
                    && event.getRepeatCount() > 0) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // The direction and rect are ignored: focus goes to the first key of row 1, and falls back
        // to the default only when that row is empty.
        View firstChild = this.getBinding().lettersRowLayout1.getChildAt(0);
        if (firstChild != null) {
            return firstChild.requestFocus();
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public static final void selectRusKeyboard(Tv3KeyboardView view) {
        view.setKbdType(view.rusKeyboard);
    }

    public static final void selectEngKeyboard(Tv3KeyboardView view) {
        view.setKbdType(view.getEngKeyboard());
    }

    public static final void handleDigitKeyboard(Tv3KeyboardView view, Tv3DigitKbdType digitKeyboard) {
        // In digit mode this only flips the page and rebuilds row 3. Otherwise it switches to the
        // digit keyboard.
        if (view.digitMode) {
            view.secondPage ^= true;
            view.getBinding().lettersRowLayout3.removeAllViews();
            view.addThirdRow();
            // In digit mode the row holds n letters, then the page key, then the label key, so
            // index count-2 is the page key.
            View pageButton = view.getBinding().lettersRowLayout3.getChildAt(view.getBinding().lettersRowLayout3.getChildCount() - 2);
            if (pageButton != null) {
                pageButton.requestFocus();
            }
            return;
        }
        view.setKbdType(digitKeyboard);
    }

    public static final void selectDigitKeyboard(Tv3KeyboardView view, Tv3DigitKbdType digitKeyboard) {
        view.setKbdType(digitKeyboard);
    }

    public static TvButton createActionButton(Tv3KeyboardView view, String text) {
        KeyKind kind = KeyKind.ACTION_TEXT;
        String kindName = kind.name();
        // For example, the text "Del" gives the key "DelACTION_TEXT", which keeps action buttons
        // apart from other text buttons with the same label.
        return view.createTextButton(text, kind, new StringBuilder(text).append(kindName).toString());
    }

    public static final LinearLayout.LayoutParams createRusTextButtonParams(Tv3KeyboardView view) {
        return new LinearLayout.LayoutParams(view.getRusTextButtonWidth(), view.getButtonHeight());
    }

    public static final LinearLayout.LayoutParams createOtherTextButtonParams(Tv3KeyboardView view) {
        return new LinearLayout.LayoutParams(view.getOtherTextButtonWidth(), view.getButtonHeight());
    }

    public static final LinearLayout.LayoutParams createImageButtonParams(Tv3KeyboardView view) {
        return new LinearLayout.LayoutParams(view.getImageButtonSize(), view.getButtonHeight());
    }

    public static final LinearLayout.LayoutParams createWeightedParams(Tv3KeyboardView view) {
        // A width of 0 with weight 1 gives the button an equal share of the row's free width.
        return new LinearLayout.LayoutParams(0, view.getButtonHeight(), 1.0F);
    }
}
