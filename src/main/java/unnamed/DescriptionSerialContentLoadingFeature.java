/*
 * A loading placeholder feature: it has nothing to start or preload, and its widget only draws the
 * shared loading content inside a restartable Compose group. The restart group opened in
 * FeatureWidget is closed by endRestartGroup on both the drawn path and the skipped path.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
/**
 * Feature shown while serial content is loading.
 */
public final class DescriptionSerialContentLoadingFeature implements FeatureContract {
    /**
     * Single shared instance; the class holds no state.
     */
    public static final DescriptionSerialContentLoadingFeature INSTANCE = new DescriptionSerialContentLoadingFeature();

    @Override
    public final Object onStart(kotlin.coroutines.Continuation continuation) {
        // There is nothing to start, so kotlin.Unit.INSTANCE is returned at once.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object preload(DescriptionParameters descriptionParameters, ParamsContinuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void FeatureWidget(Combinable modifier, OneArgFunction options, OneArgFunction onViewCreated, androidx.compose.runtime.Composer composer, int changed) {
        // Null arguments throw here through getClass before any group is opened.
        modifier.getClass();
        options.getClass();
        onViewCreated.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1340046867);
        // The body runs only when shouldExecute allows it for bit 1 of changed; otherwise the
        // group is skipped to its end.
        if (composerImpl.shouldExecute((1 & changed) != 0, 1 & changed)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoading.FeatureWidget (DescriptionFeatureSerialContentLoading.kt:28)");
            }
            LoadingComposables.loadingContent(null, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            // Set only when endRestartGroup returns a scope; the update keeps this feature and all
            // four call arguments.
            scopeUpdate.onUpdate = new WidgetRefresh(this, modifier, options, onViewCreated, changed, (byte) 9);
        }
    }

    @Override
    public final String getFeatureName() {
        return "FeatureSerialContentLoading";
    }

    @Override
    public final boolean isVisible() {
        return true;
    }
}
