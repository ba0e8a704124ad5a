/*
 * Composable content for a QR payment screen. It shows either a loading indicator or a full-size
 * layout node holding a padded product info panel and an action panel with texts and two
 * callbacks. All inputs are captured at construction and read on each invocation. The composer
 * decides whether the body runs or is skipped to the group end.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.FillElement;

public final class QrPayContent implements SuspendFunction2 {
    public final boolean $isLoading;

    public final ReadOnlyList $iconPainter;
    public final String $primaryText;
    public final String $qrIconDescription;
    public final String $secondaryText;
    public final String $tertiaryText;

    public final String $actionLabel;
    public final String $supportText;
    public final NoArgAction $onAction;
    public final NoArgAction $onCancel;

    public QrPayContent(boolean z, String str2, ReadOnlyList iconPainter, String primaryText, String secondaryText, String tertiaryText, String actionLabel, String supportText, NoArgAction onAction, NoArgAction onCancel) {
        this.$isLoading = z;
        this.$qrIconDescription = str2;
        this.$iconPainter = iconPainter;
        this.$primaryText = primaryText;
        this.$secondaryText = secondaryText;
        this.$tertiaryText = tertiaryText;
        this.$actionLabel = actionLabel;
        this.$supportText = supportText;
        this.$onAction = onAction;
        this.$onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer2 = (Composer2) obj;
        int iIntValue = (Integer) obj2;
        ComposerImpl composer = (ComposerImpl) composer2;
        // Runs the body only when the composer accepts the change flags derived from the second
        // argument; otherwise it skips to the group end and emits nothing.
        if (composer.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("com.example.tv.feature.payment.pay.base.QrPayContentV2.<anonymous> (QrPayv2.kt:51)");
            }
            if (this.$isLoading) {
                // The loading and content branches use distinct replace-group keys so their slots
                // stay apart, and switching branch replaces the group instead of reusing it.
                composer.startReplaceGroup(896970432);
                CompatHelpers.loadingIndicator(null, false, 0L, composer, 0, 7);
                composer.endGroup(false);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            } else {
                composer.startReplaceGroup(897038663);
                // The content branch's group is closed at once, so the layout node below is
                // emitted after that group rather than inside it.
                composer.endGroup(false);
                FillElement fillElement = androidx.compose.foundation.layout.b.c;
                LayoutPolicy policy = LayoutPolicies.create(Arrangements.DEFAULT, AttributeUtils.LEADING_OFFSET, composer, 0);
                int keyHash = ComposerKeys.currentKeyHash(composer);
                CompositionLocals locals = composer.currentLocals();
                Combinable modifier = CoroutineLauncher.materialize(composer, fillElement);
                DefaultsHolder2.Companion.getClass();
                StaticLocalDefault staticLocalDefault = NodeOps.CONSTRUCTOR;
                composer.startNode();
                // A new node is created while the composer is inserting; otherwise the existing
                // node is reused.
                if (composer.inserting) {
                    composer.createNode(staticLocalDefault);
                } else {
                    composer.useNode();
                }
                AnimationSpecs2.update(composer, NodeOps.SET_POLICY, policy);
                AnimationSpecs2.update(composer, NodeOps.SET_LOCALS, locals);
                NodeSetter keyHashSetter = NodeOps.SET_KEY_HASH;
                // The key hash is applied only on insertion or when the remembered value differs
                // from the current hash, which avoids repeating the update.
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                    StringBuilders.applyKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                AnimationSpecs2.update(composer, NodeOps.SET_MODIFIER, modifier);
                // Padding of 32 on three sides and 0 on one.
                Combinable paddedModifier = PaddingModifiers.padding(Modifier.Companion, 32, 32, 0, 32);
                String str = this.$qrIconDescription;
                ReadOnlyList icon = this.$iconPainter;
                ProductInfoPanelWidgetKt.show(paddedModifier, str, icon, this.$primaryText, composer, 0);
                Filter.show(Modifier.Companion, this.$secondaryText, this.$tertiaryText, this.$actionLabel, this.$supportText, this.$onAction, this.$onCancel, composer, 6);
                // Ends the node group opened by startNode. Tracing ends in both branches, so every
                // traced start is closed.
                composer.endGroup(true);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
