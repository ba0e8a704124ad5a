/*
 * Maps a three-value enum ordinal to a scale factor. Ordinal 0 reads the enter scale, 2 the exit
 * scale, and 1 always gives 1f.
 */
package unnamed;

public final class TransitionScaleFunction
		extends LambdaBase
		implements OneArgFunction
{

	final gg4 enter;
	final ml4 exit;

	public TransitionScaleFunction(final gg4 enter, final ml4 exit)
	{
		super(1);
		this.enter = enter;
		this.exit = exit;
	}

	@Override
    public Object invoke(Object p1)
	{
		float x;
		switch (((ef4) p1).ordinal())
		{
			case 0:
				TransitionScale scale = ((hg4) enter).b.d;

				// A missing scale falls back to 1f, the same value ordinal 1 returns.
				x = scale != null ? scale.value : 1f;
				break;
			case 1:
				x = 1f;
				break;
			case 2:
				TransitionScale scale1 = ((nl4) exit).c.d;
				x = scale1 != null ? scale1.value : 1f;
				break;
			default:

				ExceptionThrower.throwNoWhenBranchMatched();

				return null;
		}

		// The primitive float is boxed to Float because invoke returns Object.
		return x;
	}

}
