/*
 * Compose content lambda for a plain tooltip. It lays out a box node whose modifier sets size and
 * padding from the stored vertical padding. It then runs the supplied content with the stored
 * color and a tooltip text style provided as locals. Trace events bracket the work only while
 * tracing is active, and the lambda returns the shared unit value.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

public final class PlainTooltipContent implements SuspendFunction2 {
	public final long containerColor;
	public final ComposableLambdaImpl content;
	public final float verticalPadding;

	public PlainTooltipContent(float f, long j, ComposableLambdaImpl cacheStrategy) {
		this.verticalPadding = f;
		this.containerColor = j;
		this.content = cacheStrategy;
	}

	@Override // unnamed.SuspendFunction2
	public final Object invoke(Object obj, Object obj2) {
		Composer2 composer = (Composer2) obj;
		int intValue = ((Number) obj2).intValue();
		// The changed-bits argument drives skipping: with value 2, intValue & 3 equals 2, so the
		// second argument is false and bit 0 is 0; when P returns false, nothing below runs.
		if (!((ComposerImpl) composer).P(intValue & 1, (intValue & 3) != 2)) {
			((ComposerImpl) composer).S();
		} else {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.PlainTooltip.<anonymous> (Tooltip.kt:462)");
			}
			Modifier.Companion modifierCompanion = Modifier.Companion;
			LayoutSpec layoutSpec = TooltipLayout.defaultSpec;
			float f = this.verticalPadding;
			// Passes 40, 24, the stored vertical padding, 0 and mask 8, then applies the tooltip
			// layout's default spec on top.
			Combinable modifierP = AndroidUtils.applySpec(androidx.compose.foundation.layout.b.n(modifierCompanion, 40.0f, 24.0f, f, 0.0f, 8), TooltipLayout.defaultSpec);
			// Box content aligns to the bottom-left without propagating minimum constraints.
			FrameHandler legacyModifierJ0Test = BoxKt.maybeCachedBoxMeasurePolicy(Logger3.BOTTOM_LEFT, false);
			int keyHash = AttributeUtils.currentKeyHash((ComposerImpl) composer);
			LocalValueMap edgeTable = ((ComposerImpl) composer).l();
			Combinable modifierReusePoolCoroutine = CoroutineLauncher.materialize((ComposerImpl) composer, modifierP);
			DefaultsHolder2.defaultInstance.getClass();
			StaticLocalDefault constructor = NodeSetters.constructor;
			((ComposerImpl) composer).c0();
			if (((ComposerImpl) composer).S) {
				((ComposerImpl) composer).k(constructor);
			} else {
				((ComposerImpl) composer).m0();
			}
			// The measure policy, locals, key hash and modifier are set in this fixed order after
			// the node call above.
			AnimationSpecs2.set((ComposerImpl) composer, NodeSetters.setMeasurePolicy, legacyModifierJ0Test);
			AnimationSpecs2.set((ComposerImpl) composer, NodeSetters.setLocalMap, edgeTable);
			NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
			if (((ComposerImpl) composer).S || !Objects2.areEqual(((ComposerImpl) composer).M(), Integer.valueOf(keyHash))) {
				StringBuilders.updateKeyHash(keyHash, (ComposerImpl) composer, keyHash, setCompositeKeyHash);
			}
			AnimationSpecs2.set((ComposerImpl) composer, NodeSetters.setModifier, modifierReusePoolCoroutine);
			StyleToken themeDefaults = StyleToken.TOOLTIP_TEXT;
			TextStyle h = StyleResolver.resolve(themeDefaults, (ComposerImpl) composer);
			ContentColorLocal colorSpacer = ContentColorLocal.INSTANCE;
			TextStyleLocal diagnosticComposable = TextStyleLocal.INSTANCE;
			ProvidingCompositionLocal[] providingCompositionLocalArr = new ProvidingCompositionLocal[2];
			// The stored color is provided through the content-color local and the text style
			// comes from the TOOLTIP_TEXT token, so the content inherits both.
			providingCompositionLocalArr[0] = colorSpacer.provides(new ColorConstants(this.containerColor));
			providingCompositionLocalArr[1] = diagnosticComposable.provides(h);
			EnumSerializers.provideLocals(providingCompositionLocalArr, this.content, (ComposerImpl) composer, 8);
			((ComposerImpl) composer).p(true);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		}
		return zff.a;
	}
}
