/*
 * Lambda that holds a full argument set and re-runs ComposableContent.Content with it, in the
 * shape of a two-argument callback that receives a composer and an Integer. The constructor stores
 * each argument unchanged. invoke forwards the fields in constructor order, then the composer it
 * receives, then flags derived from changed.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableWrapper
		implements SuspendFunction2
{

	public final String label;
	public final OneArgFunction leadingIcon;
	public final OneArgFunction trailingIcon;
	public final boolean enabled;
	public final OneArgFunction onClick;
	public final Combinable modifier;
	public final boolean checked;
	public final SuspendFunction2 titleContent;
	public final SuspendFunction2 textContent;
	public final SuspendFunction2 subtitleContent;
	public final suc contentScale;
	public final ColoredRangeKey colorRange;
	public final ContentPadding contentPadding;
	public final ComposableLambdaImpl cacheStrategy;

	/**
	 * Flags captured at construction; invoke reads them, and it does not use the Integer passed to
	 * it.
	 */
	public final int changed;

	public ComposableWrapper(final String label, final OneArgFunction leadingIcon, final OneArgFunction trailingIcon, final boolean enabled, final OneArgFunction onClick, final Combinable modifier, final boolean checked, final SuspendFunction2 titleContent, final SuspendFunction2 textContent, final SuspendFunction2 subtitleContent, final suc contentScale, final ColoredRangeKey colorRange, final ContentPadding contentPadding, final ComposableLambdaImpl cacheStrategy, final int changed)
	{
		super();
		this.label = label;
		this.leadingIcon = leadingIcon;
		this.trailingIcon = trailingIcon;
		this.enabled = enabled;
		this.onClick = onClick;
		this.modifier = modifier;
		this.checked = checked;
		this.titleContent = titleContent;
		this.textContent = textContent;
		this.subtitleContent = subtitleContent;
		this.contentScale = contentScale;
		this.colorRange = colorRange;
		this.contentPadding = contentPadding;
		this.cacheStrategy = cacheStrategy;

		this.changed = changed;

	}

	@Override
	public Object invoke(Object p1, Object p2)
	{

		Composer2 composer = (Composer2) p1;
		((Integer) p2).getClass();

		// changed | 1 sets the lowest bit of the captured flags before
		// RecomposeScopeImplKt.updateChangedFlags transforms them. For example, a captured value
		// of 4 becomes 5 before that call.
		int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

		ComposableContent.Content(label, leadingIcon, trailingIcon, enabled, onClick, modifier, checked, titleContent, textContent, subtitleContent, contentScale, colorRange, contentPadding, cacheStrategy, composer, updatedFlags);

		return zff.a;
	}

}
