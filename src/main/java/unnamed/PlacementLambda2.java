/*
 * One-argument callback that passes the layout placer it receives to the measurer's place method,
 * along with the captured measurables and placeable map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlacementLambda2
		extends LambdaBase
		implements OneArgFunction
{

	final ConstraintMeasurer measurer;
	final List measurables;
	/**
	 * Declared as Map, but the constructor accepts only a LinkedHashMap, so the held map keeps
	 * insertion order.
	 */
	final Map placeableMap;

	public PlacementLambda2(final ConstraintMeasurer measurer, final List measurables, final LinkedHashMap placeableMap)
	{
		super(1);
		this.measurer = measurer;
		this.measurables = measurables;
		this.placeableMap = placeableMap;
	}

	@Override
	public Object invoke(Object p1)
	{

		measurer.place((LayoutPlacer) p1, measurables, placeableMap);

		return zff.a;
	}

}
