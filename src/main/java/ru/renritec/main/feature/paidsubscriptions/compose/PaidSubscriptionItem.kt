/*
 * Draws a subscription card with an image loaded from a URL by Coil across the top, then a padded
 * column holding a title and description block and a status block. PaidSubscriptionItem is the
 * only public function. It builds the card and calls SubscriptionHeader and SubscriptionStatus,
 * which in turn call StatusWidget and CaptionText. Each function keeps a bit mask of its
 * parameters and passes shifted slices of it to its children, so each callee's field layout must
 * line up with what its caller passes. Each function also registers a lambda that calls it again
 * with the same arguments.
 */
package ru.renritec.main.feature.paidsubscriptions.compose

import K.i_2
import androidx.appcompat.app.m_2
import androidx.compose.animation.e_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.g_2
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.material.b1_2
import androidx.compose.material.o0_2
import androidx.compose.material.p_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.a_2
import androidx.compose.ui.d_2
import androidx.compose.ui.draw.f_2
import androidx.compose.ui.graphics.X0_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.c_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.q1_2
import androidx.compose.ui.text.D_2
import androidx.compose.ui.text.font.w_2
import androidx.compose.ui.unit.LayoutDirection
import coil.compose.SingletonAsyncImageKt
import n0.r_2
import ru.renritec.uikit.main.theme.RenritecThemeDayNightKt
import ru.renritec.uikit.main.theme.b_2
import ru.renritec.uikit.theme.ExtendedColorsKt

/**
 * Shows one caption line at 16 sp, using the font family from b_2.a, the weight from w_2.m and the
 * color ExtendedColorsKt.a(...).h(), over the base style from o0_2.b(...).d(). Bit 0 of defaults
 * marks the modifier as omitted and bit 1 marks the text as omitted.
 */
private fun CaptionText(changed: Int, defaults: Int, composer: h_2?, modifier: d_2?, text: String) {
    val composerImpl = composer!!.s(-680499274)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    // Each parameter owns a three-bit field of dirty: the modifier uses 0xe and the text uses
    // 0x70. A defaulted parameter gets 6 (or 0x30 for the text). A field not yet set in changed is
    // filled with 4 or 2 (32 or 16 for the text), depending on composerImpl.l. A field already set
    // in changed is kept as it is.
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.l(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.l(text)) 32 else 16)
    }
    // 0x5b covers bit 0 and both fields, and 18 is 2 plus 16. This branch therefore runs only when
    // both fields hold their lower value, bit 0 is clear and composerImpl.b() returns true;
    // otherwise the text is drawn.
    if ((dirty and 0x5b) == 18 && composerImpl.b()) {
        composerImpl.i()
    } else {
        // The default is substituted only on the drawing path. When the skip branch runs, the
        // restart lambda captures the modifier exactly as it was passed.
        if (modifierDefault != 0) {
            currentModifier = d_2.z1
        }
        val baseStyle = o0_2.b(composerImpl).d()
        val fontFamily = b_2.a()
        val fontWeight = w_2.m()
        val sizeSp = r_2.d(16)
        // The flags reorder the fields for TextKt.c, whose first parameter is the text and second
        // the modifier. The text field moves from 0x70 down to 0xe and the modifier field moves
        // from 0xe up to 0x70. For example, dirty 0x22 (text 32, modifier 2) gives 4 or 16, which
        // is 0x14.
        TextKt.c(
            text, currentModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            D_2.b(baseStyle, ExtendedColorsKt.a(composerImpl).h(), 0L, fontWeight, fontFamily, 0L, null, sizeSp, null, null, 4128730),
            composerImpl,
            (dirty shr 3 and 0xe) or (dirty shl 3 and 0x70), 0, 65532
        )
    }
    // The lambda is registered only when n0 returns a scope. It calls CaptionText again with the
    // captured modifier and text, the same defaults, and changed with bit 0 set, passed through
    // j0_2.a.
    val scope = composerImpl.n0()
    if (scope != null) {
        scope.E { nextComposer, _ ->
            CaptionText(j0_2.a(changed or 1), defaults, nextComposer, currentModifier, text)
        }
    }
}

/**
 * Public card. Its parameters take fields of dirty in declaration order, three bits apart, from
 * 0xe for modifier up to 0x1c00000 for tariffDescription. Bits 0 to 7 of defaults mark the same
 * parameters as omitted. Slices of dirty are shifted to match the layouts of the image call,
 * SubscriptionHeader and SubscriptionStatus, so reordering these parameters means changing every
 * shift below.
 */
fun PaidSubscriptionItem(
    modifier: d_2?,
    imageUrl: String,
    title: String,
    description: String,
    isActive: Boolean,
    endTime: String?,
    billingPeriodExpired: String?,
    tariffDescription: String,
    composer: h_2?,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer!!.s(364804640)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    // This uses the same scheme as CaptionText, with each later parameter one field further left.
    // For example, isActive at 0xe000 gets 16384 or 8192 from composerImpl.m, and
    // tariffDescription at 0x1c00000 gets 8388608 or 4194304.
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.l(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.l(imageUrl)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.l(title)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.l(description)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.m(isActive)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.l(endTime)) 131072 else 65536)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.l(billingPeriodExpired)) 1048576 else 524288)
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 12582912
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.l(tariffDescription)) 8388608 else 4194304)
    }
    // 0x16db6db covers bit 0 and all eight fields, and 4793490 is 0x492492, the value 2 placed in
    // every field. The card is skipped only when every field holds its lower value and
    // composerImpl.b() returns true.
    if ((dirty and 0x16db6db) == 4793490 && composerImpl.b()) {
        composerImpl.i()
    } else {
        if (modifierDefault != 0) {
            currentModifier = d_2.z1
        }
        // Rounded card with a fixed width and a minimum height
        val boxModifier = SizeKt.w(
            SizeKt.k(
                BackgroundKt.c(
                    f_2.a(SizeKt.y(currentModifier, null, false, 3), i_2.a(16)),
                    ExtendedColorsKt.a(composerImpl).c()
                ),
                350f, 0.0f, 2
            ),
            0.0f, 336f, 1
        )
        // The policy, density, layout direction and view configuration read here are passed into
        // the f_2, d_2 and h_2 chain below for the node built from boxFactory.
        // LayoutKt.b(boxModifier) yields the content lambda, which runs through e_2.a afterwards.
        val boxPolicy = androidx.compose.material.h_2.a(composerImpl, 733328855, false, composerImpl, -1323940314)
        val boxDensity = composerImpl.K(CompositionLocalsKt.e()) as n0.d_2
        val boxDirection = composerImpl.K(CompositionLocalsKt.k()) as LayoutDirection
        val boxViewConfiguration = composerImpl.K(CompositionLocalsKt.o()) as q1_2
        val boxFactory = ComposeUiNode.Companion.a()
        val boxContent = LayoutKt.b(boxModifier)
        if (composerImpl.t() !is androidx.compose.runtime.d_2) {
            androidx.compose.runtime.f_2.b()
        }
        composerImpl.h()
        // This branches on composerImpl.r(): if it is true, G receives the node factory, otherwise
        // d is called. The same pattern repeats for each container below.
        if (composerImpl.r()) {
            composerImpl.G(boxFactory)
        } else {
            composerImpl.d()
        }
        androidx.compose.animation.f_2.a(
            composerImpl, boxViewConfiguration,
            androidx.compose.animation.d_2.a(
                composerImpl, boxDensity,
                androidx.compose.animation.h_2.a(composerImpl, composerImpl, "composer", composerImpl, boxPolicy),
                composerImpl, boxDirection
            ),
            composerImpl, "composer"
        )
        e_2.a(0, boxContent, p0_2.a(composerImpl), composerImpl, 2058660585)
        val companion = d_2.z1
        // SizeKt.h receives 1.0 here. This column stacks the image above the padded info column.
        val columnModifier = SizeKt.x(SizeKt.h(companion, 1.0f), null, 3)
        composerImpl.A(-483455358)
        val columnPolicy = m_2.b(androidx.compose.foundation.layout.f_2.h(), composerImpl, -1323940314)
        val columnDensity = composerImpl.K(CompositionLocalsKt.e()) as n0.d_2
        val columnDirection = composerImpl.K(CompositionLocalsKt.k()) as LayoutDirection
        val columnViewConfiguration = composerImpl.K(CompositionLocalsKt.o()) as q1_2
        val columnFactory = ComposeUiNode.Companion.a()
        val columnContent = LayoutKt.b(columnModifier)
        if (composerImpl.t() !is androidx.compose.runtime.d_2) {
            androidx.compose.runtime.f_2.b()
        }
        composerImpl.h()
        if (composerImpl.r()) {
            composerImpl.G(columnFactory)
        } else {
            composerImpl.d()
        }
        androidx.compose.animation.f_2.a(
            composerImpl, columnViewConfiguration,
            androidx.compose.animation.d_2.a(
                composerImpl, columnDensity,
                androidx.compose.animation.h_2.a(composerImpl, composerImpl, "composer", composerImpl, columnPolicy),
                composerImpl, columnDirection
            ),
            composerImpl, "composer"
        )
        // Unlike the other two containers, this one invokes its content lambda directly with 0
        // instead of going through e_2.a.
        columnContent.invoke(p0_2.a(composerImpl), composerImpl, 0)
        composerImpl.A(2058660585)
        // The image area gets a background from ru.renritec.uikit.theme.b_2.B() with the shape
        // from X0_2.a(), then the value 130 through SizeKt.i.
        val imageModifier = SizeKt.i(BackgroundKt.b(companion, ru.renritec.uikit.theme.b_2.B(), X0_2.a()), 130f)
        val contentScale = c_2.a_2.d()
        // dirty shr 3 moves the imageUrl field from 0x70 to 0xe, the slot of the image call's
        // first argument, and 0x180030 sets fixed values in other slots. For example, imageUrl 32
        // becomes 4 or 0x180030. The same shifted value also feeds the header.
        val shiftedDirty = dirty shr 3
        SingletonAsyncImageKt.a(
            imageUrl, null, imageModifier, null, null, null, contentScale, 0.0f, null, 0, composerImpl,
            (shiftedDirty and 0xe) or 0x180030, 952
        )
        // topPadding is both the info column's top padding and the gap under the header, so
        // changing it moves both. The four values given to PaddingKt.j are sidePadding,
        // topPadding, sidePadding and sidePadding.
        val topPadding = 20f
        val sidePadding = 24f
        val infoModifier = SizeKt.k(
            SizeKt.x(SizeKt.h(PaddingKt.j(companion, sidePadding, topPadding, sidePadding, sidePadding), 1.0f), null, 3),
            220f, 0.0f, 2
        )
        // The info column uses the arrangement from f_2.e(), unlike the top column's f_2.h(), and
        // the alignment a_2.a_3.k().
        val infoArrangement = androidx.compose.foundation.layout.f_2.e()
        composerImpl.A(-483455358)
        val infoPolicy = ColumnKt.a(infoArrangement, a_2.a_3.k(), composerImpl)
        composerImpl.A(-1323940314)
        val infoDensity = composerImpl.K(CompositionLocalsKt.e()) as n0.d_2
        val infoDirection = composerImpl.K(CompositionLocalsKt.k()) as LayoutDirection
        val infoViewConfiguration = composerImpl.K(CompositionLocalsKt.o()) as q1_2
        val infoFactory = ComposeUiNode.Companion.a()
        val infoContent = LayoutKt.b(infoModifier)
        if (composerImpl.t() !is androidx.compose.runtime.d_2) {
            androidx.compose.runtime.f_2.b()
        }
        composerImpl.h()
        if (composerImpl.r()) {
            composerImpl.G(infoFactory)
        } else {
            composerImpl.d()
        }
        androidx.compose.animation.f_2.a(
            composerImpl, infoViewConfiguration,
            androidx.compose.animation.d_2.a(
                composerImpl, infoDensity,
                androidx.compose.animation.h_2.a(composerImpl, composerImpl, "composer", composerImpl, infoPolicy),
                composerImpl, infoDirection
            ),
            composerImpl, "composer"
        )
        e_2.a(0, infoContent, p0_2.a(composerImpl), composerImpl, 2058660585)
        // shiftedDirty moves title from 0x380 to 0x70 and description from 0x1c00 to 0x380, which
        // are the header's own fields, so title 256 arrives as 32. The value 6 fills the modifier
        // field because the modifier is built here.
        SubscriptionHeader(
            (shiftedDirty and 0x380) or ((shiftedDirty and 0x70) or 6), 0, composerImpl,
            PaddingKt.k(companion, 0.0f, 0.0f, 0.0f, topPadding, 7), title, description
        )
        // dirty shr 9 moves isActive, endTime, billingPeriodExpired and tariffDescription from
        // 0xe000, 0x70000, 0x380000 and 0x1c00000 to 0x70, 0x380, 0x1c00 and 0xe000. These are
        // SubscriptionStatus's fields for its second to fifth parameters, so isActive 16384
        // arrives as 32. The modifier is passed as null with defaults 1, so its field is set
        // inside the callee.
        val statusDirty = dirty shr 9
        SubscriptionStatus(
            null, isActive, endTime, billingPeriodExpired, tariffDescription, composerImpl,
            (statusDirty and 0x70) or (statusDirty and 0x380) or (statusDirty and 0x1c00) or (statusDirty and 0xe000), 1
        )
        // The three e calls in this sequence correspond to the three h calls that opened the
        // outer, image and info containers.
        composerImpl.J()
        composerImpl.e()
        composerImpl.J()
        composerImpl.J()
        composerImpl.J()
        composerImpl.e()
        composerImpl.J()
        composerImpl.J()
        composerImpl.J()
        composerImpl.e()
        composerImpl.J()
        composerImpl.J()
    }
    // As in CaptionText, the lambda calls PaidSubscriptionItem again with the captured arguments
    // and changed with bit 0 set.
    val scope = composerImpl.n0()
    if (scope != null) {
        scope.E { nextComposer, _ ->
            PaidSubscriptionItem(
                currentModifier, imageUrl, title, description, isActive, endTime,
                billingPeriodExpired, tariffDescription, nextComposer, j0_2.a(changed or 1), defaults
            )
        }
    }
}

/**
 * Shows a status line made of an inline icon, a space and a 20 sp message with the weight from
 * w_2.l. The text and the icon share one color, and both that color and the message depend on
 * whether endTime is null. The fields are 0xe for the modifier and 0x70 for endTime.
 */
private fun StatusWidget(changed: Int, defaults: Int, composer: h_2?, modifier: d_2?, endTime: String?) {
    val composerImpl = composer!!.s(2028895511)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.l(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.l(endTime)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composerImpl.b()) {
        composerImpl.i()
    } else {
        if (modifierDefault != 0) {
            currentModifier = d_2.z1
        }
        // A non-null endTime picks b_2.f() and a null endTime picks b_2.c().
        val widgetColor = if (endTime != null) {
            ru.renritec.uikit.theme.b_2.f()
        } else {
            ru.renritec.uikit.theme.b_2.c()
        }
        composerImpl.A(1387246280)
        val builder = androidx.compose.ui.text.a_2.a_3()
        // The id appended here must equal the key of the map passed to TextKt.d below. That entry
        // supplies the icon drawn in this position.
        g_2.a(builder, "leadingIconId")
        builder.f(" ")
        val typographyStyle = (composerImpl.K(TypographyKt.b()) as b1_2).k()
        val fontFamily = b_2.a()
        // The value from builder.j is handed back to builder.h in the finally block. That call is
        // therefore made even if a string lookup throws, and the styled span covers exactly the
        // text appended in between.
        val styleIndex = builder.j(
            D_2.b(typographyStyle, widgetColor, 0L, w_2.l(), fontFamily, 0L, null, r_2.d(20), null, null, 4128730).C()
        )
        try {
            composerImpl.A(1387246698)
            // Exactly one message is appended. With an endTime, resource 2131952724 is formatted
            // with endTime as its only argument and appended becomes Unit. Without one, appended
            // is null and resource 2131952723 is appended unformatted instead.
            val appended = if (endTime == null) {
                null
            } else {
                builder.f(f0.g_2.b(2131952724, arrayOf<Any>(endTime), composerImpl))
                Unit
            }
            composerImpl.J()
            if (appended == null) {
                builder.f(f0.g_2.a(2131952723, composerImpl))
            }
        } finally {
            builder.h(styleIndex)
        }
        val annotatedText = builder.k()
        composerImpl.J()
        // The modifier field moves from 0xe to 0x70, the slot of TextKt.d's second parameter. The
        // inline entry reserves a 14 by 14 sp placeholder for the icon.
        TextKt.d(
            annotatedText, currentModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            mapOf(
                "leadingIconId" to androidx.compose.foundation.text.f_2(
                    androidx.compose.ui.text.n_2(r_2.d(14), r_2.d(14), 7),
                    androidx.compose.runtime.internal.a_2.b(composerImpl, -955752201) { _: String, iconComposer: h_2?, iconChanged: Int ->
                        if ((iconChanged and 0x51) == 16 && iconComposer!!.b()) {
                            iconComposer.i()
                        } else {
                            // The icon is tinted with widgetColor, the same color as the text. The
                            // lambda skips drawing only when (iconChanged and 0x51) equals 16 and
                            // b() returns true.
                            IconKt.a(f0.d_2.a(2131231310, iconComposer), null, null, widgetColor, iconComposer, 56, 4)
                        }
                    }
                )
            ),
            null, null, composerImpl, dirty shl 3 and 0x70, 0, 229372
        )
    }
    val scope = composerImpl.n0()
    if (scope != null) {
        scope.E { nextComposer, _ ->
            StatusWidget(j0_2.a(changed or 1), defaults, nextComposer, currentModifier, endTime)
        }
    }
}

/**
 * Stacks the title above the description in a column that takes currentModifier. The title is 24
 * sp with the weight from w_2.l and 16 of bottom padding; the description is 18 sp with w_2.m.
 * Both use ExtendedColorsKt.a(...).n(). The fields are 0xe, 0x70 and 0x380.
 */
private fun SubscriptionHeader(
    changed: Int,
    defaults: Int,
    composer: h_2?,
    modifier: d_2?,
    title: String,
    description: String
) {
    val composerImpl = composer!!.s(853754706)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.l(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.l(title)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.l(description)) 256 else 128)
    }
    // 0x2db covers bit 0 and the three fields, and 146 is 2, 16 and 128 together, so the header is
    // skipped only when all three hold their lower value.
    if ((dirty and 0x2db) == 146 && composerImpl.b()) {
        composerImpl.i()
    } else {
        if (modifierDefault != 0) {
            currentModifier = d_2.z1
        }
        composerImpl.A(-483455358)
        val columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.f_2.h(), a_2.a_3.k(), composerImpl)
        val columnDensity = androidx.compose.animation.c_2.a(composerImpl, -1323940314) as n0.d_2
        val columnDirection = composerImpl.K(CompositionLocalsKt.k()) as LayoutDirection
        val columnViewConfiguration = composerImpl.K(CompositionLocalsKt.o()) as q1_2
        val columnFactory = ComposeUiNode.Companion.a()
        val columnContent = LayoutKt.b(currentModifier)
        // Tracing the shifts, the modifier field moved left by 3 and then by 9 lands in 0xe000,
        // which lies outside 0x1c00. For any dirty, layoutFlags is therefore 6, and the first
        // argument to e_2.a below is (6 shr 3) and 0x70, which is 0.
        val layoutFlags = (((dirty and 0xe) shl 3 and 0x70) shl 9 and 0x1c00) or 6
        if (composerImpl.t() !is androidx.compose.runtime.d_2) {
            androidx.compose.runtime.f_2.b()
        }
        composerImpl.h()
        if (composerImpl.r()) {
            composerImpl.G(columnFactory)
        } else {
            composerImpl.d()
        }
        androidx.compose.animation.f_2.a(
            composerImpl, columnViewConfiguration,
            androidx.compose.animation.d_2.a(
                composerImpl, columnDensity,
                androidx.compose.animation.h_2.a(composerImpl, composerImpl, "composer", composerImpl, columnPolicy),
                composerImpl, columnDirection
            ),
            composerImpl, "composer"
        )
        e_2.a(layoutFlags shr 3 and 0x70, columnContent, p0_2.a(composerImpl), composerImpl, 2058660585)
        val titleModifier = PaddingKt.k(d_2.z1, 0.0f, 0.0f, 0.0f, 16f, 7)
        val titleStyle = o0_2.b(composerImpl).h()
        val titleFontFamily = b_2.a()
        val titleFontWeight = w_2.l()
        val titleSize = r_2.d(24)
        // The title field moves from 0x70 to 0xe for TextKt.c's first parameter, and 0x30 fills
        // the modifier slot because titleModifier is built here.
        TextKt.c(
            title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            D_2.b(titleStyle, ExtendedColorsKt.a(composerImpl).n(), 0L, titleFontWeight, titleFontFamily, 0L, null, titleSize, null, null, 4128730),
            composerImpl,
            (dirty shr 3 and 0xe) or 0x30, 0, 65532
        )
        val descriptionStyle = o0_2.b(composerImpl).b()
        val descriptionFontFamily = b_2.a()
        val descriptionFontWeight = w_2.m()
        val descriptionSize = r_2.d(18)
        // The description field shifts right by 6, from 0x380 to 0xe. This call passes null for
        // the modifier, and its last mask is 65534 rather than 65532.
        TextKt.c(
            description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            D_2.b(descriptionStyle, ExtendedColorsKt.a(composerImpl).n(), 0L, descriptionFontWeight, descriptionFontFamily, 0L, null, descriptionSize, null, null, 4128730),
            composerImpl,
            dirty shr 6 and 0xe, 0, 65534
        )
        p_2.a(composerImpl)
    }
    val scope = composerImpl.n0()
    if (scope != null) {
        scope.E { nextComposer, _ ->
            SubscriptionHeader(j0_2.a(changed or 1), defaults, nextComposer, currentModifier, title, description)
        }
    }
}

/**
 * Builds a column of up to three lines: the status widget only when isActive is true, a billing
 * caption only when billingPeriodExpired is non-null, and the subscriptionInfo caption every time.
 * The fields are 0xe, 0x70 (filled from composerImpl.m), 0x380, 0x1c00 and 0xe000.
 */
private fun SubscriptionStatus(
    modifier: d_2?,
    isActive: Boolean,
    endTime: String?,
    billingPeriodExpired: String?,
    subscriptionInfo: String,
    composer: h_2?,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer!!.s(1888342810)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.l(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.m(isActive)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.l(endTime)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.l(billingPeriodExpired)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.l(subscriptionInfo)) 16384 else 8192)
    }
    // 0xb6db covers bit 0 and all five fields, and 9362 is 0x2492, the value 2 placed in each
    // field.
    if ((dirty and 0xb6db) == 9362 && composerImpl.b()) {
        composerImpl.i()
    } else {
        if (modifierDefault != 0) {
            currentModifier = d_2.z1
        }
        composerImpl.A(-483455358)
        val columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.f_2.h(), a_2.a_3.k(), composerImpl)
        val columnDensity = androidx.compose.animation.c_2.a(composerImpl, -1323940314) as n0.d_2
        val columnDirection = composerImpl.K(CompositionLocalsKt.k()) as LayoutDirection
        val columnViewConfiguration = composerImpl.K(CompositionLocalsKt.o()) as q1_2
        val columnFactory = ComposeUiNode.Companion.a()
        val columnContent = LayoutKt.b(currentModifier)
        // As in SubscriptionHeader, this always evaluates to 6, so e_2.a below receives 0.
        val layoutFlags = (((dirty and 0xe) shl 3 and 0x70) shl 9 and 0x1c00) or 6
        if (composerImpl.t() !is androidx.compose.runtime.d_2) {
            androidx.compose.runtime.f_2.b()
        }
        composerImpl.h()
        if (composerImpl.r()) {
            composerImpl.G(columnFactory)
        } else {
            composerImpl.d()
        }
        androidx.compose.animation.f_2.a(
            composerImpl, columnViewConfiguration,
            androidx.compose.animation.d_2.a(
                composerImpl, columnDensity,
                androidx.compose.animation.h_2.a(composerImpl, composerImpl, "composer", composerImpl, columnPolicy),
                composerImpl, columnDirection
            ),
            composerImpl, "composer"
        )
        e_2.a(layoutFlags shr 3 and 0x70, columnContent, p0_2.a(composerImpl), composerImpl, 2058660585)
        // Each conditional child sits between an A call with its own fixed key and a J call, and
        // that pair runs whether or not the branch does.
        composerImpl.A(529982323)
        if (isActive) {
            // The endTime field shifts right by 3, from 0x380 into StatusWidget's 0x70 field, so
            // 256 becomes 32. The value 6 fills the modifier field for the modifier built here,
            // whose fourth padding value is 8.
            StatusWidget(
                (dirty shr 3 and 0x70) or 6, 0, composerImpl,
                PaddingKt.k(d_2.z1, 0.0f, 0.0f, 0.0f, 8f, 7), endTime
            )
        }
        composerImpl.J()
        composerImpl.A(529982493)
        if (billingPeriodExpired != null) {
            // changed 0 leaves both fields to be filled inside CaptionText, and defaults 1 makes
            // it use d_2.z1 as the modifier. The text is resource 2131952721 formatted with
            // billingPeriodExpired.
            CaptionText(0, 1, composerImpl, null, f0.g_2.b(2131952721, arrayOf<Any>(billingPeriodExpired), composerImpl))
        }
        composerImpl.J()
        // The subscriptionInfo field shifts right by 9, from 0xe000 to CaptionText's text field
        // 0x70, so 16384 becomes 32. The modifier is again defaulted.
        CaptionText(dirty shr 9 and 0x70, 1, composerImpl, null, subscriptionInfo)
        p_2.a(composerImpl)
    }
    val scope = composerImpl.n0()
    if (scope != null) {
        scope.E { nextComposer, _ ->
            SubscriptionStatus(
                currentModifier, isActive, endTime, billingPeriodExpired, subscriptionInfo,
                nextComposer, j0_2.a(changed or 1), defaults
            )
        }
    }
}

/**
 * Renders content through RenritecThemeDayNightKt.a with false and the lambda from
 * ComposableSingletons. It is skipped when changed is 0 and b() returns true, and it re-registers
 * itself like the other functions.
 */
private fun Preview(composer: h_2?, changed: Int) {
    val composerImpl = composer!!.s(1256483691)
    if (changed == 0 && composerImpl.b()) {
        composerImpl.i()
    } else {
        RenritecThemeDayNightKt.a(false, `ComposableSingletons$PaidSubscriptionItemKt`.b, composerImpl, 48, 1)
    }
    val scope = composerImpl.n0()
    if (scope != null) {
        scope.E { nextComposer, _ ->
            Preview(nextComposer, j0_2.a(changed or 1))
        }
    }
}
