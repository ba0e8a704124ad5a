/*
 * Composable body that lays out a text input, an optional symbol counter and an optional error
 * line inside a constraint layout scope. Each run clears the scope's previous items, creates three
 * refs, and places each child with a remembered constraint block that is tied to another ref. That
 * block is rebuilt only when its ref changes. Text changes go through a remembered callback that
 * also reports the symbol count. The counter and error sections each open a replace group with a
 * distinct key in both branches, which keeps the group structure stable when they toggle.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class ConstraintTextField extends LambdaBase implements TwoArgFunction
{
    final ContentStateHolder contentTracker;
    final LayoutConstraintScope scope;
    final NoArgAction onHelpersChanged;
    final String value;
    final int maxSymbolsCount;
    final OneArgFunction onCurrentSymbolsCountChange;
    final OneArgFunction onValueChange;
    final boolean enabled;
    final boolean readOnly;
    final TextStyle textStyle;
    final TwoArgFunction label;
    final TwoArgFunction placeholder;
    final TwoArgFunction leadingIcon;
    final TwoArgFunction trailingIcon;
    final boolean isError;
    final AlignmentHolder visualTransformation;
    final ShapeData keyboardOptions;
    final SlotSet keyboardActions;
    final boolean singleLine;
    final int maxLines;
    final InteractionSourceRef interactionSource;
    final FieldShape shape;
    final FieldColors colors;
    final boolean isExistsCounter;
    /**
     * Sets the counter's alpha: 1 when true, 0 when false, in which case the counter still takes
     * its place in the layout but is invisible.
     */
    final boolean hasCounter;
    /**
     * First number of the counter text, which is shown as current slash max.
     */
    final int currentSymbolsCount;
    final String errorLabel;
    final int errorTextAlign;
    final TextStyle errorTextStyle;
    
    public ConstraintTextField(final ContentStateHolder contentTracker, final LayoutConstraintScope scope, final NoArgAction onHelpersChanged, final String value, final int maxSymbolsCount, final OneArgFunction onCurrentSymbolsCountChange, final OneArgFunction onValueChange, final boolean enabled, final boolean readOnly, final TextStyle textStyle, final TwoArgFunction trailingIcon, final AlignmentHolder visualTransformation, final ShapeData shapeData, final SlotSet slotSet, final int maxLines, final InteractionSourceRef interactionSource, final FieldShape shape, final FieldColors colors, final boolean isExistsCounter, final int errorTextAlign, final TextStyle errorTextStyle) {
        super(2);
        this.contentTracker = contentTracker;
        this.scope = scope;
        this.onHelpersChanged = onHelpersChanged;
        this.value = value;
        this.maxSymbolsCount = maxSymbolsCount;
        this.onCurrentSymbolsCountChange = onCurrentSymbolsCountChange;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        // The constructor fixes label, placeholder, leadingIcon, isError, singleLine, hasCounter,
        // currentSymbolsCount and errorLabel. As a result, the error branch in invoke is never
        // taken, and the counter is drawn at alpha 0 with a current count of 0.
        this.label = null;
        this.placeholder = null;
        this.leadingIcon = null;
        this.trailingIcon = trailingIcon;
        this.isError = false;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = shapeData;
        this.keyboardActions = slotSet;
        this.singleLine = false;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.isExistsCounter = isExistsCounter;
        this.hasCounter = false;
        this.currentSymbolsCount = 0;
        this.errorLabel = null;
        this.errorTextAlign = errorTextAlign;
        this.errorTextStyle = errorTextStyle;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
        // When the low two bits equal 2 and the composer reports skipping, the whole body is
        // skipped and its group is left as it was.
        final int changedBits = ((Number)o2).intValue() & 3;
        final Unit unit = Unit.INSTANCE;
        if (changedBits == 2) {
            final ComposerImplementation skippingComposer = (ComposerImplementation)composer2;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return unit;
            }
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)");
        }
        this.contentTracker.setValue(unit);
        final LayoutConstraintScope scopeInterface = this.scope;
        // Clears the previous run's constraint items and helper count, so each run starts from an
        // empty scope before the refs are made.
        scopeInterface.state.items.clear();
        scopeInterface.helperCount = 0;
        final LayoutConstraintScope refScopeOwner = this.scope;
        final ComposerImplementation composerImpl = (ComposerImplementation)composer2;
        // Outer replace group, closed by the final endGroup after the error section.
        composerImpl.startReplaceGroup(174992653);
        ScopedHolder refsHolder = refScopeOwner.refsHolder;
        // The refs holder is created once and stored on the scope, so later runs reuse it.
        if (refsHolder == null) {
            refsHolder = new ScopedHolder(refScopeOwner, (byte)16);
            refScopeOwner.refsHolder = refsHolder;
        }
        final LayoutConstraintScope refScope = (LayoutConstraintScope)refsHolder.target;
        // Refs are created in the same order on every run: input, then counter, then error.
        final ConstrainedRef inputRef = refScope.createRef();
        final ConstrainedRef counterRef = refScope.createRef();
        final ConstrainedRef errorRef = refScope.createRef();
        final String text = this.value;
        // The non-short-circuit | makes all three changed calls on every run, which keeps the
        // composer's slot reads in step.
        final boolean callbacksChanged = composerImpl.changed(this.maxSymbolsCount) | composerImpl.changed(this.onCurrentSymbolsCountChange) | composerImpl.changed(this.onValueChange);
        Object valueHandler = composerImpl.rememberedValue();
        final Object empty = Composer.Companion.getEmpty();
        // The callback is rebuilt when any of the three inputs changed or when nothing has been
        // remembered yet (Empty).
        if (callbacksChanged || valueHandler == empty) {
            valueHandler = new SymbolCountingCallback(this.maxSymbolsCount, this.onCurrentSymbolsCountChange, this.onValueChange);
            composerImpl.updateRememberedValue(valueHandler);
        }
        final OneArgFunction onTextChange = (OneArgFunction)valueHandler;
        final Modifier.Companion modifier = Modifier.Companion;
        final Combinable fullWidth = androidx.compose.foundation.layout.b.b(modifier, 1.0f);
        final boolean counterRefChanged = composerImpl.changed(counterRef);
        Object inputConstraints = composerImpl.rememberedValue();
        // The input's constraints depend only on the counter ref, so they are rebuilt only when
        // that ref changes.
        if (counterRefChanged || inputConstraints == empty) {
            inputConstraints = new ConstraintBlock(counterRef, (byte)0);
            composerImpl.updateRememberedValue(inputConstraints);
        }
        // The text field gets the remembered counting callback rather than onValueChange directly.
        CtaButtonKt.inputField(text, onTextChange, MapUtilsKt.testTag(LayoutConstraintScope.constrainAs(fullWidth, inputRef, (OneArgFunction)inputConstraints), "text_field_input"), this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, 0, this.interactionSource, this.shape, this.colors, composerImpl, 0);
        // Both branches open and close a group with its own key, so switching the counter on or
        // off replaces that group instead of shifting later slots.
        if (this.isExistsCounter) {
            composerImpl.startReplaceGroup(176165754);
            final boolean inputRefChanged = composerImpl.changed(inputRef);
            Object counterConstraints = composerImpl.rememberedValue();
            if (inputRefChanged || counterConstraints == empty) {
                counterConstraints = new ConstraintBlock(inputRef, (byte)1);
                composerImpl.updateRememberedValue(counterConstraints);
            }
            final Combinable c2 = MapUtilsKt.testTag(ViewModelExtensions.alpha(LayoutConstraintScope.constrainAs(modifier, counterRef, (OneArgFunction)counterConstraints), this.hasCounter ? 1.0f : 0.0f), "text_field_counter");
            // For example, currentSymbolsCount 0 and maxSymbolsCount 200 give 0/200.
            final String counterText = this.currentSymbolsCount + "/" + this.maxSymbolsCount;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
            }
            // Typography is read from the composition local, and the counter uses its caption
            // style.
            final TypographySet a2 = (TypographySet)composerImpl.consume(TextStyleDefaults.localTypography);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            final TextStyle m = a2.captionStyle;
            TextComponents.text(counterText, c2, ColorPrimary.counterColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, m, composerImpl, 384, 0, 65528);
            composerImpl.endGroup(false);
        }
        else {
            composerImpl.startReplaceGroup(176669628);
            composerImpl.endGroup(false);
        }
        // The error text needs both a non-null label and the error flag; both branches again use
        // distinct group keys.
        if (this.errorLabel != null && this.isError) {
            composerImpl.startReplaceGroup(176750011);
            final String errorText = this.errorLabel;
            final FieldColors fieldColors = this.colors;
            final InteractionSourceRef source = this.interactionSource;
            // The colour comes from the field colours' state for true, true and the interaction
            // source, and its packed value is used as the text colour.
            final long n3 = ((ColorConstants)((DefaultFieldColors)fieldColors).stateColor(true, true, source, composerImpl, 54).getValue()).value;
            // Full-width line whose only padding is smallGap on top, separating it from the input.
            final Combinable c3 = PaddingModifiers.padding(androidx.compose.foundation.layout.b.b(modifier, 1.0f), 0.0f, SizeConstants2.smallGap, 0.0f, 0.0f);
            final boolean inputRefChanged = composerImpl.changed(inputRef);
            Object errorConstraints = composerImpl.rememberedValue();
            if (inputRefChanged || errorConstraints == empty) {
                errorConstraints = new ConstraintBlock(inputRef, (byte)2);
                composerImpl.updateRememberedValue(errorConstraints);
            }
            final Combinable c4 = MapUtilsKt.testTag(LayoutConstraintScope.constrainAs(c3, errorRef, (OneArgFunction)errorConstraints), "text_field_error");
            final int align = this.errorTextAlign;
            // The error text is aligned by errorTextAlign wrapped in a TextAlignValue.
            TextComponents.text(errorText, c4, n3, 0L, null, null, 0L, new TextAlignValue(align), 0L, 0, false, 0, 0, this.errorTextStyle, composerImpl, 0, 0, 65016);
            composerImpl.endGroup(false);
        }
        else {
            composerImpl.startReplaceGroup(177437436);
            composerImpl.endGroup(false);
        }
        // Closes the outer group opened with key 174992653.
        composerImpl.endGroup(false);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return unit;
    }
}
