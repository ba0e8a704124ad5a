/*
 * Supplies widget state as a StateFlow and a default FeatureWidget composable. The default
 * null-checks its three arguments, then opens and closes a replace group keyed by a fixed integer.
 * Trace start and end markers are emitted only while tracing is in progress.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
public interface FeatureWidgetHolder extends FeatureContract {
    kotlinx.coroutines.flow.StateFlow getWidgetState();

    @Override
    default void FeatureWidget(Combinable modifier, OneArgFunction content, OneArgFunction footerBlock, androidx.compose.runtime.Composer composer, int changed) {
        modifier.getClass();
        content.getClass();
        footerBlock.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-2134453414);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidgetHolder.FeatureWidget (DescriptionPluginFeatureWidgetHolder.kt:19)");
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        composerImpl.endReplaceGroup();
    }
}
