/*
 * Supplies the selectable subtitle entries for a player menu. When the player has no video or
 * audio track group, it returns an empty list. Otherwise it takes the first SubtitlePlugin from
 * the player's plugin registry and asks it for tracks. While the cast player is initialized, it
 * offers only a single "none" track instead. Each track becomes a SelectableItem with its display
 * text and its selected state.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import androidx.media3.common.Tracks;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.renritec.player.core.PlaybackProvider;

public final class SubtitleTrackSupplier implements Function0
{
    public final PlayerState player;
    
    public final ru.renritec.core.ResourcesProvider resources;
    
    public SubtitleTrackSupplier(final PlayerState player, final ru.renritec.core.ResourcesProvider resources) {
        this.player = player;
        this.resources = resources;
    }
    
    @Override
    public final List invoke() {
        final PlayerState player = this.player;
        final AbstractImmutableList groups = player.getTracks().groups;
        if (!groups.isEmpty()) {
            final Iterator iterator = ((Iterable)groups).iterator();
            while (iterator.hasNext()) {
                final Tracks.Group trackGroupInfo = (Tracks.Group)iterator.next();
                // Groups of other types are skipped. The first video or audio group reaches a
                // return inside this loop, so later groups are never examined.
                if (trackGroupInfo.getType() != MediaType.Video.getMedia3Type() && trackGroupInfo.getType() != MediaType.Audio.getMedia3Type()) {
                    continue;
                }
                // look up the first attached subtitle plugin
                final Iterator pluginIterator = player.pluginRegistry.plugins.iterator();
                PlayerAwareComponent candidate = null;
                Object found;
                // Stops at the first SubtitlePlugin. If the plugins run out first, found holds the
                // last plugin visited, or null when there are none, and the check below turns that
                // into null.
                while (true) {
                    found = candidate;
                    if (!pluginIterator.hasNext()) {
                        break;
                    }
                    final Object next = pluginIterator.next();
                    found = next;
                    if ((candidate = (PlayerAwareComponent)next) instanceof SubtitlePlugin) {
                        break;
                    }
                }
                if (!(found instanceof SubtitlePlugin)) {
                    found = null;
                }
                candidate = (PlayerAwareComponent)found;
                final SubtitlePlugin subtitlePlugin = (SubtitlePlugin)candidate;
                if (subtitlePlugin != null) {
                    // Reads the current player info snapshot from the plugin player's info flow.
                    final PlaybackProvider.PlayerInfo playerInfo = (PlaybackProvider.PlayerInfo)kotlinx.coroutines.flow.FlowKt.asStateFlow(subtitlePlugin.getPlayer().playerInfoFlow).getValue();
                    Iterable tracks;
                    // Only the cast player in the Initialized state triggers the single
                    // SUBTITLES_NONE_CODE entry. Any other player or state uses the plugin's track
                    // factory.
                    if (playerInfo != null && Objects2.equal(playerInfo.id, "CAST_PLAYER") && playerInfo.state == InitializationState.Initialized) {
                        tracks = (Iterable)DelayHelper2.singletonList(new SubtitleTrack3(-12390123, "SUBTITLES_NONE_CODE", null, 0, null, false, 120));
                    }
                    else {
                        tracks = (Iterable)subtitlePlugin.trackFactory.create(subtitlePlugin.getPlayer().getTracks(), subtitlePlugin.getPlayer().getTrackSelectionParameters());
                    }
                    final Iterable iterable = tracks;
                    // Presized through CollectionUtils2.sizeOrDefault, falling back to 10.
                    final ArrayList list = new ArrayList<Object>(CollectionUtils2.sizeOrDefault(iterable, 10));
                    final Iterator trackIterator = iterable.iterator();
                    while (trackIterator.hasNext()) {
                        final SubtitleTrack3 subtitleTrack3 = (SubtitleTrack3)trackIterator.next();
                        String string;
                        // The disabled option shows a resource string. Other tracks show their
                        // label, or an empty string when the label is null.
                        if (!subtitleTrack3.isDisabledOption()) {
                            final String label = subtitleTrack3.getLabel();
                            if (label == null) {
                                string = "";
                            }
                            else {
                                string = label;
                            }
                        }
                        else {
                            string = this.resources.getString(2131953452);
                        }
                        // The track itself travels inside the item, together with its selected
                        // flag.
                        list.add(new SelectableItem(null, string, subtitleTrack3.isTrackSelected(), null, subtitleTrack3, 181));
                    }
                    return list;
                }
                // Reached only when no SubtitlePlugin is attached. The message names the plugin
                // class.
                MultiAdapter.throwIllegalStateMessage(HashUtils.concatClassName(SubtitlePlugin.class, " plugin not attached to the player"));
                return null;
            }
        }
        return (List)CollectionsKt.emptyList();
    }
}
