/*
 * Supplies search-bar defaults for a Compose UI: the input field shape, a colour set and the
 * InputField composable. inputFieldColors resolves every colour the caller marks as defaulted from
 * search-bar tokens. It then overlays its values onto the theme's text-field default colours.
 * InputField remembers an interaction source, focus requester and several callbacks across
 * recompositions and passes them to a basic text field with a decoration box. When the bar is
 * collapsed while focused, it launches an effect to clear focus. verticalPadding is read once from
 * tokens when the class initialises.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.focus.FocusRequester;

public final class SearchBarDefaults {
    public static final SearchBarDefaults INSTANCE;
    /**
     * Copied once from SearchBarTokens.inputFieldPadding and used as the field's top padding in
     * InputField.
     */
    public static final float verticalPadding;
    // 静态初始化
    static {
        INSTANCE = new SearchBarDefaults();
        verticalPadding = SearchBarTokens.inputFieldPadding;
    }

    /**
     * Resolves the shape token through the composer. The trace section opens and closes only while
     * tracing is active, so the pair must stay balanced.
     */
    public static ShapeSpec getInputFieldShape(Composer2 composer) {
        if(ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.material3.SearchBarDefaults.<get-inputFieldShape> (SearchBar.kt:1039)");
        }
        ShapeSpec shape = ShapeTokens.fromToken(SearchBarTokens.inputFieldShape, composer);
        if(ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return shape;
    }

    /**
     * Each set bit in defaults discards the matching argument and uses the token colour: 1 focused
     * text, 2 unfocused text, 4 disabled text, 8 cursor, 0x100000, 0x200000 and 0x400000 the three
     * containers. Example: defaults=0x100001 takes focused text and focused container from tokens
     * and the other five from the arguments.
     */
    public static Brush inputFieldColors(long focusedTextColor, long unfocusedTextColor, long disabledTextColor, long cursorColor, long focusedContainerColor, long unfocusedContainerColor, long disabledContainerColor, Composer2 composer, int changed, int defaults) {
        float disabledAlpha = ComposeUtils.disabledAlpha;
        ColorRole disabledContent = ComposeUtils.disabledContentColor;
        ColorRole inputText = SearchBarTokens.inputTextColor;
        ColorRole container = SearchBarTokens.containerColor;
        long focusedText = (defaults & 1) != 0 ? ColorResolver.resolve(inputText, composer) : focusedTextColor;
        long unfocusedText = (defaults & 2) != 0 ? ColorResolver.resolve(inputText, composer) : unfocusedTextColor;
        // The disabled text default is the disabled-content role with disabledAlpha applied, not
        // the input text role.
        long disabledText = (defaults & 4) != 0 ? ColorValues.withAlpha(disabledAlpha, ColorResolver.resolve(disabledContent, composer)) : disabledTextColor;
        long cursor = (defaults & 8) != 0 ? ColorResolver.resolve(ComposeUtils.cursorColor, composer) : cursorColor;
        CompositionLocalKey selectionLocal = LocalContentColor.local;
        // Selection colours come from the current composition local and are passed straight into
        // the copied colour set.
        ColorHolder selectionColors = (ColorHolder)((ComposerImpl)composer).consume(selectionLocal);
        ColorRole leadingIcon = SearchBarTokens.leadingIconColor;
        // Focused and unfocused leading icons resolve the same token; only the disabled state
        // differs, through its own base role and alpha.
        long focusedLeadingIcon = ColorResolver.resolve(leadingIcon, composer);
        long unfocusedLeadingIcon = ColorResolver.resolve(leadingIcon, composer);
        long disabledLeadingIconBase = ColorResolver.resolve(ComposeUtils.disabledLeadingIconColor, composer);
        long disabledLeadingIcon = ColorValues.withAlpha(ComposeUtils.disabledLeadingIconAlpha, disabledLeadingIconBase);
        ColorRole trailingIcon = SearchBarTokens.trailingIconColor;
        // Trailing icons follow the same rule as leading icons.
        long focusedTrailingIcon = ColorResolver.resolve(trailingIcon, composer);
        long unfocusedTrailingIcon = ColorResolver.resolve(trailingIcon, composer);
        long disabledTrailingIconBase = ColorResolver.resolve(ComposeUtils.disabledTrailingIconColor, composer);
        long disabledTrailingIcon = ColorValues.withAlpha(ComposeUtils.disabledTrailingIconAlpha, disabledTrailingIconBase);
        ColorRole placeholder = SearchBarTokens.placeholderColor;
        long focusedPlaceholder = ColorResolver.resolve(placeholder, composer);
        long unfocusedPlaceholder = ColorResolver.resolve(placeholder, composer);
        // The disabled placeholder uses the disabled-content role, not the placeholder token,
        // dimmed by disabledAlpha.
        long disabledPlaceholder = ColorValues.withAlpha(disabledAlpha, ColorResolver.resolve(disabledContent, composer));
        ColorRole prefix = ComposeUtils.prefixColor;
        long focusedPrefix = ColorResolver.resolve(prefix, composer);
        long unfocusedPrefix = ColorResolver.resolve(prefix, composer);
        // The disabled prefix and suffix keep their own role and only get disabledAlpha applied.
        long disabledPrefix = ColorValues.withAlpha(disabledAlpha, ColorResolver.resolve(prefix, composer));
        ColorRole suffix = ComposeUtils.suffixColor;
        long focusedSuffix = ColorResolver.resolve(suffix, composer);
        long unfocusedSuffix = ColorResolver.resolve(suffix, composer);
        long disabledSuffix = ColorValues.withAlpha(disabledAlpha, ColorResolver.resolve(suffix, composer));
        long focusedContainer = (defaults & 0x100000) != 0 ? ColorResolver.resolve(container, composer) : focusedContainerColor;
        long unfocusedContainer = (defaults & 0x200000) != 0 ? ColorResolver.resolve(container, composer) : unfocusedContainerColor;
        long disabledContainer = (defaults & 0x400000) != 0 ? ColorResolver.resolve(container, composer) : disabledContainerColor;
        if(ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.material3.SearchBarDefaults.inputFieldColors (SearchBar.kt:1220)");
        }
        // Passed for every slot in the copy below that has no search-bar-specific value.
        long unspecified = ColorKt.UnspecifiedColor;
        if(ComposeTracer.isTraceInProgress()) {
            // Three trace sections nest here; they close in reverse order below, and each start
            // needs its matching end.
            ComposeTracer.traceEventStart("androidx.compose.material3.TextFieldDefaults.colors (TextFieldDefaults.kt:580)");
        }
        if(ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
        }
        ComposerImpl composerImpl = (ComposerImpl)composer;
        // Read from the composition, so the base colours follow the active theme.
        ColorPalette colorScheme = (ColorPalette)composerImpl.consume(ColorResolver.localColorScheme);
        if(ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        // The theme's default text-field colours are the base; the copy replaces the resolved
        // slots with the values computed above.
        Brush colors = TextFieldDefaults.getDefaultColors(colorScheme, (ColorHolder)composerImpl.consume(selectionLocal))
                .copy(focusedText, unfocusedText, disabledText, unspecified, focusedContainer, unfocusedContainer, disabledContainer, unspecified, cursor, unspecified, selectionColors, unspecified, unspecified, unspecified, unspecified, focusedLeadingIcon, unfocusedLeadingIcon, disabledLeadingIcon, unspecified, focusedTrailingIcon, unfocusedTrailingIcon, disabledTrailingIcon, unspecified, unspecified, unspecified, unspecified, unspecified,
                focusedPlaceholder, unfocusedPlaceholder, disabledPlaceholder, unspecified, unspecified, unspecified, unspecified, unspecified, focusedPrefix, unfocusedPrefix, disabledPrefix, unspecified, focusedSuffix, unfocusedSuffix, disabledSuffix, unspecified);
        if(ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        if(ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return colors;
    }

    public final void InputField(String query, OneArgFunction onQueryChange, OneArgFunction onSearch, boolean expanded, OneArgFunction onExpandedChange, Modifier2 modifier, boolean enabled, SuspendFunction2 placeholder, SuspendFunction2 leadingIcon, SuspendFunction2 trailingIcon, Brush colors, Composer2 composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl)composer;
        // Opens a restart group under a fixed key; it must be closed by endRestartGroup on both
        // the executing and the skipping path.
        composerImpl.startRestartGroup(748018311);
        // Each parameter adds two bits: the higher value when the composer sees it changed, the
        // lower when unchanged. Example: a changed query adds 4, an unchanged one adds 2. The
        // caller's flags are ORed in first.
        int dirty = flags | (composerImpl.changed(query) ? 4 : 2) | (composerImpl.changedInstance(onQueryChange) ? 32 : 16) | (composerImpl.changedInstance(onSearch) ? 256 : 128) | (composerImpl.changedFlag(expanded) ? 2048 : 1024)
                | (composerImpl.changedInstance(onExpandedChange) ? 16384 : 8192) | (composerImpl.changedFlag(enabled) ? 1048576 : 524288) | (composerImpl.changedInstance(placeholder) ? 8388608 : 4194304)
                | (composerImpl.changedInstance(leadingIcon) ? 67108864 : 33554432) | (composerImpl.changedInstance(trailingIcon) ? 536870912 : 268435456);
        int dirty1 = 0x180 | (composerImpl.changed(colors) ? 4 : 2) | (composerImpl.changed(null) ? 32 : 16);
        // Under mask 0x12492493 the all-unchanged pattern is 0x12492492, and 0x92 under 0x93 for
        // dirty1. Any difference makes the second argument true, and shouldExecute decides from
        // these whether to run the body or skip to the group end.
        if(composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146)) {
            composerImpl.startDefaults();
            // With flag bit 1 set and valid defaults, the defaults group is skipped rather than
            // recomputed.
            if((flags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            if(ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.SearchBarDefaults.InputField (SearchBar.kt:1655)");
            }
            composerImpl.startReplaceGroup(1923851092);
            Object remembered = composerImpl.rememberedValue();
            ConstantSlot empty = Composer.EMPTY;
            // Created only while the remembered slot is empty, so the same interaction source
            // survives recomposition and focus tracking stays continuous.
            MutableInteractionSource interactionSource = (MutableInteractionSource)(remembered == empty ? InitialScreenConfigCompanion.createInteractionSource(composerImpl) : remembered);
            composerImpl.endGroup(false);
            // Read on every recomposition; drives the text colour, the decoration box and the
            // focus-clearing effect.
            boolean focused = (Boolean)CoroutineFailure.observeFocus(interactionSource, composerImpl, 0).getValue();
            Object rememberedFocus = composerImpl.rememberedValue();
            // Remembered the same way, so the requester attached to the modifier stays stable.
            FocusRequester focusRequester = (FocusRequester)(rememberedFocus == empty ? InitialScreenConfigCompanion.createFocusRequester(composerImpl) : rememberedFocus);
            FocusManager focusManager = (FocusManager)composerImpl.consume(LocalFocus.focusManager);
            // Both strings feed the semantics label below; a change in either forces that label
            // block to be rebuilt.
            String s1 = ComposeUtils4.stringResource(2131952619, composerImpl);
            String s2 = ComposeUtils4.stringResource(2131952622, composerImpl);
            CompositionLocalKey textStyleLocal = LocalTextStyle.local;
            long textColor = ((TextStyle)composerImpl.consume(textStyleLocal)).getColor();
            // An unspecified text colour falls back to the colour for the field's state.
            if(textColor == 16L) {
                if(!enabled) {
                    textColor = colors.disabledTextColor;
                }
                else if(focused) {
                    textColor = colors.focusedTextColor;
                }
                else {
                    textColor = colors.unfocusedTextColor;
                }
            }
            float startPadding = InputFieldTokens.startPadding;
            float endPadding = InputFieldTokens.endPadding;
            // Pads start, top by verticalPadding and end, leaving the bottom at 0, then attaches
            // the remembered focus requester.
            Modifier2 paddedModifier = FocusRequesterModifierKt.focusRequester(androidx.compose.foundation.layout.b.n(modifier, startPadding, verticalPadding, endPadding, 0.0f, 8), focusRequester);
            // 16384 is the "changed" value in onExpandedChange's bit slot (mask 0xe000), so the
            // focus callback is rebuilt only when that callback changes or nothing is remembered
            // yet.
            int expandedChangeChanged = (0xe000 & dirty) == 16384 ? 1 : 0;
            Object focusCallback = composerImpl.rememberedValue();
            if(expandedChangeChanged != 0 || focusCallback == empty) {
                focusCallback = new InputFieldUpdate(onExpandedChange, (byte)11);
                composerImpl.updateRememberedValue(focusCallback);
            }
            Modifier2 focusModifier = ResourceUtils.onFocusEvent(paddedModifier, (OneArgFunction)focusCallback);
            // (dirty & 0x1c00) == 2048 means expanded changed; the label block captures expanded
            // and both strings, so any of these changing rebuilds it.
            boolean labelChanged = (dirty & 0x1c00) == 2048 | composerImpl.changed(s1) | composerImpl.changed(s2);
            Object labelBlock = composerImpl.rememberedValue();
            if(labelChanged || labelBlock == empty) {
                labelBlock = new LabelLambda(s1, expanded, s2, (byte)7);
                composerImpl.updateRememberedValue(labelBlock);
            }
            Modifier2 fieldModifier = Semantics.semantics(focusModifier, false, (OneArgFunction)labelBlock);
            // Merges the local style with one that only carries the chosen text colour, so the
            // other style fields still come from the local style.
            TextStyle textStyle = ((TextStyle)composerImpl.consume(textStyleLocal)).merge(new TextStyle(textColor, 0L, null, null, 0L, 0, 0L, null, null, 0, 16777214));
            SolidFill cursorBrush = new SolidFill(colors.cursorColor);
            ShapeData keyboardOptions = new ShapeData(0, 3, 119);
            int queryBits = dirty & 0xe;
            // Rebuilt when onSearch changes (0x380 slot equals 256) or the query changes (its slot
            // equals 4). The action captures the current query, so skipping a rebuild would search
            // a stale value.
            int searchChanged = ((dirty & 0x380) == 256 ? 1 : 0) | (queryBits == 4 ? 1 : 0);
            Object searchAction = composerImpl.rememberedValue();
            if(searchChanged != 0 || searchAction == empty) {
                searchAction = new ValueChangeLambda(onSearch, query);
                composerImpl.updateRememberedValue(searchAction);
            }
            OneArgFunction onSearchAction = (OneArgFunction)searchAction;
            // Only the search slot is filled; the other keyboard actions are left null.
            SlotSet keyboardActions = new SlotSet(null, null, onSearchAction, null, 47);
            // Remembered under a fixed key and captures the query, state, slots and colours, which
            // the decoration box uses to draw around the field.
            ComposableContent decorationBox = ComposableLambdaKt.rememberComposableLambda(-813926844, true, new InputFieldContent(query, enabled, interactionSource, placeholder, leadingIcon, trailingIcon, colors, focused), composerImpl, 54);
            TextFieldImpl.basicTextField(query, onQueryChange, fieldModifier, enabled, false, textStyle, keyboardOptions, keyboardActions, true, 0, 0, null, null, interactionSource, cursorBrush, decorationBox, composerImpl,
                    queryBits | 0x6180000 | dirty & 0x70 | dirty >> 9 & 0x1c00, 196608, 7696);
            boolean clearFocus;
            // Focus is cleared only when the bar is collapsed yet still focused. Example:
            // expanded=false, focused=true gives true; any expanded state gives false.
            if(!expanded && focused) {
                clearFocus = true;
            }
            else {
                clearFocus = false;
            }
            Boolean expandedKey = expanded;
            // The effect lambda is rebuilt only when clearFocus or the focus manager changes.
            boolean effectChanged = composerImpl.changedFlag(clearFocus) | composerImpl.changedInstance(focusManager);
            Object effect = composerImpl.rememberedValue();
            if(effectChanged || effect == empty) {
                effect = new ClearFocusLambda(clearFocus, focusManager, null);
                composerImpl.updateRememberedValue(effect);
            }
            // Keyed on expanded, so the effect restarts each time the bar opens or closes.
            HeadersUtils.launchedEffect(composerImpl, (SuspendFunction2)effect, expandedKey);
            if(ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope means this call can be recomposed on its own; its block re-invokes
        // InputField with the same arguments.
        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if(scopeUpdate != null) {
            scopeUpdate.block = new InputFieldScopeUpdate(this, query, onQueryChange, onSearch, expanded, onExpandedChange, modifier, enabled, placeholder, leadingIcon, trailingIcon, colors, flags);
        }
    }
}
