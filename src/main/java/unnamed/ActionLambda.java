/*
 * One Function1 class whose kind byte picks one of three actions on a TextStringNode, each
 * returning a Boolean. Kind 0 builds a TextHolder from the node's layout cache, with the node's
 * colour merged into its style, and adds it to the given list. Kind 1 applies a new substituted
 * text, either updating the existing TextSubstitution and its ParagraphCache or creating both. Any
 * other kind switches whether the substitution is shown. After changing the substitution, these
 * last two branches invalidate semantics, measurement and drawing so the node is processed again.
 */
package unnamed;

import java.util.List;

public final class ActionLambda implements kotlin.jvm.functions.Function1 {

    /**
     * Selects the branch in invoke; every value other than 0 and 1 takes the default branch.
     */
    public final byte kind;
    public final TextStringNode viewModel;

    public ActionLambda(TextStringNode vm, byte kind) {
        this.kind = kind;
        this.viewModel = vm;
    }

    /**
     * The argument type depends on kind: a List for 0, an InputText for 1 and a Boolean otherwise;
     * a mismatch throws ClassCastException.
     */
    @Override    public Object invoke(Object object) {
        boolean f = true;
        byte kind = this.kind;
        TextStringNode vm = this.viewModel;
        switch (kind) {
            case 0: {
                List list = (List) object;
                ParagraphCache cache = vm.getLayoutCache();
                rhe style = vm.style;
                ColorSource colorSource = vm.colorSource;
                // When no ColorSource is set, ColorSecondary.UNSPECIFIED is passed in place of a
                // colour; the remaining arguments are fixed values.
                rhe textStyle = rhe.e(
                        style,
                        colorSource != null ? colorSource.getColor() : ColorSecondary.UNSPECIFIED,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0L,
                        16777214
                );
                androidx.compose.ui.unit.LayoutDirection direction = cache.layoutDirection;
                // Stays null, and nothing is added, unless the cache has a layout direction, a
                // measure scope, intrinsics and a paragraph.
                TextHolder textHolder = null;
                if (direction != null) {
                    LazyMeasureScope intervals = cache.measureScope;
                    if (intervals != null) {
                        InputText text = new InputText(cache.text);
                        if (cache.intrinsics != null && cache.paragraph != null) {
                            // Clears bits 2 through 32.
                            long l = cache.constraints & -8589934589L & -4294967297L;
                            int fSize = cache.fontSize;
                            boolean overflow = cache.overflow;
                            int maxLines = cache.maxLines;
                            FontResolver composer = cache.fontResolver;
                            kc4 emptyList = kc4.a;
                            // Both holders are built from the same text, style, empty list,
                            // measure scope and font resolver, and both use the constraints with
                            // the cleared bits.
                            LayoutHolder layoutHolder = new LayoutHolder(text, textStyle, emptyList, fSize, overflow, maxLines, intervals, direction, composer, l);
                            LayoutWrapper layoutWrapper = new LayoutWrapper(text, textStyle, emptyList, intervals, composer);
                            int f2 = cache.fontSize;
                            int d = cache.maxLines;
                            ComposeHolder composeHolder = new ComposeHolder(layoutWrapper, l, f2, d);
                            long l2 = cache.layoutSize;
                            textHolder = new TextHolder(layoutHolder, composeHolder, l2);
                        }
                    }
                }
                if (textHolder != null) {
                    list.add(textHolder);
                }
                // Returns true only when a TextHolder was added to the list.
                if (textHolder == null) {
                    f = false;
                }
                return f;
            }
            case 1: {
                String text2 = ((InputText) object).text;
                TextSubstitution fieldVm = vm.substitution;
                if (fieldVm != null) {
                    // An equal text leaves the substitution and its cache untouched, but the
                    // invalidations below still run.
                    if (!jh6.g(text2, fieldVm.getSubstitution())) {
                        fieldVm.setSubstitution(text2);
                        ParagraphCache state = fieldVm.getLayoutCache();
                        if (state != null) {
                            rhe textStyle2 = vm.style;
                            FontResolver element = vm.fontResolver;
                            int type = vm.maxLines;
                            boolean b3 = vm.overflow;
                            int existing = vm.fontSize;
                            int keyLabel = vm.minLines;
                            // Copies the new text together with the node's current style, font
                            // resolver and line settings into the substitution's cache before
                            // marking it dirty.
                            state.text = text2;
                            state.style = textStyle2;
                            state.fontResolver = element;
                            state.maxLines = type;
                            state.overflow = b3;
                            state.fontSize = existing;
                            state.minLines = keyLabel;
                            // Shifts the previous bits left by two and sets bit 1; for example 1
                            // becomes 6.
                            state.stateBits = state.stateBits << 2 | 2L;
                            state.markDirty();
                        }
                    }
                } else {
                    String displayName = vm.text;
                    // First substitution: keeps the node's own text next to the new one and gives
                    // the substitution a fresh cache built from the node's settings.
                    TextSubstitution mutFieldVm = new TextSubstitution(displayName, text2);
                    rhe st = vm.style;
                    FontResolver el = vm.fontResolver;
                    int ty = vm.maxLines;
                    boolean val = vm.overflow;
                    int ex = vm.fontSize;
                    int key = vm.minLines;
                    ParagraphCache mutableState = new ParagraphCache(text2, st, el, ty, val, ex, key);
                    ParagraphCache currentCache = vm.getLayoutCache();
                    // The new cache reuses the measure scope of the node's existing cache; a null
                    // result from getLayoutCache would throw here.
                    mutableState.setMeasureScope(currentCache.measureScope);
                    mutFieldVm.setLayoutCache(mutableState);
                    vm.substitution = mutFieldVm;
                }
                // Runs whether or not the text changed, and this branch always returns true.
                ScopeFactory.invalidateSemantics(vm);
                CharsetUtil.invalidateMeasurement(vm);
                CoroutineScopeAware.invalidateDraw(vm);
                return Boolean.TRUE;
            }
            default: {
                boolean fromUser = ((Boolean) object).booleanValue();
                TextSubstitution fieldVm2 = vm.substitution;
                // Without a substitution nothing is invalidated and false is returned.
                if (fieldVm2 == null) {
                    f = false;
                } else {
                    fieldVm2.setShowingSubstitution(fromUser);
                    ScopeFactory.invalidateSemantics(vm);
                    CharsetUtil.invalidateMeasurement(vm);
                    CoroutineScopeAware.invalidateDraw(vm);
                }
                return f;
            }
        }
    }
}
