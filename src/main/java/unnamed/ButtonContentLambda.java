package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds three captured objects and a case byte, and invoke casts them per case. Case 0 renders
 * button content: it provides a content colour read from a state holder and composes an inner
 * ButtonContent from the icon and content lambda. Every other case is a dependency module body. It
 * runs two module definitions on the scope, resolves a ContentRepository and FeedSettings from it,
 * and builds a panel item. The meaning of state, composer and callback therefore depends on
 * caseIndex, and a constructor call must pass objects of the types that case casts to.
 */
public final class ButtonContentLambda implements SuspendFunction2 {
    public final byte caseIndex;
    public final Object state;
    public final Object composer;
    public final BaseFunction callback;

    public ButtonContentLambda(final Object state, final Object composer, final BaseFunction callback, final byte caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.composer = composer;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                final ValueProvider5 colorState = (ValueProvider5) this.state;
                final ImageHolder icon = (ImageHolder) this.composer;
                final ComposableLambdaImpl content = (ComposableLambdaImpl) this.callback;
                final Composer2 composer2 = (Composer2) p1;
                final int changed = (Integer) p2;
                // The low two bits of changed are read as a change mask. For example, changed = 2
                // gives dirty = false, and any other low pair such as 0, 1 or 3 gives true.
                final boolean dirty = (changed & 0x3) != 0x2;
                // The body runs only when the composer accepts the bit-0 flag and the dirty
                // result. Otherwise skipRemaining is called so earlier output for this group is
                // kept.
                if (((DefaultComposer) composer2).shouldRun(changed & 0x1, dirty)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.Button.<anonymous> (Button.kt:120)");
                    }
                    // The colour is rebuilt from the current value of colorState on each run, so a
                    // change in that state reaches the provided content colour on the next
                    // recomposition.
                    EnumSerializers.provide(ConverterHolder.INSTANCE.provides(ColorConstants.of(((ColorConstants) colorState.getValue()).value)), ResourceUtils.wrapLambda(-869936862, new ButtonContent(icon, content, (byte) 0), (DefaultComposer) composer2), (DefaultComposer) composer2, 56);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    ((DefaultComposer) composer2).skipRemaining();
                }
                return unit;
            }
            default: {
                // Both module definitions are applied to the same scope before any lookup.
                // Dependencies they register are then available to the two get calls below.
                final Scope3 $this$module = (Scope3) p1;
                ((DependencyModules) this.state).invoke($this$module);
                ((DependencyModules) this.composer).invoke($this$module);
                final Key reflection = ClassNameResolver.INSTANCE;
                final ContentRepository contentRepository = (ContentRepository) $this$module.get(reflection.classFor(ContentRepository.class), null, null);
                final FeedSettings feedSettings = (FeedSettings) $this$module.get(reflection.classFor(FeedSettings.class), null, null);
                // The DispatchTask3 receives the third captured module and the live scope, so its
                // work runs against this same scope.
                return UiHelpers4.createPanelItem("216134", "986341", contentRepository, feedSettings, new DispatchTask3((DependencyModules) this.callback, $this$module, (byte) 3));
            }
        }
    }
}
