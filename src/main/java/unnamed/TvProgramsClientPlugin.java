/*
 * Player plugin that shows the current video id as the title of a TV programs screen. setPlayer
 * registers the plugin as a Player listener. On each media item transition it asks the first
 * RenritecContentSource among the player's plugins for its current source and writes that item's
 * video id into titleState. TvProgramsScreen reads titleState during composition, so Compose
 * recomposes the screen whenever a new id is written.
 */
package unnamed;

import ru.renritec.player.mediasession.MediaSessionPlayer;

import androidx.compose.ui.Modifier;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.focus.FocusState;
import ru.renritec.player.plugin.renritec.video.RenritecContent;
import ru.renritec.player.plugin.renritec.video.RenritecContentSource;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Iterator;
import kotlin.Unit;

public final class TvProgramsClientPlugin extends PlayerAwareComponent implements Player.Listener {
    public final SynchronizedLazy contentState;

    public final MutableState titleState;

    public TvProgramsClientPlugin() {
        // The lookup goes through contentState, so a RenritecContentSource plugin must be attached
        // before the first transition reaches onMediaItemTransition, or that call throws
        // IllegalStateException.
        this.contentState = new SynchronizedLazy((NoArgAction) () -> {
            // moved from unnamed/MultiTask.java (left out), case 9: the first RenritecContentSource
            // among the plugins; its absence is reported through throwIllegalStateMessage.
            Iterator it = getPlayer3().getPlugins().iterator();
            Object next;
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (!(next instanceof RenritecContentSource));
            RenritecContentSource contentSource = (RenritecContentSource) (!(next instanceof RenritecContentSource) ? null : next);
            if (contentSource == null) {
                throw new IllegalStateException(HashUtils.concatClassName(RenritecContentSource.class,
                        " plugin not attached to the player"));
            }
            return contentSource;
        });
        this.titleState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        RenritecContent content = (RenritecContent) ((RenritecContentSource) this.contentState.getValue()).getCurrentSource();
        // String.valueOf turns a missing content or a missing id into the text null rather than
        // leaving the old title in place.
        String videoId = String.valueOf(content != null ? content.getVideoId() : null);

        MutableState titleState = this.titleState;
        ((MutableState) titleState).setValue(videoId);
    }

    @Override
    public final void setPlayer(MediaSessionPlayer playerState) {
        playerState.getPlayer().addListener(this);
    }

    public final void TvProgramsScreen(Modifier modifier, Composer composer, int changed) {

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1575594809);
        // dirty is changed with 6 always added, plus 32 when this plugin differs from the last
        // composition or 16 when it does not. The body is skipped only when (dirty & 19) equals 18
        // and shouldExecute agrees.
        int dirty = changed | 6;
        int selfChanged;
        if (composerImpl.changed(this)) {
            selfChanged = 32;
        } else {
            selfChanged = 16;
        }
        dirty |= selfChanged;

        if (composerImpl.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.plugin.TvProgramsClientPlugin.TvProgramsScreen (TvProgramsClientPlugin.kt:40)");
            }

            MutableState titleState = this.titleState;
            // Reading the value here subscribes this restart group to titleState, so setValue in
            // onMediaItemTransition schedules a recomposition.
            String title = (String) ((MutableState) titleState).getValue();

            Modifier.Companion companion = Modifier.Companion;
            ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.TvProgramScreenKt.TvProgramScreen(companion, title, composerImpl, 0);

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // The screen receives Modifier.Companion, and this value is also what the restart
            // lambda passes back in after the body runs.
            modifier = companion;
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final Modifier restartModifier = modifier;
            // moved from unnamed/ComposableLambda.java (left out), case 24
            scope.updateScope((composer2, ignored) -> {
                // Adding bit 1 to changed makes the restarted call execute its body rather than
                // skip it.
                TvProgramsScreen(restartModifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

}
