/*
 * Composable body of a clickable surface: it builds a modifier chain and emits one box layout node
 * that hosts the content lambda. The caller's modifier gets the minimum size, then the surface
 * color, elevation and shape, then click handling with a ripple; the result becomes the node's
 * modifier. The whole body is skipped when the composer reports that nothing changed.
 */
package unnamed;

public final class SurfaceContentLambda2 implements SuspendFunction2 {
    public final Combinable modifier;
    public final SurfaceShape shape;
    public final long color;
    public final float absoluteElevation;
    public final float elevation;
    public final InteractionTracker interactionSource;
    public final boolean enabled;
    public final NoArgAction onClick;
    public final ContentLambda content;

    public SurfaceContentLambda2(float absoluteElevation, float elevation, long color, ContentLambda content, NoArgAction onClick, Combinable modifier, InteractionTracker interactionSource, SurfaceShape shape, boolean enabled) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.absoluteElevation = absoluteElevation;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer = (Composer2) obj;
        int intValue = (Integer) obj2;
        // When the low two bits of the changed mask equal 2, no input changed, so shouldExecute
        // may skip; bit 0 is passed with it.
        boolean z = (intValue & 3) != 2;
        int i = intValue & 1;
        ActiveComposer activeComposer = (ActiveComposer) composer;
        if (activeComposer.shouldExecute(i, z)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.Surface.<anonymous> (Surface.kt:215)");
            }
            ComposeStateFactory composeStateFactory = MaterialStatics.stateFactory;
            IdentityElement minimumSize = IdentityElement.minimumSize;
            Combinable sized = this.modifier.then(minimumSize);
            ElevationTint elevationTint = (ElevationTint) activeComposer.consume(ElevationLocals.localElevationTint);
            // The color is adjusted with the elevation tint from the composition locals at the
            // absolute elevation, so the drawn color can differ from the raw color.
            long surfaceColor = ComposeHelper.surfaceColorAtElevation(this.color, elevationTint, absoluteElevation, activeComposer);
            Combinable surface = ComposeHelper.surface(this.elevation, surfaceColor, sized, this.shape);
            androidx.compose.material.c indication = RippleIndications.ripple(0.0F, 7, 0L, false);
            // enabled controls whether onClick can fire; the interaction source and the ripple
            // indication drive the press feedback.
            Combinable clickable = AnimationSpecs2.clickable(surface, interactionSource, indication, this.enabled, null, onClick, 24);
            LayoutPolicy measurePolicy = BoxLayouts.measurePolicy(AlignmentValues.topStart, true);
            int keyHash = CompositeKeys.currentKeyHash(activeComposer);
            CompositionLocalSnapshot locals = activeComposer.currentLocals();
            Combinable materialized = ModifierMaterializer.materialize(activeComposer, clickable);
            NodeFactoryHolder.Companion.getClass();
            NodeConstructor constructor = NodeCallbacks.constructor;
            // A new node is created while inserting; otherwise the existing one is reused. The
            // setters below then update the measure policy, locals, key hash and modifier before
            // the content runs inside the node.
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(constructor);
            } else {
                activeComposer.useNode();
            }
            AnimationSpecs2.set(activeComposer, NodeCallbacks.setMeasurePolicy, measurePolicy);
            AnimationSpecs2.set(activeComposer, NodeCallbacks.setLocals, locals);
            KeyHashSetter setKeyHash = NodeCallbacks.setKeyHash;
            // The key hash is written only on insert or when the remembered value differs, so
            // recomposition does not repeat the update.
            if (activeComposer.inserting || !Objects2.areEqual(activeComposer.rememberedValue(), keyHash)) {
                CompositionHelpers.updateCompositeKeyHash(keyHash, activeComposer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(activeComposer, NodeCallbacks.setModifier, materialized);
            // The content gets a changed mask of 0 and decides for itself whether to skip.
            Integer integer = 0;
            this.content.invoke(activeComposer, integer);
            // Closes the node opened by startReusableNode; the two calls must pair, or the group
            // structure is broken.
            activeComposer.endNode(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            activeComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
