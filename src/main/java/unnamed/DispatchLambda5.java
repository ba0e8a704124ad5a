/*
 * Stores the captured arguments of one of four composable calls in seven untyped slots and replays
 * that call when invoked with a Composer and an Integer of changed flags. Each constructor fixes
 * kind and fills the slots in its own order. invoke reads kind and casts the slots back to the
 * types that constructor took. It then either forwards to BlockComposables.block,
 * GalleryScreenRenderer.render or Filter.show, or, for kind 3, emits a column holding a box with
 * an item title and a nested column with a text input and a button.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Composable body selected by kind; the stored values are the captured arguments.
public final class DispatchLambda5 implements bg5 {

    /**
     * 0, 1 and 2 select the forwarding cases; 3, set only by the first constructor, falls to the
     * default branch.
     */
    public final byte kind;
    /**
     * The type held in each slot depends on kind. invoke casts each slot to the type its
     * constructor stored, so a slot read under a different kind would fail with
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Sets kind 3, which is handled by the default branch of invoke; the slot order here matches
     * that branch's casts one for one.
     */
    public DispatchLambda5(Awaitable deferred, j13 coroutineScope, RemoteConfigItemState itemState, bg5 function2, CardStorage cardStorage, Awaitable deferred2, er8 modifier) {
        this.kind = 3;
        this.first = deferred;
        this.second = coroutineScope;
        this.third = itemState;
        this.fourth = function2;
        this.fifth = cardStorage;
        this.sixth = deferred2;
        this.seventh = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kindValue = this.kind;
        zff unit = zff.a;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kindValue) {
            case 0: {
                BlockHeader header = (BlockHeader) first;
                BlockBody body = (BlockBody) second;
                BlockFooter footer = (BlockFooter) third;
                BlockStyle style = (BlockStyle) fourth;
                BlockActions actions = (BlockActions) fifth;
                BlockState state = (BlockState) sixth;
                Modifier2 modifier = (Modifier2) seventh;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Changed flags are fixed here: Y(1) in cases 0 and 1 and Y(7) in case 2. They do
                // not depend on the Integer passed to invoke, which is only type-checked.
                BlockComposables.block(header, body, footer, style, actions, state, modifier, composer, ChangedFlagsUtil.Y(1));
                return unit;
            }
            case 1: {
                String str = (String) first;
                GalleryState galleryState = (GalleryState) second;
                Callback callback = (Callback) third;
                SwitchTokenValues switchTokenValues = (SwitchTokenValues) fourth;
                IconResLocal drawableImpl = (IconResLocal) fifth;
                IconResLocal drawableImpl2 = (IconResLocal) sixth;
                Modifier2 modifier1 = (Modifier2) seventh;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // render takes the modifier before the switch tokens and icons, and the kind-1
                // constructor stores that modifier in seventh.
                GalleryScreenRenderer.render(str, galleryState, callback, modifier1, switchTokenValues, drawableImpl, drawableImpl2, composer, ChangedFlagsUtil.Y(1));
                return unit;
            }
            case 2: {
                Modifier2 dialog = (Modifier2) seventh;
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                String fourthText = (String) fourth;
                Callback callback2 = (Callback) fifth;
                Callback callback3 = (Callback) sixth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The kind-2 constructor takes the modifier first and stores it in seventh; it is
                // passed first here as well.
                Filter.show(dialog, firstText, secondText, thirdText, fourthText, callback2, callback3, composer, ChangedFlagsUtil.Y(7));
                return unit;
            }
            default: {
                Awaitable itemData = (Awaitable) first;
                j13 item = (j13) second;
                RemoteConfigItemState itemContent = (RemoteConfigItemState) third;
                bg5 onDeleteClick = (bg5) fourth;
                CardStorage onClick = (CardStorage) fifth;
                Awaitable modifier2 = (Awaitable) sixth;
                er8 inCount = (er8) seventh;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Bits 0 and 1 of the flags decide the first argument. With a value of 2 it is
                // false, so the composer may skip the body, while 0, 1 or 3 make it true. Bit 0 is
                // also passed on its own as the second argument.
                boolean shouldExecute = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldExecute, forceFlag)) {
                    // A trace section is opened only while tracing is active. It is closed at the
                    // end only when ColorStateFactory.B returns true.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.remoteconfig.TvRemoteConfigItem.<anonymous> (RemoteConfigScreen.kt:111)");
                    }
                    Modifier2 modifierN = androidx.compose.foundation.layout.b.b(Modifier.Companion, 1.0f);
                    y71 horizontalAlignment = Logger3.LEADING_BIAS;
                    VerticalArrangement arrangement = Arrangements.spaceBetweenAlignment;
                    // Outer column: the measure policy comes from a space-between arrangement and
                    // leading horizontal alignment.
                    cc2 columnPolicy = ac2.a(arrangement, horizontalAlignment, composerImpl, 0);
                    // Every layout node here is emitted in the same order. The code reads the
                    // composite key hash, the current locals and the materialized modifier, then
                    // starts a reusable node, creating it when inserting and reusing the existing
                    // one otherwise. Finally it applies the measure policy, locals, key hash and
                    // modifier, which act on the node just started.
                    int compositeKeyHash = AttributeUtils.b0(composerImpl);
                    LocalMap localMap = composerImpl.l();
                    Modifier2 modifierS = CoroutineLauncher.S(composerImpl, modifierN);
                    DefaultsHolder2.defaultInstance.getClass();
                    StaticLocalDefault staticLocalDefault = ti2.b;
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(staticLocalDefault);
                    } else {
                        composerImpl.useNode();
                    }
                    w70 setMeasurePolicy = ti2.f;
                    AnimationSpecs.K(composerImpl, setMeasurePolicy, columnPolicy);
                    w70 setLocalMap = ti2.e;
                    AnimationSpecs.K(composerImpl, setLocalMap, localMap);
                    w70 setKeyHash = ti2.g;
                    // The key hash is written only when inserting or when the remembered value
                    // differs from it, so an unchanged node skips the write.
                    if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                        ColorStateFactory.u(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
                    }
                    w70 setModifier = ti2.d;
                    AnimationSpecs.K(composerImpl, setModifier, modifierS);
                    Modifier2 modifier3 = androidx.compose.foundation.layout.b.b(Modifier.Companion, 1.0f);
                    Modifier2 wrappedModifier = ComposeUtils2.r(modifier3);
                    Modifier2 modifierI = jq1.i(wrappedModifier, itemData);
                    // The callback is rebuilt when item or itemData is a different instance, or
                    // when the slot is still empty on first composition. Otherwise the remembered
                    // one is reused, so the modifier chain receives the same object.
                    boolean focusChanged = composerImpl.changedInstance(item) | composerImpl.changedInstance(itemData);
                    Object focusAction = composerImpl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (focusChanged || focusAction == empty) {
                        focusAction = new ScopeActionLambda(item, itemData, (byte) 3);
                        composerImpl.updateRememberedValue(focusAction);
                    }
                    // The remembered callback is attached through ResourceUtils.G, and then
                    // IntrinsicCalc.R is applied with 8 and 16.
                    Modifier2 modifierR = IntrinsicCalc.R(ResourceUtils.G(modifierI, (nf5) focusAction), 8.0f, 16.0f);
                    // Inner box: contents are aligned to BOTTOM_LEFT, and false is passed as the
                    // propagateMinConstraints argument of maybeCachedBoxMeasurePolicy.
                    FrameHandler boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Logger3.BOTTOM_LEFT, false);
                    int compositeKeyHash2 = AttributeUtils.b0(composerImpl);
                    LocalMap localMap2 = composerImpl.l();
                    Modifier2 modifierS2 = CoroutineLauncher.S(composerImpl, modifierR);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(staticLocalDefault);
                    } else {
                        composerImpl.useNode();
                    }
                    AnimationSpecs.K(composerImpl, setMeasurePolicy, boxPolicy);
                    AnimationSpecs.K(composerImpl, setLocalMap, localMap2);
                    if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash2)) {
                        ColorStateFactory.u(compositeKeyHash2, composerImpl, compositeKeyHash2, setKeyHash);
                    }
                    AnimationSpecs.K(composerImpl, setModifier, modifierS2);
                    String title = itemContent.item.getTitle();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
                    }
                    // Typography is read from the TextStyleDefaults.b composition local, and its d
                    // style is used for the title. This read is wrapped in its own trace section.
                    sdf typography = (sdf) composerImpl.consume(TextStyleDefaults.b);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    rhe textStyle = typography.d;
                    long fontSize = ContextMenuColors.I(16);
                    CornerShape cornerShape = CornerShape.c;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.uikit.theme.<get-extendedColors> (ExtendedColors.kt:54)");
                    }
                    // Extended colors come from a composition local, and their text color is used
                    // for the title.
                    ExtendedColors extendedColors = (ExtendedColors) composerImpl.consume(ExtendedColorsLocal.current);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    // Emits the title with the extended text color, the font size built from 16,
                    // CornerShape.c and the typography style; the other arguments are null, zero
                    // or false.
                    ComposeUtils3.c(title, null, extendedColors.textColor, fontSize, cornerShape, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 1597440, 0, 130986);
                    // Closes only the box. The outer column stays open, so the next column is
                    // emitted after the box inside it.
                    composerImpl.endNode();
                    // The second column uses the same arrangement and alignment as the outer one,
                    // with IntrinsicCalc.Q applied with 8.
                    Modifier2 modifierQ = IntrinsicCalc.Q(androidx.compose.foundation.layout.b.b(Modifier.Companion, 1.0f), 8.0f);
                    cc2 columnPolicy2 = ac2.a(arrangement, horizontalAlignment, composerImpl, 0);
                    int compositeKeyHash3 = AttributeUtils.b0(composerImpl);
                    LocalMap localMap3 = composerImpl.l();
                    Modifier2 modifierS3 = CoroutineLauncher.S(composerImpl, modifierQ);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(staticLocalDefault);
                    } else {
                        composerImpl.useNode();
                    }
                    AnimationSpecs.K(composerImpl, setMeasurePolicy, columnPolicy2);
                    AnimationSpecs.K(composerImpl, setLocalMap, localMap3);
                    if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash3)) {
                        ColorStateFactory.u(compositeKeyHash3, composerImpl, compositeKeyHash3, setKeyHash);
                    }
                    AnimationSpecs.K(composerImpl, setModifier, modifierS3);
                    // The field shows inCount's current string value. Its change callback is
                    // created only when the slot is empty and is not rebuilt on later
                    // compositions, since it captures only inCount.
                    String value = (String) inCount.getValue();
                    Object valueChange = composerImpl.rememberedValue();
                    if (valueChange == empty) {
                        valueChange = new FocusHighlightLambda(inCount, (byte) 28);
                        composerImpl.updateRememberedValue(valueChange);
                    }
                    TextFields.input(value, (nf5) valueChange, null, false, null, 0, 0, null, composerImpl, 48, 508);
                    // The apply callback is rebuilt when the bg5 differs by equality or when
                    // itemContent is a different instance. It also captures inCount, but a change
                    // to inCount alone does not rebuild it.
                    boolean applyChanged = composerImpl.changed(onDeleteClick) | composerImpl.changedInstance(itemContent);
                    Object applyAction = composerImpl.rememberedValue();
                    if (applyChanged || applyAction == empty) {
                        applyAction = new ApplyValueLambda(onDeleteClick, itemContent, inCount, (byte) 0);
                        composerImpl.updateRememberedValue(applyAction);
                    }
                    Callback callback4 = (Callback) applyAction;
                    // Builds the button modifier: ComposeUtils2.r first, then IntrinsicCalc.w with
                    // the CardStorage, then jq1.i with the second Awaitable. jq1.i is the same
                    // helper applied to the first Awaitable on the box.
                    Modifier2 modifierA = jq1.i(IntrinsicCalc.w(ComposeUtils2.r(Modifier.Companion), onClick), modifier2);
                    // Built like the box callback, but with the second Awaitable and kind byte 2
                    // instead of itemData and 3.
                    boolean clickChanged = composerImpl.changedInstance(item) | composerImpl.changedInstance(modifier2);
                    Object clickAction = composerImpl.rememberedValue();
                    if (clickChanged || clickAction == empty) {
                        clickAction = new ScopeActionLambda(item, modifier2, (byte) 2);
                        composerImpl.updateRememberedValue(clickAction);
                    }
                    // The button gets the fixed label, the apply callback, and the modifier chain
                    // with the click callback attached.
                    AppUtils.button("Применить", callback4, ResourceUtils.G(modifierA, (nf5) clickAction), false, composerImpl, 6, 8);
                    // ColorStateFactory.B is called with the composer after the button. The open
                    // trace section is ended only when it returns true, and unit is returned
                    // either way.
                    if (ColorStateFactory.B(composerImpl, true, true)) {
                        ComposeTracer.traceEventEnd();
                        return unit;
                    }
                } else {
                    // When the composer decides the body need not run, the whole group is skipped
                    // and its earlier output is kept.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Kind 0: the slots follow the argument order, and the changed argument is not stored.
     */
    public DispatchLambda5(BlockHeader header, BlockBody body, BlockFooter footer, BlockStyle style, BlockActions actions, BlockState state, Modifier2 modifier2, int changed) {
        this.kind = 0;
        this.first = header;
        this.second = body;
        this.third = footer;
        this.fourth = style;
        this.fifth = actions;
        this.sixth = state;
        this.seventh = modifier2;
    }

    /**
     * Kind 1: the modifier goes to seventh, while the switch tokens and the two icons take fourth
     * to sixth.
     */
    public DispatchLambda5(String str, GalleryState galleryState, Callback callback, Modifier2 modifier, SwitchTokenValues switchTokenValues, IconResLocal drawableImpl, IconResLocal drawableImpl2, int changed) {
        this.kind = 1;
        this.first = str;
        this.second = galleryState;
        this.third = callback;
        this.seventh = modifier;
        this.fourth = switchTokenValues;
        this.fifth = drawableImpl;
        this.sixth = drawableImpl2;
    }

    /**
     * Kind 2: the leading modifier goes to seventh, and the four texts and two callbacks fill
     * first to sixth.
     */
    public DispatchLambda5(Modifier2 modifier, String firstText, String secondText, String thirdText, String fourthText, Callback callback, Callback callback2, int changed) {
        this.kind = 2;
        this.seventh = modifier;
        this.first = firstText;
        this.second = secondText;
        this.third = thirdText;
        this.fourth = fourthText;
        this.fifth = callback;
        this.sixth = callback2;
    }
}
