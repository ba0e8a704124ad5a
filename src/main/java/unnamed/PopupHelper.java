/*
 * Places Compose content in a popup managed by a PopupLayout, and tests whether a View's window is
 * marked secure. Two composition locals built in the static block supply the popup's tag string
 * and a boolean flag. Popup reads these together with the View, density and layout direction.
 * Popup creates one PopupLayout per call site, remembers it across recompositions, and drives it
 * through remembered effect objects that are rebuilt only when their inputs change. It then emits
 * a layout node whose measure policy and global-position callback are bound to that PopupLayout,
 * and it registers a restart lambda that repeats the call with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.UUID;

public abstract class PopupHelper {
    /**
     * Built from ValueProvider.TAG and ValueProvider.FLAG. Popup reads the first as the popup's
     * String tag and the second as a Boolean that it passes to PopupLayout.
     */
    public static final ComposeStateFactory tagLocal;
    public static final ComposeStateFactory flagLocal;

    static {
        ValueProvider valueProvider = ValueProvider.TAG;
        ComposeStateFactory tagFactory = new ComposeStateFactory(valueProvider, (byte) 0);
        tagLocal = tagFactory;
        ValueProvider valueProvider2 = ValueProvider.FLAG;
        ComposeStateFactory flagFactory = new ComposeStateFactory(valueProvider2, (byte) 0);
        flagLocal = flagFactory;
    }

    /**
     * i holds the caller's change bits, three per parameter starting at bit 1: positionProvider
     * uses mask 6, onDismissRequest 48, properties 384 and content 3072. In each slot the lower
     * bit means unchanged and the higher bit means changed. i2 marks parameters left at their
     * defaults: bit 2 for onDismissRequest and bit 4 for properties.
     */
    public static final void Popup(SizeCalculator positionProvider, NoArgAction onDismissRequest, WindowFlagsKey properties, SuspendFunction2 content, Composer2 composer, int i, int i2) {
        int i3;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The group key stays fixed so the composer can match this call with its earlier
        // composition.
        composerImpl.startRestartGroup(-1772091631);
        // The composer compares an argument itself only when the caller left that slot empty;
        // otherwise the caller's bits are kept.
        if ((i & 6) == 0) {
            if (composerImpl.changed(positionProvider)) {
                i3 = 4;
            } else {
                i3 = 2;
            }
            i3 |= i;
        } else {
            i3 = i;
        }
        int dismissDefault = i2 & 2;
        NoArgAction onDismiss = onDismissRequest;
        if (dismissDefault != 0) {
            // A defaulted argument gets both bits (48). The skip test, which masks only 16, reads
            // this as unchanged, and the later (i3 & 112) == 32 checks never read it as changed.
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerImpl.changedInstance(onDismissRequest) ? 32 : 16;
        }
        int propertiesDefault = i2 & 4;
        WindowFlagsKey popupProperties = properties;
        if (propertiesDefault != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composerImpl.changed(properties) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composerImpl.changedInstance(content) ? 2048 : 1024;
        }
        // The body is skipped when bit 0 is clear and every parameter carries its unchanged bit.
        // For example, 2 | 16 | 128 | 1024 = 1170 matches and skips, while a changed
        // positionProvider gives 4 | 16 | 128 | 1024, which masks to 1168 and runs.
        if (!composerImpl.shouldExecute(i3 & 1, (i3 & 1171) != 1170)) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults are resolved only on the executed path. The restart lambda also receives
            // i2, so a later restart resolves them again.
            if (dismissDefault != 0) {
                onDismiss = null;
            }
            if (propertiesDefault != 0) {
                popupProperties = new WindowFlagsKey(false, SecureFlagPolicy.Inherit, true, 0);
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.ui.window.Popup (AndroidPopup.android.kt:417)");
            }
            View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.f);
            DensityConverter density = (DensityConverter) composerImpl.consume(CompositionLocalsHolder.localDensity);
            String str = (String) composerImpl.consume(PopupHelper.tagLocal);
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsHolder.localLayoutDirection);
            androidx.compose.runtime.c compositionContext = AttributeUtils.rememberCompositionContext(composerImpl);
            FocusState currentContent = androidx.compose.runtime.j.f(content, composerImpl);
            Object[] objArr = new Object[0];
            // The factory lambda is remembered once and passed to rememberSaveableKey with no keys
            // (an empty array). The result is cast to the UUID handed to PopupLayout.
            Object remembered = composerImpl.rememberedValue();
            Object composerEmpty = Composer.Companion.getEmpty();
            if (remembered == composerEmpty) {
                remembered = ValueProvider.UUID_PROVIDER;
                composerImpl.updateRememberedValue(remembered);
            }
            UUID uuid = (UUID) ComposeUiHelpers.rememberSaveableKey(objArr, (NoArgAction) remembered, composerImpl, 48);
            boolean booleanValue = ((Boolean) composerImpl.consume(PopupHelper.flagLocal)).booleanValue();
            Object remembered2 = composerImpl.rememberedValue();
            // The PopupLayout and its content are created only on the first composition of this
            // call site and reused afterwards. It keeps the arguments from that first pass, and
            // later values reach it only through the effect objects built below.
            if (remembered2 == composerEmpty) {
                PopupLayout newPopupLayout = new PopupLayout(onDismiss, popupProperties, str, view, density, positionProvider, uuid, booleanValue);
                PopupContentHolder contentHolder = new PopupContentHolder(newPopupLayout, currentContent);
                newPopupLayout.setContent(compositionContext, new ComposableLambdaImpl(-297523940, true, contentHolder));
                composerImpl.updateRememberedValue(newPopupLayout);
                remembered2 = newPopupLayout;
            }
            PopupLayout popupLayout = (PopupLayout) remembered2;
            // The dismiss effect object is rebuilt when any of these change: the layout instance,
            // onDismiss (bits 112 equal 32), properties (bits 896 equal 256), the tag, or the
            // layout direction ordinal. Otherwise the remembered instance goes to disposableEffect
            // again.
            boolean h2 = composerImpl.changedInstance(popupLayout) | (i3 & 112) == 32 | ((i3 & 896) == 256) | composerImpl.changed(str) | composerImpl.changedInt(layoutDirection.ordinal());
            Object remembered3 = composerImpl.rememberedValue();
            if (h2 || remembered3 == composerEmpty) {
                remembered3 = new PopupDismiss(popupLayout, onDismiss, popupProperties, str, layoutDirection);
                composerImpl.updateRememberedValue(remembered3);
            }
            HeadersUtils.disposableEffect(popupLayout, (OneArgFunction) remembered3, composerImpl);
            // The same keys decide whether a new PopupShow is built before it is handed to
            // sideEffect.
            boolean h3 = composerImpl.changedInstance(popupLayout) | (i3 & 112) == 32 | ((i3 & 896) == 256) | composerImpl.changed(str) | composerImpl.changedInt(layoutDirection.ordinal());
            Object remembered4 = composerImpl.rememberedValue();
            if (h3 || remembered4 == composerEmpty) {
                remembered4 = new PopupShow(popupLayout, onDismiss, popupProperties, str, layoutDirection);
                composerImpl.updateRememberedValue(remembered4);
            }
            HeadersUtils.sideEffect((NoArgAction) remembered4, composerImpl);
            // This object is keyed only on the layout instance and positionProvider (bits 14 equal
            // 4), and its disposableEffect is keyed on positionProvider.
            boolean h4 = composerImpl.changedInstance(popupLayout) | ((i3 & 14) == 4);
            Object remembered5 = composerImpl.rememberedValue();
            if (h4 || remembered5 == composerEmpty) {
                remembered5 = new PopupPositionFunction(popupLayout, positionProvider);
                composerImpl.updateRememberedValue(remembered5);
            }
            HeadersUtils.disposableEffect(positionProvider, (OneArgFunction) remembered5, composerImpl);
            // The tracker is keyed only on the layout instance, and launchedEffect also receives
            // popupLayout as its key.
            boolean h5 = composerImpl.changedInstance(popupLayout);
            Object remembered6 = composerImpl.rememberedValue();
            if (h5 || remembered6 == composerEmpty) {
                remembered6 = new PopupPositionTracker(popupLayout, null);
                composerImpl.updateRememberedValue(remembered6);
            }
            HeadersUtils.launchedEffect(composerImpl, (SuspendFunction2) remembered6, popupLayout);
            boolean h6 = composerImpl.changedInstance(popupLayout);
            Object remembered7 = composerImpl.rememberedValue();
            if (h6 || remembered7 == composerEmpty) {
                remembered7 = new PopupLayoutCallback(popupLayout);
                composerImpl.updateRememberedValue(remembered7);
            }
            OneArgFunction positionCallback = (OneArgFunction) remembered7;
            // onGloballyPositioned feeds this node's layout coordinates to PopupLayoutCallback,
            // which is bound to the same PopupLayout.
            Modifier modifier = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(Modifier.Companion, positionCallback);
            boolean z = composerImpl.changedInstance(popupLayout);
            boolean zo = composerImpl.changedInt(layoutDirection.ordinal());
            Object remembered8 = composerImpl.rememberedValue();
            // The measure policy is rebuilt when the layout instance or the layout direction
            // ordinal changes.
            if (z || zo || remembered8 == composerEmpty) {
                remembered8 = new PopupLambda(popupLayout, layoutDirection, (byte) 0);
                composerImpl.updateRememberedValue(remembered8);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) remembered8;
            // The long composite key hash is folded to an int with Long.hashCode before it is
            // stored on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0));
            RecomposeState localMap = composerImpl.currentCompositionLocalMap();
            Modifier materializedModifier = CoroutineLauncher.applyModifier(composerImpl, modifier);
            LayoutNodeSpec.COMPANION.getClass();
            StaticLocalDefault constructor = ComposeNodeDefaults.CONSTRUCT_ACTION;
            composerImpl.startReusableNode();
            // On first insertion the node is created with the constructor action. On later
            // compositions the existing node is reused and only its properties are updated.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // Pushes the measure policy, the current composition-local map, the key hash, the
            // default for SET_COMPOSITING_STRATEGY and the materialized modifier into the node
            // before it is closed.
            AnimationSpecs2.set(composerImpl, ComposeNodeDefaults.SET_MEASURE_POLICY, measurePolicy);
            AnimationSpecs2.set(composerImpl, ComposeNodeDefaults.SET_DENSITY, localMap);
            Integer keyHash = compositeKeyHash;
            AnimationSpecs2.set(composerImpl, ComposeNodeDefaults.SET_COMPOSITE_KEYS, keyHash);
            AnimationSpecs2.setDefault(composerImpl, ComposeNodeDefaults.SET_COMPOSITING_STRATEGY);
            AnimationSpecs2.set(composerImpl, ComposeNodeDefaults.SET_LAYOUT_DIRECTION, materializedModifier);
            composerImpl.endNode(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        // When a scope is returned, PopupUpdate is installed to run Popup again with the same
        // arguments and the original i and i2.
        ScopeUpdate scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PopupUpdate(positionProvider, onDismiss, popupProperties, content, i, i2);
        }
    }

    /**
     * Returns true only when the root view's layout params are WindowManager.LayoutParams with
     * FLAG_SECURE (8192) set. Any other params type, or null params, gives false.
     */
    public static final boolean isSecureWindow(View view) {
        ViewGroup.LayoutParams layoutParams = view.getRootView().getLayoutParams();
        WindowManager.LayoutParams layoutParams2 = null;
        if (layoutParams instanceof WindowManager.LayoutParams) {
            layoutParams2 = (WindowManager.LayoutParams) layoutParams;
        }
        if (layoutParams2 == null || (layoutParams2.flags & 8192) == 0) {
            return false;
        }
        return true;
    }
}
