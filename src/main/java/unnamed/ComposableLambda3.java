/*
 * Restartable composable body that re-invokes one of fifteen composable calls, chosen by tag, with
 * five captured values and a stored changed-flags word. Each constructor fixes the tag, either as
 * a constant (12, 6 or 11) or from its last argument, and puts its arguments into captured0 to
 * captured4 in the order its branch casts them. invoke takes the composer from its first argument,
 * derives fresh changed flags from flags or a constant, calls the chosen target and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableLambda3 implements Function2 {
    /**
     * Selects the branch of invoke; 0 to 13 have their own cases, and any other value, such as 14,
     * falls to the focusableList default.
     */
    public final byte tag;
    public final Object captured0;
    public final Object captured1;
    /**
     * Changed-flags word kept from the first call; most branches pass updateChangedFlags(flags |
     * 1), while cases 8 and 9 pass it to their target as an ordinary argument instead.
     */
    public final int flags;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;

    /**
     * Tag 12 layout: a modifier in captured1 and four content lambdas, the first of them in
     * captured0, matching the casts of case 12.
     */
    public ComposableLambda3(Combinable captured1, ComposableLambdaImpl captured0, ComposableLambdaImpl captured2, ComposableLambdaImpl captured3, ComposableLambdaImpl captured4, int flags) {
        tag = 12;
        this.captured1 = captured1;
        this.captured0 = captured0;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.flags = flags;
    }

    /**
     * The second argument's value is never used: it is only cast and dereferenced, so null or a
     * non-Integer fails with an exception, and the flags passed on always come from this.flags or
     * a constant.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        byte tag = this.tag;
        int flags = this.flags;
        Object captured2 = this.captured2;
        Object captured1 = this.captured1;
        Object captured4 = this.captured4;
        Object captured3 = this.captured3;
        Unit unit = Unit.INSTANCE;
        Object captured0 = this.captured0;
        switch (tag) {
            // Case 0 sets the low bit after updateChangedFlags rather than before it, and passes
            // captured1 to captured4 uncast to the content lambda held in captured0.
            case 0:
                {
                    ComposableLambdaImpl content = (ComposableLambdaImpl) captured0;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags) | 1;
                    content.render(this.captured1, this.captured2, this.captured3, this.captured4, composer, changed);
                    return unit;
                }
            // Cases 1 to 5, 7, 10 and 13, and the default, follow one pattern: cast captured0 to
            // captured4 in slot order, then call the target with them, the composer and
            // updateChangedFlags(flags | 1).
            case 1:
                {
                    Combinable modifier = (Combinable) captured0;
                    String text = (String) captured1;
                    String text1 = (String) captured2;
                    String text2 = (String) captured3;
                    WidgetStyle style = (WidgetStyle) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    AppUtils2.statusWidget(modifier, text, text1, text2, style, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 2:
                {
                    FocusState focusState = (FocusState) captured0;
                    ValueProvider5 valueProvider = (ValueProvider5) captured1;
                    FocusRequester requester = (FocusRequester) captured2;
                    OneArgFunction onValue = (OneArgFunction) captured3;
                    NoArgAction callback = (NoArgAction) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    RenritecComposeUtils.PhoneBindingSubmit(focusState, valueProvider, requester, onValue, callback, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 3:
                {
                    Combinable modifier = (Combinable) captured0;
                    String text = (String) captured1;
                    NoArgAction callback = (NoArgAction) captured2;
                    NoArgAction callback1 = (NoArgAction) captured3;
                    NoArgAction callback2 = (NoArgAction) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    ActionDialogs.actionDialog(modifier, text, callback, callback1, callback2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 4:
                {
                    Combinable modifier = (Combinable) captured0;
                    String text = (String) captured1;
                    FocusRequester requester = (FocusRequester) captured2;
                    OneArgFunction onValue = (OneArgFunction) captured3;
                    NoArgAction callback = (NoArgAction) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    UiHelpers2.ProfileInfoWidget(modifier, text, requester, onValue, callback, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 5:
                {
                    ProgramContentState programState = (ProgramContentState) captured0;
                    NoArgAction callback = (NoArgAction) captured1;
                    Combinable modifier = (Combinable) captured2;
                    NoArgAction callback1 = (NoArgAction) captured3;
                    NoArgAction callback2 = (NoArgAction) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    UiHelpers4.ShowProgramContent(programState, callback, modifier, callback1, callback2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 6:
                {
                    // Case 6 keeps the content lambda in captured0 but passes it fifth, after the
                    // four values in captured1 to captured4, as the tag-6 constructor lays them
                    // out.
                    Combinable modifier = (Combinable) captured1;
                    PlayerState player = (PlayerState) captured2;
                    Dismissible dismissible = (Dismissible) captured3;
                    NoArgAction callback = (NoArgAction) captured4;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) captured0;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    PlayerUtilsKt.playerStub(modifier, player, dismissible, callback, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 7:
                {
                    Combinable modifier = (Combinable) captured0;
                    SubscriptionItem subscription = (SubscriptionItem) captured1;
                    NoArgAction callback = (NoArgAction) captured2;
                    NoArgAction callback1 = (NoArgAction) captured3;
                    NoArgAction callback2 = (NoArgAction) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    ComposeUtils4.subscriptionStub(modifier, subscription, callback, callback1, callback2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 8:
                {
                    FocusRequester requester = (FocusRequester) captured0;
                    TariffsUiState state = (TariffsUiState) captured1;
                    ScreenState2 screenState = (ScreenState2) captured2;
                    OneArgFunction onA = (OneArgFunction) captured3;
                    OneArgFunction onB = (OneArgFunction) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    // Case 8 hands this.flags to TariffsScreenContent as its third argument and
                    // builds the changed flags from the constant 1 alone.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    SharedUiKt.TariffsScreenContent(requester, state, this.flags, screenState, onA, onB, composer, changed);
                    return unit;
                }
            case 9:
                {
                    Combinable modifier = (Combinable) captured0;
                    ReadOnlyList items = (ReadOnlyList) captured1;
                    NoArgAction callback = (NoArgAction) captured2;
                    OneArgFunction onA = (OneArgFunction) captured3;
                    OneArgFunction onB = (OneArgFunction) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    // As in case 8, flags goes in as an argument, and the changed flags come from
                    // the fixed word 3073.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
                    ComposeHelpers.showTariffsWidget(modifier, items, this.flags, callback, onA, onB, composer, changed);
                    return unit;
                }
            case 10:
                {
                    String text = (String) captured0;
                    String text1 = (String) captured1;
                    TextBlockColors colors = (TextBlockColors) captured2;
                    TextBlockStyle style = (TextBlockStyle) captured3;
                    Combinable modifier = (Combinable) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    TvUiHelpers.textContainer(text, text1, colors, style, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 11:
                {
                    Transition2 transition = (Transition2) captured0;
                    // Case 11 leaves captured1 and captured2 uncast: they reach
                    // updateInitialAndTargetValues as plain Objects, in the slots the tag-11
                    // constructor fills from its Object arguments.
                    AnimationStateHolder animationState = (AnimationStateHolder) captured3;
                    AnimationSpec2 spec = (AnimationSpec2) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    AndroidUtils.updateInitialAndTargetValues(transition, animationState, this.captured1, this.captured2, spec, composer, changed);
                    return unit;
                }
            case 12:
                {
                    // Case 12 reads the modifier from captured1 and the first content lambda from
                    // captured0, then passes the modifier first, as the first constructor stores
                    // them.
                    Combinable modifier = (Combinable) captured1;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) captured0;
                    ComposableLambdaImpl content1 = (ComposableLambdaImpl) captured2;
                    ComposableLambdaImpl content3 = (ComposableLambdaImpl) captured3;
                    ComposableLambdaImpl content4 = (ComposableLambdaImpl) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    ComposeHelpers.showTvAdLayout(modifier, content, content1, content3, content4, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 13:
                {
                    ExpandablePartScope partScope = (ExpandablePartScope) captured0;
                    FocusState focusState = (FocusState) captured1;
                    NoArgAction callback = (NoArgAction) captured2;
                    TvButtonColors colors = (TvButtonColors) captured3;
                    TvButtonStyle style = (TvButtonStyle) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    CommonUtils.drawExpandablePart(partScope, focusState, callback, colors, style, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            // Any tag not listed, including 14 and every negative byte, builds a focusableList
            // from a modifier, an item list, two focus requesters and a callback.
            default:
                {
                    Combinable modifier = (Combinable) captured0;
                    ReadOnlyList items = (ReadOnlyList) captured1;
                    FocusRequester requester = (FocusRequester) captured2;
                    FocusRequester requester1 = (FocusRequester) captured3;
                    OneArgFunction callback = (OneArgFunction) captured4;
                    Composer2 composer = (Composer2) o;
                    ((Integer) o1).getClass();
                    CloseablesKt.focusableList(modifier, items, requester, requester1, callback, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                    return unit;
                }
        }
    }

    /**
     * Tag 6 layout; the content lambda comes last here but is stored in captured0.
     */
    public ComposableLambda3(Combinable captured1, PlayerState captured2, Dismissible captured3, NoArgAction captured4, ComposableLambdaImpl captured0, int flags) {
        tag = 6;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.captured0 = captured0;
        this.flags = flags;
    }

    /**
     * Tag 11 layout; parameters arrive out of slot order, so the transition fills captured0, the
     * state holder captured3 and the two plain values captured1 and captured2.
     */
    public ComposableLambda3(Transition2 captured0, AnimationStateHolder captured3, Object captured1, Object captured2, AnimationSpec2 captured4, int flags) {
        tag = 11;
        this.captured0 = captured0;
        this.captured3 = captured3;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.flags = flags;
    }

    /**
     * Form with a caller-chosen tag whose captured3 and captured4 are OneArgFunctions, the shape
     * that cases 8 and 9 cast.
     */
    public ComposableLambda3(Object captured0, Object captured1, int flags, Object captured2, OneArgFunction captured3, OneArgFunction captured4, int padding, byte tag) {
        this.tag = tag;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.flags = flags;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
    }

    /**
     * Form taking captured0 to captured4 in order, then flags and the tag that picks the branch,
     * for any case whose slots need no reordering.
     */
    public ComposableLambda3(Object captured0, Object captured1, Object captured2, Object captured3, Object captured4, int flags, byte tag) {
        this.tag = tag;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.flags = flags;
    }
}
