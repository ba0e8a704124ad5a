/*
 * Packs one of two deferred actions into a Function0, chosen by kind: kind 0 looks up a value for
 * one element of a list, and kind 1 handles a tap on a recommended video in a playlist. Each
 * constructor fixes kind, and invoke casts source and items back to the types that constructor
 * received, so the fields are only meaningful together with kind. Kind 1 first finds the tapped
 * item, then may send an analytics click event, then always navigates to the video.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.renritec.analytics.core.ContentType;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.media3.common.util.Assertions;
import kotlin.Pair;
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState;

public final class ContentPositionTask implements Function0 {

    /**
     * Selects the branch in invoke: 0 for the list lookup built by the second constructor, and any
     * other value for the playlist tap built by the first.
     */
    public final byte kind;
    public final Object source;
    public final int index;
    public final Object items;

    public ContentPositionTask(PlaylistState state, int index, VideoViewData videoData) {
        this.kind = (byte) 1;
        this.source = state;
        this.index = index;
        this.items = videoData;
    }

    public ContentPositionTask(s3d holder, ArrayList annotations, int index) {
        this.kind = (byte) 0;
        this.source = holder;
        this.items = annotations;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        switch (this.kind) {
            case 0: {
                s3d holder = (s3d) this.source;
                k4 param = (k4) ((ArrayList) this.items).get(this.index);
                
                // The incoming usage is kept when c is unset or the usage is
                // TYPE_PARAMETER_BOUNDS; in every other case the lookup key is forced to TYPE_USE.
                boolean isImplicit = param.c == null;
                wb0 incomingUsage = holder.d;
                boolean wasBoundsParam = incomingUsage == wb0.TYPE_PARAMETER_BOUNDS;
                
                wb0 effectiveUsage = (isImplicit || wasBoundsParam) ? incomingUsage : wb0.TYPE_USE;
                
                ik6 valueMapHolder = param.b;
                // Without b the result stays null; otherwise it is whatever a maps to for the
                // chosen usage, which may itself be null.
                if (valueMapHolder != null) {
                    result = (kj6) valueMapHolder.a.get(effectiveUsage);
                }
                return result;
            }
            default: {
                PlaylistState state = (PlaylistState) this.source;
                
                int opIndex = this.index;
                // The item at the stored position is tried first; getOrNull yields null for an
                // out-of-range index, and only then is the list scanned for the first item for
                // which jh6.g(item.id, videoId) holds.
                RecommendationItem targetItem = (RecommendationItem) kotlin.collections.CollectionsKt.getOrNull((List) state.items, opIndex);
                
                if (targetItem == null) {
                    Iterator iterator = ((Iterable) state.items).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            // An empty list, or one where no item passes the check, ends here with
                            // this message.
                            ExceptionThrower.throwNoSuchElement("Collection contains no element matching the predicate.");
                            return result;
                        }
                        Object element = iterator.next();
                        RecommendationItem item = (RecommendationItem) element;
                        VideoViewData vData = (VideoViewData) this.items;
                        if (jh6.g(item.id, vData.videoId)) {
                            targetItem = item;
                            break;
                        }
                    }
                }
                
                ListItemRef ref = state.ref;
                String idStr = ref.contentId;
                
                // The analytics event is sent only when the list reference has a content id; the
                // navigation below runs either way.
                if (idStr != null) {
                    EventDispatcher disp = ref.dispatcher;
                    
                    String finalVideoId = targetItem.id;
                    
                    ContentTypeCompanion compHelper = ContentType.Companion;
                    String authorId = targetItem.authorId;
                    String originType = targetItem.originType;
                    Boolean liveFlag = targetItem.liveFlag;
                    Boolean otherFlag = targetItem.otherFlag;
                    
                    compHelper.getClass();
                    ContentType resolvedType = ContentTypeCompanion.resolveType(liveFlag, otherFlag, authorId, originType);
                    
                    // Positions are reported 1-based: the item at index 2 is sent as
                    // content_in_list_position 3.
                    int position = opIndex + 1;
                    
                    // The path is built from the list's content id, not the video id: with content
                    // id "abc", a LIVE item gives "/live/video/abc" and any other type, including
                    // null, gives "/video/abc".
                    String pathBase = (resolvedType == ContentType.LIVE) ? "/live/video/" : "/video/";
                    String locationPath = pathBase.concat(idStr);
                    
                    Pair[] analyticsArray = new Pair[3];
                    Pair p1 = new Pair("content_in_list_position", Integer.valueOf(position));
                    // A null resolved type is sent as a null content_type value rather than being
                    // left out of the array.
                    String typeStringVal = resolvedType != null ? resolvedType.getParamValue() : null;
                    Pair p2 = new Pair("content_type", typeStringVal);
                    Pair p3 = new Pair("content_id", finalVideoId);
                    
                    analyticsArray[0] = p1;
                    analyticsArray[1] = p2;
                    analyticsArray[2] = p3;
                    
                    AnalyticsEvent3 event = new AnalyticsEvent3(
                        null,
                        "element_click",
                        "event",
                        "content",
                        "video",
                        "video_rekomendacii",
                        locationPath,
                        analyticsArray
                    );
                    disp.dispatch(event);
                }
                
                AnalyticsTracker tracker = state.tracker;
                ItemKey targetKey = targetItem.key;
                NavArgs args = new NavArgs();
                
                // The tracker must be a CommunicationsViewModel or this cast throws
                // ClassCastException; its featureFlags field supplies the navigator.
                CommunicationsViewModel commsVM = (CommunicationsViewModel) tracker;
                
                Navigator nav = commsVM.featureFlags;
                NavOptions navOpts = new NavOptions(args, null, 6);
                String key2 = targetKey.contentId;
                
                // The destination is a one-element list holding a VideoItem built from the key's
                // content id, with every other argument null.
                VideoItem videoItem = new VideoItem(key2, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 134217726);
                List list = kotlin.collections.CollectionsKt.listOf(videoItem);
                // The section comes from the chosen item's own key, so an item found by the id
                // fallback navigates with its own section.
                Navigator.navigate(nav, list, navOpts, null, targetKey.section, 32);
                
                result = Unit.INSTANCE;
                return result;
            }
        }
    }
}
