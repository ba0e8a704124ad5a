/*
 * Holds composable lambdas that are each built once and kept in mutable JvmField fields, one group
 * per object: a tinted icon and a sample SimpleBottomSheetHeader, a row of five
 * SimplePlayerPanelButton calls, and sample vertical fullscreen action buttons with and without
 * text. Every lambda takes the composer and a changed mask and opens with the same guard before
 * emitting anything.
 */
package ru.renritec.player.plugin.renritec.description.core.base.ui

import N.c_2
import N.e_2
import N.h_2
import N.i_2
import Q0.g_2
import androidx.appcompat.widget.B_2
import androidx.compose.animation.t_2
import androidx.compose.animation.u_2
import androidx.compose.animation.w_2
import androidx.compose.foundation.layout.O_2
import androidx.compose.foundation.layout.P_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.layout.E_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.q1_2
import androidx.compose.ui.unit.LayoutDirection
import ru.renritec.uikit.theme.ExtendedColorsKt

object `ComposableSingletons$SimpleBottomSheetHeaderKt`
{
	// Created by a_2.c with an integer key; this one draws an Icon whose tint is read from
	// ExtendedColorsKt.a(composer).h().
	@JvmField
	var lambda_1492472352: ComposableLambdaImpl = a_2.c(-1492472352, { composer: Composer, changed: Int ->
		if ((changed and 0xb) == 2 && composer.b())
		{
			// When changed masked with 0xb equals 2 and composer.b() is true, only composer.i() is
			// called and nothing is drawn; for example changed = 2 gives 2 and can take this path,
			// while changed = 3 gives 3 and always runs the body.
			composer.i()
		}
		else
		{
			val traceFlag = ComposerKt.l
			IconKt.b(c_2.a(), null, null, ExtendedColorsKt.a(composer).h(), composer, 48, 4)
		}
	}, false)

	@JvmField
	var lambda_1638842833: ComposableLambdaImpl = a_2.c(-1794096955, { composer: Composer, changed: Int ->
		if ((changed and 0xb) == 2 && composer.b())
		{
			composer.i()
		}
		else
		{
			val traceFlag = ComposerKt.l
			// The title text is the only string passed; the other slots get null, 0L, true and
			// false, and the last two integers are passed unchanged.
			SimpleBottomSheetHeader(null, "Video title long long long long long long long long ", null, 0L, null, true, false, null, composer, 196656, 221)
		}
	}, false)
}

object `ComposableSingletons$SimplePlayerPanelButtonKt`
{
	// Row of panel buttons; the weighted spacer pushes the last two buttons to the end.
	@JvmField
	var lambda_1976956344: ComposableLambdaImpl = a_2.c(1976956344, { composer: Composer, changed: Int ->
		if ((changed and 0xb) == 2 && composer.b())
		{
			composer.i()
		}
		else
		{
			val traceFlag = ComposerKt.l
			val companion = Modifier.z1
			val modifier = PaddingKt.i(SizeKt.i(SizeKt.h(companion, 1.0f), 56f), 16f, 0.0f, 2)
			val verticalAlignment: b_2.b_3 = androidx.compose.ui.a_2.a_3.i()
			val arrangement: f_2.h_2 = f_2.o(8f)
			// The row is opened with composer.A(693286680), and its measure policy combines the 8f
			// arrangement with the vertical alignment from a_2.a_3.i().
			composer.A(693286680)
			val measurePolicy: E_2 = RowKt.a(arrangement, verticalAlignment, composer)
			val density = O_2.a(composer, -1323940314) as n0.d_2
			val direction = composer.K(CompositionLocalsKt.k()) as LayoutDirection
			val viewConfiguration = composer.K(CompositionLocalsKt.o()) as q1_2
			val function = ComposeUiNode.Companion.a()
			val impl = LayoutKt.b(modifier)
			// A node is emitted only when composer.t() is an Applier; otherwise f_2.b() is called
			// and a NullPointerException is thrown.
			if (composer.t() !is Applier<*>)
			{
				androidx.compose.runtime.f_2.b()
				throw NullPointerException()
			}
			composer.h()
			// composer.r() decides the branch: G receives the value from
			// ComposeUiNode.Companion.a(), otherwise d() is called.
			if (composer.r())
			{
				composer.G(function)
			}
			else
			{
				composer.d()
			}
			// Hands on the measure policy, density, layout direction and view configuration read
			// above, before impl emits the modifier content.
			w_2.a(composer, viewConfiguration, u_2.a(composer, density, t_2.b(composer, composer, "composer", composer, measurePolicy), composer, direction), composer, "composer")
			impl.invoke(p0_2.a(composer), composer, 0)
			composer.A(2058660585)
			// These three buttons take identical arguments and an empty click lambda; the last two
			// differ only by taking their second argument from i_2.a() and e_2.a() instead of
			// h_2.a().
			SimplePlayerPanelButton(null, h_2.a(), null, 0.0f, 0.0f, false, {}, composer, 1572864, 61)
			SimplePlayerPanelButton(null, h_2.a(), null, 0.0f, 0.0f, false, {}, composer, 1572864, 61)
			SimplePlayerPanelButton(null, h_2.a(), null, 0.0f, 0.0f, false, {}, composer, 1572864, 61)
			// The weight must be greater than zero, or an IllegalArgumentException is thrown with
			// a message built from "invalid weight " and the value.
			if (!(1.0f > 0.0))
			{
				val message = B_2.a("invalid weight ", 1.0f, "; must be greater than zero")
				throw IllegalArgumentException(message.toString())
			}
			val weightModifier = z_2(1.0f, true, InspectableValueKt.a())
			companion.then(weightModifier)
			P_2.a(weightModifier, composer, 0)
			SimplePlayerPanelButton(null, i_2.a(), null, 0.0f, 0.0f, false, {}, composer, 1572864, 61)
			SimplePlayerPanelButton(null, e_2.a(), null, 0.0f, 0.0f, false, {}, composer, 1572864, 61)
			g_2.b(composer)
		}
	}, false)
}

object `ComposableSingletons$SimpleVerticalFullscreenActionButtonKt`
{
	@JvmField
	var lambda_1610809053: ComposableLambdaImpl = a_2.c(-1610809053, { composer: Composer, changed: Int ->
		if ((changed and 0xb) == 2 && composer.b())
		{
			composer.i()
		}
		else
		{
			val traceFlag = ComposerKt.l
			// Passes 2131231267 as the third argument and leaves the other slots at null, false or
			// 0L.
			SimpleVerticalFullscreenActionButton(null, null, 2131231267, null, false, 0L, composer, 0, 59)
		}
	}, false)
}

object `ComposableSingletons$SimpleVerticalFullscreenActionButtonWithTextKt`
{
	@JvmField
	var lambda_88985091: ComposableLambdaImpl = a_2.c(88985091, { composer: Composer, changed: Int ->
		if ((changed and 0xb) == 2 && composer.b())
		{
			composer.i()
		}
		else
		{
			val traceFlag = ComposerKt.l
			// Uses the same 2131231267 value as the button above, adds the label "Close", and
			// passes 384 and 51 unchanged.
			SimpleVerticalFullscreenActionButtonWithText(null, null, "Close", 2131231267, 0L, null, composer, 384, 51)
		}
	}, false)
}
