/*
 * Renders the donations settings screen from a DonationsViewModel found through the current
 * ViewModelStoreOwner, whose mutableState is read as lifecycle-aware state on each pass. A block
 * bound to the view model's clearFocusEvents channel calls focusManager.t(false) for each event it
 * receives. The layout is a full-size column holding a header, whose back action is
 * viewModel::onBackClicked, and a body chosen from the current DonationsState: LoadingWidget, a
 * card for Disabled, or OptionsList for Options and SecondaryOptions. Each s.p call is matched
 * later by an s.V call in nested order, so editing a branch means keeping that pairing intact.
 */
package ru.renritec.main.feature.profile.donations.presentation.compose

import L0.f_2

import Y0.u_2

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.F_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.V1_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.y_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.e_2
import androidx.compose.ui.focus.n_2
import androidx.compose.ui.graphics.Y0_2
import androidx.compose.ui.j_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.font.B_2
import androidx.compose.ui.text.font.v_2

import com.google.crypto.tink.aead.t_2

import kotlin.coroutines.Continuation
import kotlin.reflect.KFunction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import ru.renritec.main.feature.profile.donations.presentation.DonationsState
import ru.renritec.main.feature.profile.donations.presentation.DonationsViewModel
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.uikit.main.view.options.widget.OptionsList
import ru.renritec.uikit.utils.ModifierUtils
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/**
 * A null composer fails at the !! below with a NullPointerException before anything is drawn.
 */
public fun DonationsSettingsScreen(composer: m_2?, changed: Int) {
    val s = composer!!.v(1478311809)
    // The whole body is skipped only when changed is 0 and s.c() returns true; any nonzero changed
    // forces it to run.
    if (changed == 0 && s.c()) {
        s.k()
    } else {
        // Every y_2.f call in this function is paired with a y_2.e call at the close of the same
        // section, and both run only while y_2.d() returns true.
        if (y_2.d()) {
            y_2.f(
                1478311809,
                changed,
                -1,
                "ru.renritec.main.feature.profile.donations.presentation.compose.DonationsSettingsScreen (DonationsSettingsScreen.kt:12)",
            )
        }
        s.p(-1614864554)
        // Without an owner the screen cannot build its view model, so it throws
        // IllegalStateException instead of continuing.
        val viewModelStoreOwner = O1.b_2.a(s, 0)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModelExtras = G7.a_2.a(viewModelStoreOwner)
        val dependencyScope = o7.c_2.a(s)
        // The cast to DonationsViewModel throws ClassCastException if the lookup returns any other
        // type.
        val viewModel = G7.b_2.a(
            DonationsViewModel::class,
            viewModelStoreOwner.viewModelStore,
            viewModelExtras,
            null,
            dependencyScope,
            null,
        ) as DonationsViewModel
        s.V(false)
        val uiState = collectAsStateWithLifecycle(
            viewModel.mutableState.asStateFlow(),
            null,
            s,
            7,
        )
        val focusManager = s.x(CompositionLocalsKt.i) as n_2
        val unit = Unit
        s.p(-1633490746)
        // The focus-clearing block is rebuilt only when invalid is set by the checks on viewModel
        // and focusManager, or when the stored value is the empty marker; otherwise the block
        // stored on an earlier pass is reused.
        val invalid = s.H(viewModel) or s.H(focusManager)
        var effect = s.F()
        val empty = m_2.a_2.a
        if (invalid || effect === empty) {
            // Clears focus every time the view model emits a focus event
            val clearFocusOnEvent: suspend CoroutineScope.() -> Unit = {
                collectIn(viewModel.clearFocusEvents.channel.receiveAsFlow(), this) {
                    focusManager.t(false)
                }
            }
            effect = clearFocusOnEvent
            s.A(effect)
        }
        @Suppress("UNCHECKED_CAST")
        val launchBlock = effect as Function2<CoroutineScope, Continuation<Unit>, Any?>
        s.V(false)
        // The key given here is the constant unit, and launchBlock is the cached or newly built
        // block from above.
        d0_2.e(
            unit,
            launchBlock,
            s,
            6,
        )
        // If the flow ever holds something other than a DonationsState, this cast throws
        // ClassCastException.
        val state = uiState.value as DonationsState
        s.p(5004770)
        val viewModelChanged = s.H(viewModel)
        var backClick = s.F()
        // The bound reference is rebuilt only when the check on viewModel reports a change or
        // nothing has been stored yet, so an unchanged view model keeps the same onBackClick
        // object across passes.
        if (viewModelChanged || backClick === empty) {
            backClick = viewModel::onBackClicked
            s.A(backClick)
        }
        val backReference = backClick as KFunction<*>
        s.V(false)
        @Suppress("UNCHECKED_CAST")
        val onBackClick = backReference as Function0<Unit>
        s.p(294967838)
        if (y_2.d()) {
            y_2.f(
                294967838,
                0,
                -1,
                "ru.renritec.main.feature.profile.donations.presentation.compose.DonationsSettingsContent (DonationsSettingsContent.kt:48)",
            )
        }
        val modifier = j_2.a_2.a
        val fillMaxSize = SizeKt.c
        val backgroundColor = Mr.c_2.a(s).p
        val rectangleShape = Y0_2.a
        // The background is added to the full-size modifier first, and ModifierUtils then wraps it
        // with screen insets and after that screen padding.
        val columnModifier = ModifierUtils.applyScreenPadding(
            ModifierUtils.applyScreenInsets(
                BackgroundKt.b(
                    fillMaxSize,
                    backgroundColor,
                    rectangleShape,
                ),
            ),
        )
        val top = h_2.c
        val columnPolicy = androidx.compose.foundation.layout.A_2.a(
            top,
            e_2.a_2.m,
            s,
            0,
        )
        val columnKeyHash = androidx.compose.runtime.j_2.a(s)
        val columnLocals = s.P()
        val columnMaterialized = ComposedModifierKt.c(s, columnModifier)
        val constructor = ComposeUiNode.Companion.b
        s.j()
        if (s.S) {
            s.J(constructor)
        } else {
            s.f()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.g
        V1_2.b(s, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.f
        V1_2.b(s, columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.Companion.j
        // The setKeyHash step runs only when s.S is set or the value read from s differs from
        // columnKeyHash; the box and card below repeat the same check with their own hashes.
        if (s.S || s.F() != columnKeyHash) {
            androidx.compose.animation.c_2.a(
                columnKeyHash,
                s,
                columnKeyHash,
                setKeyHash,
            )
        }
        val setModifier = ComposeUiNode.Companion.d
        V1_2.b(s, columnMaterialized, setModifier)
        // The header receives the text for resource 2131886470 from f_2.a, the same color value p
        // as the column background, and onBackClick, so tapping back goes straight to the view
        // model.
        Nr.e_2.a(
            null,
            f_2.a(
                2131886470,
                s,
                0,
            ),
            1,
            0,
            Mr.c_2.a(s).p,
            onBackClick,
            null,
            s,
            3072,
            149,
        )
        // Loading is matched by equality, while Disabled, Options and SecondaryOptions are matched
        // by type, so each of those states carries its own data.
        if (state == DonationsState.Loading) {
            s.p(1637675203)
            LoadingWidget(s, 0)
            s.V(false)
        } else if (state is DonationsState.Disabled) {
            s.p(1637677850)
            s.p(310918026)
            if (y_2.d()) {
                y_2.f(
                    310918026,
                    0,
                    -1,
                    "ru.renritec.main.feature.profile.donations.presentation.compose.DonationsDisabledWidget (DonationsSettingsContent.kt:76)",
                )
            }
            // The value 12 serves as the box padding and as the spacer before and after the
            // description, so changing it moves all three gaps.
            val padding = 12f
            val boxModifier = BackgroundKt.b(F0_2.g(fillMaxSize, padding), Mr.c_2.a(s).p, rectangleShape)
            val boxPolicy = o_2.d(e_2.a_2.a, false)
            val boxKeyHash = androidx.compose.runtime.j_2.a(s)
            val boxLocals = s.P()
            val boxMaterialized = ComposedModifierKt.c(s, boxModifier)
            s.j()
            if (s.S) {
                s.J(constructor)
            } else {
                s.f()
            }
            V1_2.b(s, boxPolicy, setMeasurePolicy)
            V1_2.b(s, boxLocals, setLocals)
            if (s.S || s.F() != boxKeyHash) {
                androidx.compose.animation.c_2.a(
                    boxKeyHash,
                    s,
                    boxKeyHash,
                    setKeyHash,
                )
            }
            V1_2.b(s, boxMaterialized, setModifier)
            // The card background with color q and shape f0.i_2.a(15f) is applied before the 24
            // padding, so the colored area includes that padding; then come SizeKt.c at 1.0f and
            // SizeKt.s.
            val cardModifier = SizeKt.s(
                SizeKt.c(
                    F0_2.g(
                        BackgroundKt.b(modifier, Mr.c_2.a(s).q, f0.i_2.a(15f)),
                        24f,
                    ),
                    1.0f,
                ),
            )
            val centerHorizontally = e_2.a_2.n
            val cardPolicy = androidx.compose.foundation.layout.A_2.a(
                top,
                centerHorizontally,
                s,
                48,
            )
            val cardKeyHash = androidx.compose.runtime.j_2.a(s)
            val cardLocals = s.P()
            val cardMaterialized = ComposedModifierKt.c(s, cardModifier)
            s.j()
            if (s.S) {
                s.J(constructor)
            } else {
                s.f()
            }
            V1_2.b(s, cardPolicy, setMeasurePolicy)
            V1_2.b(s, cardLocals, setLocals)
            if (s.S || s.F() != cardKeyHash) {
                androidx.compose.animation.c_2.a(
                    cardKeyHash,
                    s,
                    cardKeyHash,
                    setKeyHash,
                )
            }
            V1_2.b(s, cardMaterialized, setModifier)
            val alignModifier = HorizontalAlignElement(centerHorizontally)
            val title = state.title
            val fontFamily: v_2 = sr.b_2.a
            // The title uses size 15 through u_2.e with weight B_2.d, while the description and
            // hint below use size 13 with B_2.b; all three share fontFamily.
            val titleStyle = androidx.compose.ui.text.F0_2(
                0L, u_2.e(15), B_2.d, null, fontFamily, 0L, null, 0, 0L, null, null, 16777177,
            )
            TextKt.b(
                title, alignModifier, Mr.c_2.a(s).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, s, 0, 0, 65528,
            )
            Qr.d_2.a(padding, 6, s, null)
            val textWeight = B_2.b
            val descriptionStyle = androidx.compose.ui.text.F0_2(
                0L, u_2.e(13), textWeight, null, fontFamily, 0L, null, 0, 0L, null, null, 16777177,
            )
            val descriptionColor = Mr.c_2.a(s).x
            val centerAlign = U0.h_2(3)
            TextKt.c(
                state.description, null, descriptionColor, 0L, null, null, null, 0L, null, centerAlign, 0L, 0, false,
                0, 0, null, null, descriptionStyle, s, 0, 0, 130554,
            )
            // When hint is null, both the 18 spacer and the hint text are left out, but this
            // section still opens and closes, so the s.V at the end must stay outside the if.
            s.p(-572493072)
            val hint = state.hint
            if (hint != null) {
                Qr.d_2.a(18f, 6, s, null)
                val hintStyle = androidx.compose.ui.text.F0_2(
                    0L, u_2.e(13), textWeight, null, fontFamily, 0L, null, 0, 0L, null, null, 16777177,
                )
                TextKt.c(
                    hint, null, Mr.c_2.a(s).x, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, hintStyle, s, 0, 0, 131066,
                )
            }
            s.V(false)
            Qr.d_2.a(padding, 6, s, null)
            s.p(708480502)
            if (y_2.d()) {
                y_2.f(
                    708480502,
                    0,
                    -1,
                    "ru.renritec.main.feature.profile.donations.presentation.compose.DonationsBannerButton (DonationsSettingsContent.kt:143)",
                )
            }
            // The button gets 36 as the second size argument to SizeKt.b, with 14 horizontal and
            // 10 vertical content padding on each side.
            val buttonModifier = SizeKt.b(modifier, 0.0f, 36f, 1)
            val horizontalPadding = 14f
            val verticalPadding = 10f
            val contentPadding = J0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // The border is 1 wide in color Mr.d_2.n, and the button shape comes from
            // f0.i_2.a(4f).
            val border = F_2.a(1f, Mr.d_2.n)
            val buttonShape = f0.i_2.a(4f)
            // The button's inner content is ButtonContent built from state.buttonText and
            // registered under key 749413060.
            val buttonContent = androidx.compose.runtime.internal.u_2.b(
                749413060,
                ButtonContent(state.buttonText),
                s,
            )
            // state.onButtonClick is passed straight through without caching, so each Disabled
            // state decides what the button does.
            ButtonKt.b(
                state.onButtonClick, buttonModifier, false, buttonShape, null, null, border, contentPadding, null,
                buttonContent, s, 817889328, 308,
            )
            if (y_2.d()) {
                y_2.e()
            }
            s.V(false)
            // These two s.V(true) calls close the card and then the box, in reverse order of
            // opening, before the two s.V(false) calls close the Disabled sections.
            s.V(true)
            s.V(true)
            if (y_2.d()) {
                y_2.e()
            }
            s.V(false)
            s.V(false)
        } else if (state is DonationsState.Options) {
            s.p(1637680672)
            // Options and SecondaryOptions render the same OptionsList from state.options and
            // differ only in the key passed to s.p.
            OptionsList(
                null,
                state.options,
                s,
                0,
                1,
            )
            s.V(false)
        } else {
            // Any DonationsState other than the four handled kinds reaches this throw, so a new
            // state type needs its own branch.
            if (state !is DonationsState.SecondaryOptions) {
                throw t_2.a(
                    1637673749,
                    s,
                    false,
                )
            }
            s.p(1637684000)
            OptionsList(
                null,
                state.options,
                s,
                0,
                1,
            )
            s.V(false)
        }
        s.V(true)
        if (y_2.d()) {
            y_2.e()
        }
        s.V(false)
        if (y_2.d()) {
            y_2.e()
        }
    }
    // ScreenUpdater is stored in the d field of the value returned by s.X(), and only when that
    // value is not null.
    val restartScope = s.X()
    if (restartScope != null) {
        val block = ScreenUpdater()
        restartScope.d = block
    }
}
