/*
 * Dispatches a four-argument composable lambda on its kind byte. Kind 0 logs captured text through
 * GalleryErrorLogger, kind 1 renders a captured content lambda for a lazy list item, and kind 2
 * draws a floating button icon whose look follows a checked flag. Kinds 3, 4 and the default case
 * show the password creator, password and QR screen routes for a navigation entry. Kinds 0 and 1
 * read a changed bitmask from the fourth argument and skip to the group end when nothing needs
 * recomposing, while the other kinds always run their body. Every branch wraps its work in
 * optional trace start and end events and returns the same unit value.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class ComposableLambdaHolder implements dg5 {
    public final byte kind;
    public final Object captured;

    public ComposableLambdaHolder(Object captured, byte kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // unnamed.dg5
    public final Object j(Object first, Object second, Object third, Object fourth) {
        byte b = this.kind;
        h66 expandedIcon = null;
        zff unit = zff.a;
        Object obj = this.captured;
        switch (b) {
            case 0:
                String text = (String) obj;
                jb7 item = (jb7) first;
                ((Integer) second).getClass();
                Composer composer = (Composer) third;
                int changed = ((Integer) fourth).intValue();
                // Composing is skipped only when bit 7 is set and bit 0 is clear. For example,
                // changed = 128 masks to 128 and skips, while 129 or 0 composes. shouldExecute
                // also receives bit 0 separately.
                boolean shouldCompose = (changed & 129) != 128;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                    // rj2.e and rj2.d must stay paired under ComposeTracer.isTraceInProgress(); a return between them would
                    // leave the trace unbalanced.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.main.KubGalleryMainListComponents.<anonymous>.<anonymous>.<anonymous>.<anonymous> (KubGalleryMainScreen.kt:108)");
                    }
                    // getClass() acts as a null check, so a null captured text throws
                    // NullPointerException before anything is logged.
                    text.getClass();
                    GalleryErrorLogger.logMessage(0, composerImpl, null, text);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 1:
                tg2 content = (tg2) obj;
                jb7 item2 = (jb7) first;
                ((Integer) second).getClass();
                Composer composer2 = (Composer) third;
                int changed2 = ((Integer) fourth).intValue();
                // When bits 1-2 hold no information about the item, they are derived here: 4 if
                // f(item) returns true, 2 otherwise.
                if ((changed2 & 6) == 0) {
                    changed2 |= ((ComposerImpl) composer2).f(item2) ? 4 : 2;
                }
                // Mask 131 keeps bits 0, 1 and 7, and the body is skipped only when the result is
                // exactly 130. For example, changed2 = 130 skips, while 132 masks to 128 and
                // composes.
                boolean shouldCompose2 = (changed2 & 131) != 130;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(shouldCompose2, changed2 & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.LazyListIntervalContent.item.<anonymous> (LazyListIntervalContent.kt:56)");
                    }
                    // Only the item's bits (mask 14, bits 1-3) are forwarded as the content's
                    // changed flags.
                    content.invoke(item2, composerImpl2, Integer.valueOf(changed2 & 14));
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            case 2:
                h66 defaultIcon = (h66) obj;
                z80 scope = (z80) first;
                boolean checked = ((Boolean) second).booleanValue();
                Composer composer3 = (Composer) third;
                ((Integer) fourth).getClass();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelFloatingActionMenuLayout.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PanelFloatingActionMenuLayout.kt:129)");
                }
                // Unchecked yields angle 0. Checked yields null, which the next line turns into a
                // rotation of -45.
                Float angle = checked ? null : Float.valueOf(0.0f);
                ri8 rotation = UiModifiers.maybeAddPadding(angle != null ? angle.floatValue() : -45.0f);
                h66 activeIcon = MapUtilsKt.activeIcon();
                // expandedIcon stays null when unchecked, so the default icon is drawn. When
                // checked, the active icon is used unless activeIcon() returned null.
                if (checked) {
                    expandedIcon = activeIcon;
                }
                g46.a(expandedIcon == null ? defaultIcon : expandedIcon, "FloatingButtonIcon", rotation, ColorConstants.iconTint, composer3, 3120, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                return unit;
            case 3:
                PasswordCreatorRouter passwordCreatorRouter = (PasswordCreatorRouter) obj;
                z80 scope2 = (z80) first;
                gt8 entry = (gt8) second;
                Composer composer4 = (Composer) third;
                ((Integer) fourth).getClass();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.password.creator.tv.navigation.passwordCreatorGraph.<anonymous> (PasswordCreatorDestination.kt:46)");
                }
                PasswordCreatorScreens.PasswordCreatorScreenRoute(passwordCreatorRouter, composer4, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                return unit;
            case 4:
                PasswordRouter passwordRouter = (PasswordRouter) obj;
                z80 scope3 = (z80) first;
                gt8 entry2 = (gt8) second;
                Composer composer5 = (Composer) third;
                ((Integer) fourth).getClass();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.password.tv.navigation.passwordGraph.<anonymous> (PasswordDestination.kt:52)");
                }
                PasswordComposeHelpers.PasswordScreenRoute(passwordRouter, composer5, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                return unit;
            default:
                MarkerType markerType = (MarkerType) obj;
                z80 scope4 = (z80) first;
                gt8 entry3 = (gt8) second;
                Composer composer6 = (Composer) third;
                ((Integer) fourth).getClass();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.qr.tv.navigation.qrGraph.<anonymous> (QrDestination.kt:62)");
                }
                ComposeUiHelpers.QrScreenRoute(markerType, composer6, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                return unit;
        }
    }
}
