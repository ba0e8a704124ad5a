/*
 * Renders a TV surface: when the composer invokes it, it either skips, or builds a modifier chain
 * for shape, glow, optional border and an elevation-adjusted background, then emits a box layout
 * node that wraps the caller's content. The six captured values are fixed at construction and read
 * on every recomposition.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.ComposablesKt;

/* compiled from: Surface.kt */
public final class SurfaceContentLambda3 extends LambdaBase implements bg5 {
    final SurfaceColors2 colors;
    final Combinable modifier;
    final suc shape;
    final ElevationGlow glow;
    final Border border;
    final Function3 content;

    public SurfaceContentLambda3(SurfaceColors2 colors, Combinable modifier, suc shape, ElevationGlow glow, Border border, ComposableLambdaImpl content) {
        super(2);
        this.colors = colors;
        this.modifier = modifier;
        this.shape = shape;
        this.glow = glow;
        this.border = border;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer2 composer = (Composer2) composerObj;
        ComposerImpl composerImpl;
        // The whole body is skipped only when the low two bits of the changed flags equal 2 and
        // the composer is skipping; any other bit pattern recomposes.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.tv.material3.Surface.<anonymous> (Surface.kt:71)");
            }
            // The background color starts from the container color and is adjusted for the
            // elevation value read from the local surface state.
            long containerColor = this.colors.containerColor;
            ComposeStateFactory localSurfaceState = SurfaceImplKt.LocalSurfaceState;
            ComposerImpl impl = (ComposerImpl) composer;
            // The border element is added only when the border differs from Border.DEFAULT, so a
            // default border adds nothing to the chain.
            Combinable surfaceModifier2 = AndroidUtils.withBackground(EnumEntriesFactory.background(EnumEntriesFactory.applyIf(EnumEntriesFactory.applyWith(this.modifier, ModifierFactory.instance, EnumSerializers.rememberShape(this.shape, this.glow, impl)), !Objects2.areEqual(this.border, Border.DEFAULT), new CombinedModifierElement(this.shape, this.border)), SurfaceImplKt.calculateSurfaceColorAtElevation(containerColor, ((DpValue) impl.consume(localSurfaceState)).value, impl), this.shape), this.shape);
            Function3 contentLambda = this.content;
            impl.startGroup(733328855);
            MeasurePolicy measurePolicy2 = BoxKt.rememberBoxMeasurePolicy(48, impl, true);
            impl.startGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionContext compositionContext = impl.currentCompositionContext();
            DefaultsHolder2.defaultInstance.getClass();
            StaticLocalDefault nodeConstructor = ComposeNode.constructor;
            ComposableLambdaImpl skippableContent = AttributeUtils.materialize(surfaceModifier2);
            impl.startNode();
            // A new node is created only on first insertion; on recomposition the existing node is
            // reused and only its values are updated.
            if (impl.inserting) {
                impl.createNode(nodeConstructor);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.setNodeValue(impl, ComposeNode.setMeasurePolicy, measurePolicy2);
            AnimationSpecs2.setNodeValue(impl, ComposeNode.setCompositionContext, compositionContext);
            UpdateBlock updateBlock = ComposeNode.setBlock;
            // The composite key hash is written only when inserting or when the stored slot value
            // differs, so unchanged hashes cause no update.
            if (impl.inserting || !Objects2.areEqual(impl.nextSlot(), compositeKeyHash)) {
                StringBuilders.reconcile(compositeKeyHash, impl, compositeKeyHash, updateBlock);
            }
            skippableContent.invoke(new SkippableUpdater(impl), impl, Integer.valueOf(0));
            impl.startGroup(2058660585);
            contentLambda.invoke(ContentScope.INSTANCE, impl, 6);
            // The four end calls close, innermost first, the content group, the node and the two
            // outer groups opened above; dropping or reordering one would unbalance the composer's
            // groups.
            impl.endGroup(false);
            impl.endGroup(true);
            impl.endGroup(false);
            impl.endGroup(false);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
