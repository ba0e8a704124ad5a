/*
 * Two callbacks share one OneArgFunction. Each constructor fixes mode and fills the same seven
 * Object fields. In drawing mode, invoke reads two observable floats, fades a stroked rounded
 * outline by one minus the alpha, draws a scaled box and icon inside a saved canvas scope, and
 * overlays a disabled box. In semantics mode it reads the sheet's current anchor value to choose
 * accessibility actions. Both modes return Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.compose.ui.graphics.vector.VectorPainter;

/**
 * One function with two behaviours picked by mode: 0 draws a box with an icon into a DrawContext,
 * and 1 adds dismiss, expand or collapse actions to a SemanticsPropertyReceiver. The Object fields hold
 * different types per mode and are cast back in invoke.
 */
public final class DrawPainterTask implements OneArgFunction {
    /**
     * Set to 0 by the drawing constructor and to 1 by the sheet constructor; invoke treats 0 as
     * drawing and any other value as the semantics branch.
     */
    public final byte mode;
    /**
     * Field pairing by mode, in order: LoadState or SheetState, then StateColors or the dismiss
     * label, BackgroundColorType or the expand label, VectorPainter or the collapse label, alpha
     * state or the dismiss action, and size state or the coroutine scope.
     */
    public final Object loadState;
    public final Object mediaSettings;
    public final Object painterSize;
    /**
     * Shared by both modes: when drawing, false picks disabled colours and skips the filled box;
     * in semantics mode, false registers no actions.
     */
    public final boolean enabled;
    public final Object painterRes;
    public final Object alphaState;
    public final Object sizeState;

    public DrawPainterTask(LoadState loadState, StateColors colors, BackgroundColorType shape, boolean enabled, VectorPainter painter, ObservableState alphaState, ObservableState sizeState) {
        this.mode = 0;
        this.loadState = loadState;
        this.mediaSettings = colors;
        this.painterSize = shape;
        this.enabled = enabled;
        this.painterRes = painter;
        this.alphaState = alphaState;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object style) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        boolean enabled = this.enabled;

        switch (b) {
            case 0: {
                LoadState loadState = (LoadState) this.loadState;
                StateColors color = (StateColors) this.mediaSettings;
                StateColorSet boxColors = color.boxColors;
                BackgroundColorType color2 = (BackgroundColorType) this.painterSize;
                // The shape's width is the corner radius for every rounded rectangle drawn here,
                // while its height sets the outline stroke width.
                float cornerRadius = color2.width;
                VectorPainter painter = (VectorPainter) this.painterRes;
                ObservableState alphaValue = (ObservableState) this.alphaState;
                ObservableState sizeValue = (ObservableState) this.sizeState;
                DrawContext builder = (DrawContext) style;

                builder.getClass();
                float resolvedAlpha = ((Number) alphaValue.getValue()).floatValue();
                float resolvedSize = ((Number) sizeValue.getValue()).floatValue();
                // With alpha at 0.25 the outline is drawn at 0.75; once alpha reaches 1 the
                // outline is skipped entirely.
                float alpha = 1f - resolvedAlpha;
                LoadState errorState = LoadState.ERROR;

                // Background fades out while the foreground alpha grows.
                if (alpha > 0f) {
                    StateColorSet backgroundColors = color.backgroundColors;
                    // Colour priority is disabled, then error, then default, so a disabled item in
                    // the error state still shows the disabled colour.
                    long backgroundColor = !enabled ? backgroundColors.disableColor : (loadState == errorState) ? backgroundColors.errorColor : backgroundColors.defaultColor;
                    float cornerRadiusPx = builder.toPx(cornerRadius);
                    float strokeWidthPx = builder.toPx(color2.height);
                    long cornerBits = Float.floatToRawIntBits(cornerRadiusPx);

                    // The same pixel radius fills both the high and the low 32 bits of the packed
                    // long, giving equal horizontal and vertical corner radii.
                    DrawExtensions.drawRoundRectStroke(
                            builder,
                            backgroundColor,
                            Float.floatToRawIntBits(cornerRadiusPx) & 0xFFFFFFFFL | cornerBits << 32,
                            new StrokeStyle(strokeWidthPx, 0f, 0, 0, 30),
                            alpha,
                            8
                    );
                }

                // Without a painter the scaled box and the icon are skipped, but the disabled
                // overlay further down is still drawn.
                if (painter != null) {
                    long center = builder.getCenter();
                    FontCacheEntry canvasContext = builder.getCanvasContext();
                    // The current size is captured before the transform so that the finally block
                    // can hand it back when restoring.
                    long previousSize = canvasContext.getSize();

                    // save is paired with the restore in finally, so the scale does not carry into
                    // later drawing even if a draw call throws.
                    canvasContext.getCanvas().save();

                    try {
                        ((EventHolder) canvasContext.holder).scale(resolvedSize, resolvedSize, center);

                        if (enabled) {
                            // The filled box appears only when enabled. It uses the error colour
                            // in the error state and the default colour otherwise, with the same
                            // alpha as the icon.
                            long color3 = (loadState == errorState) ? boxColors.errorColor : boxColors.defaultColor;

                            float width2 = builder.toPx(cornerRadius);

                            DrawContext.drawRoundRectWithDefaults(
                                    builder,
                                    color3,
                                    0L,
                                    0L,
                                    ((long) Float.floatToRawIntBits(width2) << 32) | (Float.floatToRawIntBits(width2) & 0xFFFFFFFFL),
                                    null,
                                    resolvedAlpha,
                                    214
                            );
                        }
                        // The icon is drawn whether or not the item is enabled, and the enabled
                        // flag is passed through.
                        PathAttributes.drawIcon(builder, painter, color.iconColor, enabled, resolvedAlpha);
                    } finally {
                        StringBuilders.restore(canvasContext, previousSize);
                    }
                }

                // This box is drawn outside the try block that holds the scale, after the icon.
                if (!enabled) {
                    long borderColor = boxColors.disableColor;
                    float width3 = builder.toPx(cornerRadius);

                    DrawContext.drawRoundRectWithDefaults(
                            builder,
                            borderColor,
                            0L,
                            0L,
                            ((long) Float.floatToRawIntBits(width3) << 32) | (Float.floatToRawIntBits(width3) & 0xFFFFFFFFL),
                            null,
                            0f,
                            246
                    );
                }
                return unit;
            }
            default: {
                SheetState sheetState = (SheetState) this.loadState;
                AnchorState anchorState = sheetState.anchoredState;
                String dismissLabel = (String) this.mediaSettings;
                String expandLabel = (String) this.painterSize;
                String collapseLabel = (String) this.painterRes;
                NoArgAction onDismiss = (NoArgAction) this.alphaState;
                CoroutineScope scope = (CoroutineScope) this.sizeState;

                SemanticsPropertyReceiver contentBuilder = (SemanticsPropertyReceiver) style;

                if (enabled) {
                    ActionWrapper dismissAction = new ActionWrapper(onDismiss, (byte) 5);
                    ActivityDelegate[] delegates = ContentUtils.DELEGATES;
                    contentBuilder.set(ContentKeys.DISMISS, new KeyedValue(dismissLabel, dismissAction));

                    SheetValue sheetValue = (SheetValue) ((AnimatedValue) anchorState.currentValue).getValue();
                    SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;

                    // At most one of expand and collapse is added. Expand is added when the sheet
                    // sits at PartiallyExpanded, and collapse when another value is current and a
                    // PartiallyExpanded anchor exists. Without such an anchor, only dismiss
                    // remains.
                    if (sheetValue == partiallyExpanded) {
                        TaggedThunk expandAction = new TaggedThunk(sheetState, scope, sheetState, (byte) 12);
                        contentBuilder.set(ContentKeys.EXPAND, new KeyedValue(expandLabel, expandAction));
                    } else if (anchorState.getAnchors().anchorMap.containsKey(partiallyExpanded)) {
                        MultiActionLambda collapseAction = new MultiActionLambda(sheetState, scope, (byte) 29);
                        contentBuilder.set(ContentKeys.COLLAPSE, new KeyedValue(collapseLabel, collapseAction));
                    }
                }
                return unit;
            }
        }
    }

    public DrawPainterTask(boolean enabled, SheetState sheetState, String dismissLabel, String expandLabel, String collapseLabel, NoArgAction onDismiss, CoroutineScope scope) {
        this.mode = 1;
        this.enabled = enabled;
        this.loadState = sheetState;
        this.mediaSettings = dismissLabel;
        this.painterSize = expandLabel;
        this.painterRes = collapseLabel;
        this.alphaState = onDismiss;
        this.sizeState = scope;
    }
}
