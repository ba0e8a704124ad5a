/*
 * Runs one of many two-argument bodies, chosen by the byte fixed at construction. Kinds 0 to 8
 * either forward to a restartable composable or compute a value from their two arguments and
 * return it at once. Kinds 9 to 28, and every other value, are composable bodies that take the
 * Composer first and the changed-flags Integer second. Each composable body first asks the
 * composer whether it may skip, then brackets its work with trace markers while tracing is on.
 * Three bodies build an icon on their first run and keep it in a static field for later calls.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import java.util.ArrayList;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.SolidColor;
import ru.renritec.uikit.theme.ExtendedColors;
import androidx.compose.ui.graphics.ColorKt;

// Two-argument lambdas merged into one class; the kind selects which body runs.
public final class LambdaDispatcher implements SuspendFunction2 {
    /**
     * Selects the body in invoke and never changes after construction. Any value no case matches
     * runs the default body, and that includes negative bytes.
     */
    public final byte kind;

    /**
     * Stores only the kind. Apart from the static icon caches, invoke reads no other state, so
     * calls on one instance do not affect each other.
     */
    public LambdaDispatcher(byte kind) {
        this.kind = kind;
    }

    /**
     * Casts both arguments to the types the selected body expects, so arguments of the wrong types
     * for the kind fail with ClassCastException. A null fails with NullPointerException when it is
     * unboxed or has getClass called on it. Cases 0 to 8 return their own value, and every case
     * that breaks out of the switch ends at the final return of Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        byte k = kind;
        // Fetched once before the switch because cases 13 and 24 build modifiers on it; the other
        // cases ignore it.
        Modifier.Companion companion = Modifier.Companion;

        switch (k) {
            case 0: {
                // Passes the fixed result of updateChangedFlags(1) instead of the incoming flags.
                // The Integer argument is only null-checked, so its value never affects the call.
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                RestartableComposables.content(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 1: {
                // Same shape as kind 0 but calls alternateContent; any change to the flag handling
                // in one should be mirrored in the other.
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                RestartableComposables.alternateContent(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            // CharSequence -> charAt(int)
            case 2: {
                // Returns the character at idx, boxed as a Character. An idx outside 0 to length
                // minus 1 throws IndexOutOfBoundsException from charAt. For the text "abc" and idx
                // 1 the result is 'b'.
                CharSequence str = (CharSequence) first;
                int idx = ((Integer) second).intValue();
                str.getClass();
                return str.charAt(idx);
            }
            // Both Booleans are only null-checked and otherwise ignored, so every call yields a
            // fresh FractionalThreshold from its no-argument constructor whatever the flags are.
            case 3: {
                ((Boolean) first).getClass();
                ((Boolean) second).getClass();
                return new FractionalThreshold();
            }
            // Behaves exactly like kind 3: a new FractionalThreshold per call, with the arguments
            // unused beyond the null checks.
            case 4: {
                ((Boolean) first).getClass();
                ((Boolean) second).getClass();
                return new FractionalThreshold();
            }
            // The Integer is unboxed only so that a null fails early. The result is the holder's
            // value field, read directly.
            case 5: {
                ((Integer) first).intValue();
                ValueHolder holder = (ValueHolder) second;
                holder.getClass();
                return holder.value;
            }
            // Same pattern as kind 5, reading the value field of a ChannelItem; the leading
            // Integer plays no part in the result.
            case 6: {
                ((Integer) first).intValue();
                ChannelItem item = (ChannelItem) second;
                item.getClass();
                return item.value;
            }
            case 7: {
                // Indexes into the string returned by name(), so index must lie within that name's
                // length. A name "ABC" with index 2 gives 'C'.
                HttpMethod method = (HttpMethod) first;
                int index = ((Integer) second).intValue();
                method.getClass();
                return method.name().charAt(index);
            }
            case 8: {
                // Works as the step of a left fold that joins items with ", ". An empty
                // accumulator yields the item's toString, and any other accumulator gets a comma,
                // a space and the item appended. Folding A and then B from "" gives "A" and then
                // "A, B". An item whose toString is empty leaves the accumulator empty, so the
                // next item gets no leading separator.
                String prefix = (String) first;
                EventItem item = (EventItem) second;
                prefix.getClass();
                item.getClass();
                return prefix.length() == 0 ? item.toString() : prefix + ", " + item;
            }
            // ComposableSingletons$ButtonIconPreviewContentKt
            case 9: {
                // Like every composable case below, this reads the low two bits of the flags, and
                // only the value 2 marks the call as skippable. Flags 2 give dynamic false, while
                // flags 0 or 3 give true. shouldExecute weighs that together with bit 0. When it
                // returns false, the composer skips to the end of the current group and nothing is
                // emitted.
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                // Each traceEventStart is paired with a traceEventEnd after the body, and both
                // check isTraceInProgress. Any new work belongs between the pair so that the trace
                // section covers it.
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.common.designsystem.gallery.presentation.ui.components.content.button.ComposableSingletons$ButtonIconPreviewContentKt.lambda$827313495.<anonymous> (ButtonIconPreviewContent.kt:44)");
                }
                // Shows the loader with size L, style CONTRAST and no modifier. The trailing
                // integers are passed through unchanged and belong to the callee's parameter
                // handling.
                UiHelpers.showKubLoader(KubLoaderSize.L, KubLoaderStyle.CONTRAST, null, composer, 54, 4);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$ButtonPreviewContentKt
            case 10: {
                // Same body as kind 9 with a different trace label. The two loader calls are
                // separate, so a change here does not reach kind 9.
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.common.designsystem.gallery.presentation.ui.components.content.button.ComposableSingletons$ButtonPreviewContentKt.lambda$-2105783543.<anonymous> (ButtonPreviewContent.kt:51)");
                }
                UiHelpers.showKubLoader(KubLoaderSize.L, KubLoaderStyle.CONTRAST, null, composer, 54, 4);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$CardContainerKt
            case 11: {
                // Between its trace markers this body emits nothing, so after the skip check it
                // only records the trace section.
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.uikit.tv.views.videoview.ComposableSingletons$CardContainerKt.lambda$576872417.<anonymous> (CardContainer.kt:19)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$CardContainerKt (second lambda)
            case 12: {
                // Same empty body as kind 11 with its own trace label.
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.uikit.tv.views.videoview.ComposableSingletons$CardContainerKt.lambda$1045063787.<anonymous> (CardContainer.kt:20)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$DebugPanelScreenKt
            case 13: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.common.debugpanel.core.ComposableSingletons$DebugPanelScreenKt.lambda$660984639.<anonymous> (DebugPanelScreen.kt:227)");
                }
                // Reads the static cache first. Only while it is null is the arrow icon built and
                // stored, so later calls reuse the same ImageVector instance.
                ImageVector arrowBackIcon = UiHelpers5.cachedHolder;
                if (arrowBackIcon == null) {
                    // Default size and viewport are all 24 by 24, so the path coordinates below
                    // lie in a 24-unit grid. The boolean before the last argument is true here and
                    // false for the other two icons built in this method.
                    ImageVectorBuilder builder = new ImageVectorBuilder(
                            "AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f,
                            24.0f, 24.0f, 0L, 0, true, 96);
                    int color = ImageVectorDefaults.DEFAULT_BLEND;
                    SolidColor fill = new SolidColor(ColorKt.Color(0xFF000000L));
                    PathData path = new PathData((byte) 2);
                    // nodes is the same list object that the PathData holds in commands. Segments
                    // added through nodes.add therefore land in that one list, in call order,
                    // between the builder calls. The sequence of appends is the drawing order, so
                    // moving a step changes the shape.
                    ArrayList nodes = path.commands;
                    path.smoothQuadTo(20.0f, 11.0f);
                    nodes.add(new SingleCoordinateSegment(7.83f));
                    path.lineTo(5.59f, -5.59f);
                    path.moveTo(12.0f, 4.0f);
                    path.lineTo(-8.0f, 8.0f);
                    path.lineTo(8.0f, 8.0f);
                    path.lineTo(1.41f, -1.41f);
                    path.moveTo(7.83f, 13.0f);
                    nodes.add(new SingleCoordinateSegment(20.0f));
                    path.horizontalTo(-2.0f);
                    path.closePath();
                    // The node list, not the PathData object, is handed to the builder together
                    // with the opaque black fill.
                    ImageVectorBuilder.addPath(builder, nodes, fill);
                    arrowBackIcon = builder.build();
                    UiHelpers5.cachedHolder = arrowBackIcon;
                }
                // Constrains only the height, to 24, on the shared companion modifier.
                Modifier mod = SizeModifiers.height(companion, 24.0f);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.uikit.theme.<get-extendedColors> (ExtendedColors.kt:54)");
                }
                // Reads the ExtendedColors provided higher in the composition, so the icon colour
                // follows the surrounding theme. This read sits in its own trace section, nested
                // inside the lambda's section.
                ExtendedColors colors = (ExtendedColors) composer.consume(LocalExtendedColors.KEY);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                // Draws the cached icon with no content description and the theme's iconColor; the
                // trailing integers are passed through unchanged.
                IconKt.Icon(arrowBackIcon, (String) null, mod, colors.iconColor, composer, 432, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$DeeplinkPaymentFragmentKt
            case 14: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.tv.feature.paidsubscriptions.subs.presentation.deeplink.ComposableSingletons$DeeplinkPaymentFragmentKt.lambda$1010426114.<anonymous> (DeeplinkPaymentFragment.kt:32)");
                }
                // Draws a fullscreen loader with no modifier, true as the second argument and the
                // palette's loaderColor.
                CompatHelpers.tvFullscreenLoader(null, true, ColorPalette3.loaderColor, composer, 48, 1);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$LoadingFragmentKt
            case 15: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.tv.feature.subscription.payment.ComposableSingletons$LoadingFragmentKt.lambda$1722126949.<anonymous> (LoadingFragment.kt:27)");
                }
                // Unlike kind 14, this passes false and a zero colour, and its last integer
                // differs too. Which of these arguments take effect is up to tvFullscreenLoader.
                CompatHelpers.tvFullscreenLoader(null, false, 0L, composer, 0, 7);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$LoadingFragmentKt (second)
            case 16: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.tv.feature.subscription.payment.ComposableSingletons$LoadingFragmentKt.lambda$391409568.<anonymous> (LoadingFragment.kt:26)");
                }
                long color = ColorPalette3.loaderColor;
                // Fills all available space (fraction 1.0) with a circular indicator in
                // loaderColor. The remaining arguments are zeros or null, apart from the content
                // taken from ComposeUtils3.indicatorContent.
                CircularProgress.CircularProgressIndicator(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, color, 0L, 0.0f, 0.0f, ComposeUtils3.indicatorContent, composer, 12582918, 122);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$LoadingFragmentKt (third)
            case 17: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.tv.feature.subscription.payment.ComposableSingletons$LoadingFragmentKt.lambda$-1015329301.<anonymous> (LoadingFragment.kt:25)");
                }
                // Delegates the whole body to the shared loadingContent, so a change to that
                // content shows up wherever this kind is used.
                ComposableContentHost.Content(ComposeUtils3.loadingContent, composer, 6);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$PanelSearchBarKt
            case 18: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.common.debugpanel.core.devKit.ComposableSingletons$PanelSearchBarKt.lambda$-279549945.<anonymous> (PanelSearchBar.kt:103)");
                }
                // Same lazy cache pattern as kind 13, kept in ComposeUiHelpers.defaultInstance.
                // The first call builds the search icon, and later calls go straight to drawing.
                ImageVector searchIcon = ComposeUiHelpers.defaultInstance;
                if (searchIcon == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder(
                            "Filled.Search", 24.0f, 24.0f,
                            24.0f, 24.0f, 0L, 0, false, 96);
                    int color = ImageVectorDefaults.DEFAULT_BLEND;
                    SolidColor fill = new SolidColor(ColorKt.Color(0xFF000000L));
                    PathData path = new PathData((byte) 2);
                    ArrayList nodes = path.commands;
                    path.smoothQuadTo(15.5f, 14.0f);
                    path.verticalTo(-0.79f);
                    path.lineTo(-0.28f, -0.27f);
                    // CurveSegment objects added straight to nodes are mixed with builder calls,
                    // and both feed the single command list in order. Each of the two closePath
                    // calls ends the run of segments before it.
                    nodes.add(new CurveSegment(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f));
                    nodes.add(new CurveSegment(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f));
                    path.curveTo(3.0f, 5.91f, 3.0f, 9.5f);
                    path.curveTo(5.91f, 16.0f, 9.5f, 16.0f);
                    path.cubicTo(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                    path.lineTo(0.27f, 0.28f);
                    path.horizontalTo(0.79f);
                    path.lineTo(5.0f, 4.99f);
                    path.moveTo(20.49f, 19.0f);
                    path.lineTo(-4.99f, -5.0f);
                    path.closePath();
                    path.smoothQuadTo(9.5f, 14.0f);
                    nodes.add(new CurveSegment(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f));
                    path.curveTo(7.01f, 5.0f, 9.5f, 5.0f);
                    path.curveTo(14.0f, 7.01f, 14.0f, 9.5f);
                    path.curveTo(11.99f, 14.0f, 9.5f, 14.0f);
                    path.closePath();
                    ImageVectorBuilder.addPath(builder, nodes, fill);
                    searchIcon = builder.build();
                    ComposeUiHelpers.defaultInstance = searchIcon;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.uikit.theme.<get-extendedColors> (ExtendedColors.kt:54)");
                }
                ExtendedColors colors = (ExtendedColors) composer.consume(LocalExtendedColors.KEY);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                // Gives the icon the content description "AnalyticsSearchIcon" and no modifier,
                // tinted with the theme's iconColor.
                IconKt.Icon(searchIcon, "AnalyticsSearchIcon", null, colors.iconColor, composer, 48, 4);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$PanelSpinnerKt
            case 19: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.common.debugpanel.core.devKit.ComposableSingletons$PanelSpinnerKt.lambda$487968094.<anonymous> (PanelSpinner.kt:60)");
                }
                ImageVector dropdownIcon = CardRenderer.cachedIcon;
                if (dropdownIcon == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder(
                            "Outlined.ArrowDropDown", 24.0f, 24.0f,
                            24.0f, 24.0f, 0L, 0, false, 96);
                    int color = ImageVectorDefaults.DEFAULT_BLEND;
                    SolidColor fill = new SolidColor(ColorKt.Color(0xFF000000L));
                    // Builds its node list directly, as a new ArrayList with room for 32 entries
                    // and without PathData, and ends it with the shared ClosePathSegment instance.
                    ArrayList nodes = new ArrayList(32);
                    nodes.add(new SmoothQuadSegment(7.0f, 10.0f));
                    nodes.add(new LineSegment(5.0f, 5.0f));
                    nodes.add(new LineSegment(5.0f, -5.0f));
                    nodes.add(new SingleCoordinateSegment(7.0f));
                    nodes.add(ClosePathSegment.INSTANCE);
                    ImageVectorBuilder.addPath(builder, nodes, fill);
                    dropdownIcon = builder.build();
                    CardRenderer.cachedIcon = dropdownIcon;
                }
                // Passes 0L as the colour argument instead of a theme colour; unlike kinds 13 and
                // 18, this body reads no ExtendedColors.
                IconFactory.Icon(dropdownIcon, null, 0L, composer, 48, 12);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$RichErrorOutlinedTextFieldKt
            case 20: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.uikit.view.textfield.ComposableSingletons$RichErrorOutlinedTextFieldKt.lambda$-242651331.<anonymous> (RichErrorOutlinedTextField.kt:381)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$RtLoaderCardsKt
            case 21: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.common.designsystem.stock.components.contentLoader.ComposableSingletons$RtLoaderCardsKt.lambda$-1805773830.<anonymous> (RtLoaderCards.kt:167)");
                }
                // Renders one loader card with zero for both leading arguments.
                SharedUiKt.loaderCard(0, 0, composer, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$RtLoaderListKt (first)
            case 22: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.common.designsystem.stock.components.contentLoader.ComposableSingletons$RtLoaderListKt.lambda$423706465.<anonymous> (RtLoaderList.kt:120)");
                }
                // Kinds 22 and 23 make the same loaderListItem call and differ only in their trace
                // labels.
                ComposeUtils4.loaderListItem(0, 0, composer, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$RtLoaderListKt (second)
            case 23: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.common.designsystem.stock.components.contentLoader.ComposableSingletons$RtLoaderListKt.lambda$-1849947715.<anonymous> (RtLoaderList.kt:149)");
                }
                ComposeUtils4.loaderListItem(0, 0, composer, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // ComposableSingletons$SafeModeButtonKt
            case 24: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "com.example.videoapp.uikit.tv.views.ComposableSingletons$SafeModeButtonKt.lambda$1595282610.<anonymous> (SafeModeButton.kt:130)");
                }
                // A 24 by 24 box whose modifier comes from EnumEntriesFactory.applyDensity, given
                // the size, the palette's backgroundColor and DpUtils.defaultShape. No content is
                // passed to the box.
                BoxKt.Box(EnumEntriesFactory.applyDensity(SizeModifiers.size(companion, 24.0f),
                        ColorPalette3.backgroundColor, DpUtils.defaultShape), composer, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // Scaffold ComposableSingletons (first)
            case 25: {
                // Kinds 25 to 28 and the default share this shape: after the skip check only the
                // trace markers run, each with its own label.
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$866784315.<anonymous> (Scaffold.kt:181)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // Scaffold ComposableSingletons (second)
            case 26: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$1714259275.<anonymous> (Scaffold.kt:182)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // Scaffold ComposableSingletons (third)
            case 27: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$-1406416085.<anonymous> (Scaffold.kt:184)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // Scaffold ComposableSingletons (fourth)
            case 28: {
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$566090785.<anonymous> (Scaffold.kt:307)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
            // Scaffold ComposableSingletons (fifth)
            default: {
                // Reached for every kind above 28 and for negative kinds, since the byte is
                // signed. It runs the same empty body as kinds 25 to 28.
                ComposerImpl composer = (ComposerImpl) first;
                int flags = ((Integer) second).intValue();
                boolean dynamic = (flags & 3) != 2;
                if (!composer.shouldExecute(dynamic, flags & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$-1624772335.<anonymous> (Scaffold.kt:308)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                break;
            }
        }
        // Result for every composable kind, whether its body ran or was skipped; kinds 0 to 8 have
        // already returned.
        return Unit.INSTANCE;
    }

    /**
     * The int argument is discarded and only kind is stored, so this yields the same object as the
     * one-argument constructor.
     */
    public LambdaDispatcher(int ignored, byte kind) {
        this.kind = kind;
    }
}
