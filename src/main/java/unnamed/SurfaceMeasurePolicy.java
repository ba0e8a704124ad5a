/*
 * Measures a layout of three children chosen by layout id: an input field and a surface, both
 * required, and optional content. An animated scale factor and a content progress value blend the
 * sizes. Content progress moves the collapsed surface from the input's size towards 90% of the
 * maximum constraints. The scale factor then moves it from that collapsed size to the full
 * constraints while shifting the input towards the top. The placeables and derived values go to a
 * SurfacePlacement, which also receives the content-measured and surface-size state.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class SurfaceMeasurePolicy implements FrameHandler {
    public final Animatable2 $animatedScaleFactor;
    public final ScopedIntValue $content;
    public final MutableLikeState $contentMeasured$delegate;
    public final TransitionProgress $surfaceRatio;
    public final MutableLikeState $surfaceSize$delegate;

    public SurfaceMeasurePolicy(Animatable2 animatedScaleFactor, ScopedIntValue content, MutableLikeState contentMeasured, TransitionProgress surfaceRatio, MutableLikeState surfaceSize) {
        this.$animatedScaleFactor = animatedScaleFactor;
        this.$content = content;
        this.$contentMeasured$delegate = contentMeasured;
        this.$surfaceRatio = surfaceRatio;
        this.$surfaceSize$delegate = surfaceSize;
    }

    // Measures the input field, the surface behind it and the optional content below it.
    @Override
    public final SizedSurface measure(ViewFactory scope, List list, long constraints) {
        float floatValue = ((Number) this.$animatedScaleFactor.getValue()).floatValue();
        int size = ((Collection) list).size();
        // Only the first child with each id is used. A missing input field or surface ends in the
        // no-such-element error thrown below.
        for (int i = 0; i < size; i++) {
            IntrinsicMeasureScope inputField = (IntrinsicMeasureScope) list.get(i);
            if (Objects2.areEqual(LayoutIds.getLayoutId(inputField), "InputField")) {
                Collection collection = (Collection) list;
                int surfaceCount = collection.size();
                for (int i1 = 0; i1 < surfaceCount; i1++) {
                    IntrinsicMeasureScope surface = (IntrinsicMeasureScope) list.get(i1);
                    if (Objects2.areEqual(LayoutIds.getLayoutId(surface), "Surface")) {
                        int contentCount = collection.size();
                        int i2 = 0;
                        Object found;
                        while (true) {
                            if (i2 >= contentCount) {
                                found = null;
                                break;
                            }
                            found = list.get(i2);
                            if (Objects2.areEqual(LayoutIds.getLayoutId((IntrinsicMeasureScope) found), "Content")) {
                                break;
                            }
                            i2++;
                        }
                        IntrinsicMeasureScope content = (IntrinsicMeasureScope) found;
                        // top is the content offset resolved from the scope plus one spacing, both
                        // in pixels.
                        int contentOffset = this.$content.resolve(scope);
                        float spacing = SurfaceMetrics.SPACING;
                        int top = scope.roundToPx(spacing) + contentOffset;
                        int bottomSpacing = scope.roundToPx(spacing);
                        // Intrinsic width is asked at the maximum height, and intrinsic height at
                        // the maximum width, each then clamped into the constraints.
                        int inputWidth = ConstraintsFactoryKt.constrainWidth(inputField.intrinsicWidth(ConstraintsKt.getMaxHeight(constraints)), constraints);
                        int inputHeight = ConstraintsFactoryKt.constrainHeight(inputField.intrinsicHeight(ConstraintsKt.getMaxWidth(constraints)), constraints);
                        // For a maximum width of 400 px the target width is 360 px.
                        int targetWidth = MathUtils.roundToInt(ConstraintsKt.getMaxWidth(constraints) * 0.9F);
                        int targetHeight = MathUtils.roundToInt(ConstraintsKt.getMaxHeight(constraints) * 0.9F);
                        ContentMeasurement measured = (ContentMeasurement) this.$contentMeasured$delegate.getValue();
                        float ratio = ((ProgressState) this.$surfaceRatio).getFloatValue();
                        float contentProgress = 0.0F;
                        // Stays 0 until content has been measured. A NaN ratio counts as full
                        // progress, and a positive ratio divides the scale factor, so 0.3 over 0.6
                        // gives 0.5. A ratio of 0 or below keeps 0.
                        if (measured != null) {
                            if (Float.isNaN(ratio)) {
                                contentProgress = 1.0F;
                            } else if (!(ratio <= 0.0F)) {
                                contentProgress = floatValue / ratio;
                            }
                        }
                        // These interpolations blend from the second argument to the third by the
                        // first. At content progress 0 the collapsed surface matches the input
                        // width and ends at the input's bottom edge.
                        int collapsedWidth = Interpolation.lerp(contentProgress, inputWidth, targetWidth);
                        int inputBottom = top + inputHeight;
                        int collapsedHeight = Interpolation.lerp(contentProgress, inputBottom, targetHeight);
                        int maxWidth = ConstraintsKt.getMaxWidth(constraints);
                        int maxHeight = ConstraintsKt.getMaxHeight(constraints);
                        // The scale factor blends the collapsed size towards the full maximum,
                        // moves the input top from top to 0, and grows the bottom padding from 0
                        // to one spacing.
                        int surfaceWidth = Interpolation.lerp(floatValue, collapsedWidth, maxWidth);
                        int surfaceHeight = Interpolation.lerp(floatValue, collapsedHeight, maxHeight);
                        int inputTop = Interpolation.lerp(floatValue, top, 0);
                        int bottomPadding = Interpolation.lerp(floatValue, 0, bottomSpacing);
                        // The input gets a fixed height and a width between the surface width and
                        // the maximum width.
                        AbstractPositionedNode inputPlaceable = inputField.measure(ConstraintsFactoryKt.constraints(surfaceWidth, maxWidth, inputHeight, inputHeight));
                        // The measured input's centerX is taken as the layout width for the
                        // surface, the content and the returned view.
                        int width = inputPlaceable.centerX;
                        int surfaceInnerHeight = surfaceHeight - inputTop;
                        // Guards the exact constraints built next from negative sizes.
                        if (surfaceInnerHeight < 0 || width < 0) {
                            InlineChecks.throwIllegalArgument("width and height must be >= 0");
                        }
                        // The surface is measured exactly: layout width by surface height minus
                        // input top.
                        AbstractPositionedNode surfacePlaceable = surface.measure(ConstraintsFactoryKt.constraintsOf(width, width, surfaceInnerHeight, surfaceInnerHeight));
                        AbstractPositionedNode contentPlaceable;
                        if (content != null) {
                            int contentHeight;
                            // With a bounded height, content gets what is left below the input and
                            // spacing, clamped at 0; for example, max 800, input bottom 120 and
                            // spacing 16 give 664. With an unbounded height it is given the
                            // maximum height itself.
                            if (ConstraintsKt.hasBoundedHeight(constraints)) {
                                contentHeight = ConstraintsKt.getMaxHeight(constraints) - (inputBottom + bottomSpacing);
                                if (contentHeight < 0) {
                                    contentHeight = 0;
                                }
                            } else {
                                contentHeight = ConstraintsKt.getMaxHeight(constraints);
                            }
                            contentPlaceable = content.measure(ConstraintsFactoryKt.constraints(width, width, 0, contentHeight));
                        } else {
                            contentPlaceable = null;
                        }
                        SurfacePlacement placement = new SurfacePlacement(scope, constraints, this.$contentMeasured$delegate, floatValue, contentProgress, this.$surfaceSize$delegate, surfaceHeight, surfacePlaceable, inputTop, inputPlaceable, top, contentPlaceable, bottomPadding);
                        // Reports the layout as width by surface height; the children are
                        // positioned by the SurfacePlacement.
                        return scope.createView(width, surfaceHeight, ConfigKeys.EMPTY, placement);
                    }
                }
                // Reached when an input field exists but no surface does.
                throw HashUtils.noSuchElementError("Collection contains no element matching the predicate.");
            }
        }
        throw HashUtils.noSuchElementError("Collection contains no element matching the predicate.");
    }
}
