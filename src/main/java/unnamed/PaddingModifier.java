/*
 * Layout modifier node that insets its child by paddingValues. It rejects negative padding,
 * measures the child in reduced space, and reports a size that includes the padding.
 */
package unnamed;

public final class PaddingModifier
		extends ModifierNode
		implements MeasureModifier
{

	public ImageHolder paddingValues;

	@Override
	public SizedSurface measure(final ViewFactory info, final wz7 measurable, final long constraints)
	{
		float start = paddingValues.calculateLeftPadding(info.getLayoutDirection());
		float top = paddingValues.calculateTopPadding();
		float end = paddingValues.calculateRightPadding(info.getLayoutDirection());
		float bottom = paddingValues.calculateBottomPadding();

		// Each test yields 1 or 0, and the bitwise and is 0 if any side is negative, so all four
		// sides are always evaluated.
		if (((DpValue.compareFloats(start, 0f) >= 0 ? 1 : 0) & (DpValue.compareFloats(top, 0f) >= 0 ? 1 : 0) & (DpValue.compareFloats(end, 0f) >= 0 ? 1 : 0) & (DpValue.compareFloats(bottom, 0f) >= 0 ? 1 : 0)) == 0)
		{
			Requirements.fail("Padding must be non-negative");

		}
		// Each side is rounded separately. At density 1, start 2.4 and end 2.4 give a horizontal
		// total of 4, not the 5 that rounding 4.8 would give.
		int startPx = info.roundToPx(start);
		int horizontal = info.roundToPx(end) + startPx;
		int topPx = info.roundToPx(top);
		int vertical = info.roundToPx(bottom) + topPx;
		// Constraints shrink by the total padding before the child is measured. The child's size
		// grows back by the padding and is clamped to the original constraints. The child is
		// placed at the left and top pixel offsets.
		AbstractPositionedNode placeable = measurable.O(ConstraintsFactoryKt.offsetBy(-horizontal, -vertical, constraints));
		int width = ConstraintsFactoryKt.constrainWidth(placeable.centerX + horizontal, constraints);
		int height = ConstraintsFactoryKt.constrainHeight(placeable.centerY + vertical, constraints);
		PlacementAction block = new PlacementAction(placeable, startPx, topPx);

		return info.createView(width, height, ConfigKeys.EMPTY_MAP, block);
	}
}
