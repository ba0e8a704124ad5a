/*
 * A three-argument Kotlin function whose job depends on kind: kind 0 null-checks its arguments and
 * returns Unit, kind 1 returns null, and any other kind turns the video track groups, selection
 * parameters and previous position into a list of quality options. That list always begins with an
 * "auto" entry, followed by the supported tracks, one per height with a positive value, in the
 * order of SortComparator 20. If no video type is present at all, an empty list is returned with
 * no auto entry.
 */
package unnamed;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;

import androidx.media3.common.Format;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;

public final class TrackFunction implements Function3 {

    public static final TrackFunction ERROR_HANDLER = new TrackFunction((byte) 0);
    public static final TrackFunction NULL_HANDLER = new TrackFunction((byte) 1);
    public final byte kind;

    public TrackFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object ex, Object fatal, Object track) {
        switch (this.kind) {
            case 0:
                Throwable exception = (Throwable) ex;
                // Arguments are checked in the order fatal, track, exception, so whichever null
                // comes first throws NullPointerException.
                fatal.getClass();
                track.getClass();
                exception.getClass();
                return Unit.INSTANCE;
            case 1:
                return null;
        }

        TrackGroupList videoTracks = (TrackGroupList) ex;
        TrackSelectionParameters params = (TrackSelectionParameters) fatal;
        MediaPosition previousPosition = (MediaPosition) track;
        videoTracks.getClass();
        params.getClass();
        MediaType mediaType = MediaType.Video;
        // Without any video groups the result is empty, and no auto entry is added.
        if (!EnumEntriesFactory.hasMediaType(videoTracks, mediaType)) return CollectionsKt.emptyList();

        LinkedHashMap createOverrides = EnumEntriesFactory.createOverrides(videoTracks, mediaType, params);
        // Overrides built from the parameters decide both whether auto selection is on and which
        // individual tracks count as selected.
        boolean isAutoSelected = Objects2.hasAutoSelection(createOverrides);

        ArrayList<Tracks.Group> filteredGroups = new ArrayList<>();
        Iterable groups = videoTracks.groups;
        for (Object candidate : groups) {
            Tracks.Group group = (Tracks.Group) candidate;
            if (group.getType() == mediaType.getTrackType()) {
                filteredGroups.add(group);
            }
        }
        // An empty filter result becomes null, which leads to an empty track list below.
        if (filteredGroups.isEmpty()) {
            filteredGroups = null;
        }

        List<VideoQualityTrack> videoQualityTracks;
        if (filteredGroups == null) {
            videoQualityTracks = (List<VideoQualityTrack>) CollectionsKt.emptyList();
        } else {
            videoQualityTracks = new ArrayList<>();
            for (Tracks.Group group : filteredGroups) {
                int length = group.length;
                for (int index = 0; index < length; index++) {
                    // Only tracks whose reported support equals 4 are turned into entries; all
                    // others are skipped.
                    if (group.getTrackSupport(index) == 4) {
                        Format format = group.getTrackFormat(index);
                        // The check is strictly greater than 50: 60 fps counts as high frame rate,
                        // while 50 fps does not.
                        boolean highFrameRate = format.frameRate > 50.0F;
                        int bitrate = format.bitrate;
                        String id = group.trackGroup.id;
                        int width = format.width;
                        int height = format.height;
                        boolean selected = Objects2.isTrackSelected(createOverrides, group, index, isAutoSelected);
                        videoQualityTracks.add(new VideoQualityTrack(false, highFrameRate, bitrate, width, height, index, id, selected));
                    }
                }
            }
        }

        // Finds the first selected track, if there is one.
        Object maxQuality = null;
        Iterator<VideoQualityTrack> iterator = videoQualityTracks.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object candidate = iterator.next();
                VideoQualityTrack videoQualityTrack = (VideoQualityTrack) candidate;
                if (videoQualityTrack.isTrackSelected()) {
                    maxQuality = candidate;
                    break;
                }
            } else
                break;
        }
        VideoQualityTrack selectedQuality = (VideoQualityTrack) maxQuality;

        List<VideoQualityTrack> tracks = videoQualityTracks;
        List<VideoQualityTrack> distinctTracks;
        // Tracks are made unique by height, keeping the first seen for each height; a selected
        // track is put in first so that it wins its height. For heights [720,1080,720 selected]
        // the result is [720 selected, 1080].
        if (selectedQuality == null) {
            HashSet<Integer> seenHeights = new HashSet<>();
            ArrayList<VideoQualityTrack> qualityTracks = new ArrayList<>();
            for (VideoQualityTrack videoQualityTrack : tracks) {
                if (seenHeights.add(videoQualityTrack.getHeightPixel())) {
                    qualityTracks.add(videoQualityTrack);
                }
            }
            distinctTracks = qualityTracks;
        } else {
            HashSet<Integer> seenHeights = new HashSet<>();
            ArrayList<VideoQualityTrack> qualityTracks = new ArrayList<>();
            seenHeights.add(selectedQuality.getHeightPixel());
            qualityTracks.add(selectedQuality);
            Iterator<VideoQualityTrack> iterator2 = tracks.iterator();
            while (iterator2.hasNext()) {
                VideoQualityTrack videoQualityTrack = iterator2.next();
                if (seenHeights.add(videoQualityTrack.getHeightPixel())) {
                    qualityTracks.add(videoQualityTrack);
                }
            }
            distinctTracks = qualityTracks;
        }

        ArrayList<VideoQualityTrack> nonZeroTracks = new ArrayList<>();
        for (VideoQualityTrack videoQualityTrack : distinctTracks) {
            // Heights of zero or below are dropped; a null height would throw on intValue().
            if (videoQualityTrack.getHeightPixel().intValue() > 0) {
                nonZeroTracks.add(videoQualityTrack);
            }
        }

        List<VideoQualityTrack> sortedTracks = CollectionsKt.sortedWith(nonZeroTracks, new SortComparator((byte) 20));

        // The auto entry is marked true unless auto selection is on and some listed track is also
        // selected.
        boolean isAutoSet = true;

        if (isAutoSelected) {
            for (VideoQualityTrack videoQualityTrack : sortedTracks) {
                if (videoQualityTrack.isTrackSelected()) {
                    isAutoSet = false;
                    break;
                }
            }
        }

        int periodIndex = 0;
        // The period index comes from the previous position when there is one, and is 0 otherwise.
        if (previousPosition != null) {
            periodIndex = previousPosition.periodIndex;
        } else {
            MediaPosition defaultPosition = MediaPosition.DEFAULT;
        }

        VideoQualityTrack autoQuality = new VideoQualityTrack(periodIndex, isAutoSet);

        // The auto entry always comes first, ahead of the sorted tracks.
        return CollectionsKt.plus(DelayHelper2.listOf(autoQuality), sortedTracks);

    }
}
