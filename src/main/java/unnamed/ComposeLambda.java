/*
 * Holds one composable call as a Function2 value. Each constructor stores its arguments in the
 * five shared Object fields and sets kind. invoke(composer, changed) casts the fields back and
 * calls the matching composable. Which field holds what depends on the constructor, so the same
 * field means different things in different branches. Kinds 1 and 2 run their own restart-skip
 * check and emit their body inline, with trace markers; the other kinds forward to a separate
 * composable with a fixed flag value.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;

// Dispatches to the composable selected by kind with the captured arguments.
public final class ComposeLambda implements Function2 {
    /**
     * Each constructor sets this to one of 0 through 7, and invoke switches on it; kind 7 is
     * handled by the default branch.
     */
    public final byte kind;
    /**
     * Shared slot: a Function0 for kinds 0, 1, 2, 3 and 7, a SwitchState for kind 4, an ir for
     * kind 5 and a String for kind 6.
     */
    public final Object scope;
    /**
     * Passed unchanged as the boolean argument of every target; in kind 2 it goes to uo8.b
     * together with the wrapped expandable body.
     */
    public final boolean enabled;
    /**
     * Shared slot whose type depends on kind: PaddingValues for kind 0, a FocusRequester for kinds
     * 1 and 7, a State read as a float for kind 2, a SymbolGroup for kind 3, a j77 for kind 4 and
     * a Function1 for kinds 5 and 6.
     */
    public final Object content;
    /**
     * Holds the Modifier passed on for most kinds, the title String for kinds 1 and 2, and a State
     * for kind 7.
     */
    public final Object state;
    /**
     * Holds the trailing lambda for most kinds: a tg2 content body for kinds 0 and 2, a second
     * Modifier for kind 6 and an e3d for kind 7.
     */
    public final Object callback;

    /**
     * Kind 0, forwarded to g30.b.
     */
    public ComposeLambda(Function0 scope, Modifier state, boolean enabled, PaddingValues content, tg2 callback, int changed) {
        kind = 0;
        this.scope = scope;
        this.state = state;
        this.enabled = enabled;
        this.content = content;
        this.callback = callback;
    }

    /**
     * Kind 1, whose body invoke emits inline; this constructor takes no changed argument.
     */
    public ComposeLambda(Function0 scope, String state, boolean enabled, FocusRequester content, Function0 callback) {
        kind = 1;
        this.scope = scope;
        this.state = state;
        this.enabled = enabled;
        this.content = content;
        this.callback = callback;
    }

    /**
     * Kind 2, the inline expandable card. The content argument must also be a State, because
     * invoke casts it to one.
     */
    public ComposeLambda(Function0 scope, boolean enabled, String state, nte content, tg2 callback) {
        kind = 2;
        this.scope = scope;
        this.enabled = enabled;
        this.state = state;
        this.content = content;
        this.callback = callback;
    }

    /**
     * Kind 3, forwarded to ComposeUtils3.KubGalleryCardGroup.
     */
    public ComposeLambda(SymbolGroup content, Function0 scope, Function1 callback, boolean enabled, Modifier state, int changed) {
        kind = 3;
        this.content = content;
        this.scope = scope;
        this.callback = callback;
        this.enabled = enabled;
        this.state = state;
    }

    /**
     * Kind 5, forwarded to LazyItemRenderer.g; the constructors are not declared in kind order.
     */
    public ComposeLambda(Modifier state, ir scope, boolean enabled, Function1 content, Function2 callback, int changed) {
        kind = 5;
        this.state = state;
        this.scope = scope;
        this.enabled = enabled;
        this.content = content;
        this.callback = callback;
    }

    /**
     * Kind 7, which invoke reaches through its default branch and forwards to
     * AppUtils4.PromoAgreementCheckbox.
     */
    public ComposeLambda(State state, boolean enabled, FocusRequester content, e3d callback, Function0 scope, int changed) {
        kind = 7;
        this.state = state;
        this.enabled = enabled;
        this.content = content;
        this.callback = callback;
        this.scope = scope;
    }

    /**
     * Kind 6, forwarded to BaseFuture.PanelCheckBox, with state as its modifier and callback as
     * the second Modifier.
     */
    public ComposeLambda(String scope, boolean enabled, Function1 content, Modifier state, Modifier callback, int changed) {
        kind = 6;
        this.scope = scope;
        this.enabled = enabled;
        this.content = content;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Kind 4, forwarded to y44.d.
     */
    public ComposeLambda(boolean enabled, SwitchState scope, j77 content, Function1 callback, Modifier state, int changed) {
        kind = 4;
        this.enabled = enabled;
        this.scope = scope;
        this.content = content;
        this.callback = callback;
        this.state = state;
    }

    /**
     * arg0 must be the composer (Composer, and ComposerImpl for kinds 1 and 2) and arg1 an Integer of change
     * flags. A non-Integer arg1 fails on the cast.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Every branch returns Unit.INSTANCE. A shared field whose type does not match the kind
        // throws ClassCastException on its cast.
        switch (this.kind) {
            case 0: {
                Function0 action = (Function0) this.scope;
                Modifier modifier = (Modifier) this.state;
                PaddingValues style = (PaddingValues) this.content;
                tg2 body = (tg2) this.callback;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                // arg1 is only checked for being an Integer. The flags passed on are the constant
                // RecomposeScopeImplKt.updateChangedFlags(196657), and the other direct kinds work the same way.
                g30.b(action, modifier, this.enabled, style, body, composer, RecomposeScopeImplKt.updateChangedFlags(196657));
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onBack = (Function0) this.scope;
                String title = (String) this.state;
                FocusRequester payload = (FocusRequester) this.content;
                Function0 action = (Function0) this.callback;
                Composer composer = (Composer) arg0;
                int changed = (Integer) arg1;
                // Worked values: changed 6 gives 6 & 3 = 2, so shouldCompose is false and the low
                // bit is 0. Changed 3 gives shouldCompose true and a low bit of 1. shouldExecute
                // decides from the two whether to run the body.
                boolean shouldCompose = (changed & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                // When shouldExecute returns false, skipToGroupEnd keeps the previous output
                // instead of emitting the body again.
                if (impl.shouldExecute(shouldCompose, changed & 1)) {
                    // rj2.e and rj2.d run only when ComposeTracer.isTraceInProgress() is true and must stay paired around
                    // the body.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.cardpay.CardPayBaseScreen.<anonymous> (CardPayBaseScreen.kt:50)");
                    }
                    // vg1.b, which receives onBack, is called before ih6.h, which receives every
                    // captured value plus enabled. This call order fixes the order of their groups
                    // in the composition.
                    vg1.b(false, onBack, impl, 0, 1);
                    ih6.h(0, impl, payload, action, onBack, null, title, this.enabled);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 onClick = (Function0) this.scope;
                String title = (String) this.state;
                State rotation = (State) this.content;
                tg2 body = (tg2) this.callback;
                Composer composer = (Composer) arg0;
                int changed = (Integer) arg1;
                // Uses the same skip check as kind 1.
                boolean shouldCompose = (changed & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(shouldCompose, changed & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.ExpandableCard.<anonymous> (ExpandableCard.kt:58)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    // The outer column fills the full width. Its node is opened below and closed
                    // by the last endNode in this branch.
                    Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl, 0);
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
                    CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(impl, fillWidth);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Opens the column node. factory is used only while impl.getInserting() is set; otherwise
                    // m0 runs. This open is balanced by the second impl.endNode().
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(factory);
                    } else {
                        impl.useNode();
                    }
                    // The measure policy, locals, key hash and modifier are written into the node
                    // just opened, in that order. The header row reuses the same four setters.
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    AnimationSpecs2.set(impl, setPolicy, columnPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    AnimationSpecs2.set(impl, setLocals, locals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written while impl.getInserting() is set or when the stored value differs
                    // from keyHash.
                    if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                        AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    AnimationSpecs2.set(impl, setModifier, columnModifier);
                    // The header row modifier starts at full width, is sized by b.a and padded,
                    // and yz8.m extends it below.
                    Modifier headerModifier = PaddingModifiers.padding(androidx.compose.foundation.layout.b.a(SizeKt.fillMaxWidth(companion,
                            1.0F), Float.NaN, 56.0F), 8.0F, 0.0F);
                    // A value from i88.e is used only when the slot holds Composer.Companion.getEmpty().
                    Object remembered = impl.rememberedValue();
                    // yz8.m wraps the header modifier with the interaction source and onClick.
                    Modifier clickableModifier = yz8.m(headerModifier, (MutableInteractionSource) (remembered == Composer.Companion.getEmpty() ? i88.e(impl) : remembered), null, false, null,
                            onClick, 28);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    // Row children are centered vertically and arranged by qh0.d.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(qh0.d, verticalAlignment, impl, 54);
                    int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
                    CompositionLocalMap rowLocals = impl.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(impl, clickableModifier);
                    // Opens the header row as a child of the column; the first endNode below
                    // closes it.
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(factory);
                    } else {
                        impl.useNode();
                    }
                    AnimationSpecs2.set(impl, setPolicy, rowPolicy);
                    AnimationSpecs2.set(impl, setLocals, rowLocals);
                    if (impl.getInserting() || !jh6.g(impl.rememberedValue(), rowKeyHash)) {
                        AnimationSpecs2.setCompositeHash(impl, rowKeyHash, setKeyHash);
                    }
                    AnimationSpecs2.set(impl, setModifier, rowModifier);
                    TextStyle textStyle = ry1.n(impl).d;
                    long fontSize = TextUnitKt.getSp(16);
                    ia5 fontWeight = ia5.c;
                    long textColor = to4.b(impl).f;
                    // LayoutWeightElement(1.0F, true) gives the title all the row width that the
                    // following spacer and icon do not use.
                    sge.c(title, new LayoutWeightElement(1.0F, true), textColor, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, textStyle, impl,
                            1597440, 0, 130984);
                    LazyItemRenderer.a(24.0F, null, impl, 6);
                    // The icon modifier is derived from the float currently in rotation. Reading
                    // getValue during composition makes this scope recompose when that State
                    // changes.
                    Modifier rotated = xla.e0(((Number) rotation.getValue()).floatValue());
                    h66 icon = c24.a_3;
                    // c24.a_3 is a static cache: the vector is built on the first call and reused
                    // on every later one.
                    if (icon == null) {
                        // Builds the arrow icon once and caches it.
                        g66 builder = new g66("Filled.KeyboardArrowUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFill = qpf.a;
                        rbd fill = new rbd(fb2.b);
                        ArrayList nodes = new ArrayList<>(32);
                        nodes.add(new hn9(7.41F, 15.41F));
                        nodes.add(new gn9(12.0F, 10.83F));
                        nodes.add(new on9(4.59F, 4.58F));
                        nodes.add(new gn9(18.0F, 14.0F));
                        nodes.add(new on9(-6.0F, -6.0F));
                        nodes.add(new on9(-6.0F, 6.0F));
                        nodes.add(dn9.c);
                        g66.a(builder, nodes, fill);
                        icon = builder.b();
                        c24.a_3 = icon;
                    }
                    // The icon takes color field a of to4.b(impl), while the title took field f.
                    g46.a(icon, null, rotated, to4.b(impl).a, impl, 48, 0);
                    // Closes the header row, so the next content becomes a sibling of the row
                    // inside the column.
                    impl.endNode();
                    // Wraps body in a composable lambda remembered under key 190045244, so the
                    // same instance is reused across recompositions.
                    tg2 expandedContent = ComposableLambdaKt.rememberComposableLambda(190045244, true, new fn4(body, (byte) 0), impl, 54);
                    // uo8.b receives enabled and the wrapped body, and decides there whether and
                    // how the body is shown.
                    uo8.b(ec2.a, this.enabled, null, null, null, null, expandedContent, impl, 1572870, 30);
                    // Closes the column opened at the start of this branch; every
                    // startReusableNode here has a matching endNode.
                    impl.endNode();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                SymbolGroup symbolGroup = (SymbolGroup) this.content;
                Function0 action = (Function0) this.scope;
                Function1 onSelect = (Function1) this.callback;
                Modifier modifier = (Modifier) this.state;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                ComposeUtils3.KubGalleryCardGroup(symbolGroup, action, onSelect, this.enabled, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                SwitchState switchState = (SwitchState) this.scope;
                j77 colors = (j77) this.content;
                Function1 onChange = (Function1) this.callback;
                Modifier modifier = (Modifier) this.state;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                y44.d(this.enabled, switchState, colors, onChange, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            }
            case 5: {
                Modifier modifier = (Modifier) this.state;
                ir item = (ir) this.scope;
                Function1 onChange = (Function1) this.content;
                Function2 body = (Function2) this.callback;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                LazyItemRenderer.g(modifier, item, this.enabled, onChange, body, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 6: {
                String label = (String) this.scope;
                Function1 onChange = (Function1) this.content;
                Modifier modifier = (Modifier) this.state;
                Modifier labelModifier = (Modifier) this.callback;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                BaseFuture.PanelCheckBox(label, this.enabled, onChange, modifier, labelModifier, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            // Reached for kind 7, reading state as the checked State and scope as the action.
            default: {
                State checked = (State) this.state;
                FocusRequester payload = (FocusRequester) this.content;
                e3d colors = (e3d) this.callback;
                Function0 action = (Function0) this.scope;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                AppUtils4.PromoAgreementCheckbox(checked, this.enabled, payload, colors, action, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
        }
    }
}
