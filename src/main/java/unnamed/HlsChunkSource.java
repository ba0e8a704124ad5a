/*
 * Chooses HLS segments, parts and key loads across a set of variant playlists. The constructor
 * takes a media source (with the transfer listener) and a key source from the factory, builds a
 * track group from the variant formats, and starts with a selection of every variant lacking role
 * flag 0x4000, pointing at the first. getChunks gets each selected variant's snapshot from the
 * playlist tracker, turns the previous chunk or the playback position into a media sequence and
 * part index through getPeriodPosition, and lists the segments and parts from there on. The other
 * methods step to a position, build key loads, classify chunks and count excluded playlists.
 */
package unnamed;

import androidx.media3.common.util.Util;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.BehindLiveWindowException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class HlsChunkSource {
   public final SegmentExtractorFactory extractorFactory;
   public final Session playlistTracker;
   public final HlsVariant[] variants;
   public final Format[] variantFormats;
   public final MediaDataSource2 mediaDataSource;
   public final MediaDataSource2 keyDataSource;
   public final VariantTrackGroup trackGroup;
   public TrackSelectionApi trackSelection;
   public final ProxyHolder timestampAdjusterProvider;
   public final List muxedCaptionFormats;
   public final SessionIdHolder playerId;
   public final LazyHolder2 keyCacheHolder;
   public BehindLiveWindowException fatalError;
   public Uri lastUri;
   public boolean seenFirstChunk;
   public long liveEdgeTimeUs;
   public Uri playlistUri;
   public boolean seekPending;
   public byte[] encryptionKey;

   public HlsChunkSource(SegmentExtractorFactory extractorFactory, Session playlistTracker, HlsVariant[] variants, Format[] variantFormats, ChunkDataSourceFactory dataSourceFactory, MediaTransferListener mediaTransferListener, ProxyHolder timestampAdjusterProvider, List muxedCaptionFormats, SessionIdHolder playerId) {
      super();
      this.extractorFactory = extractorFactory;
      this.playlistTracker = playlistTracker;
      this.variants = variants;
      this.variantFormats = variantFormats;
      this.timestampAdjusterProvider = timestampAdjusterProvider;
      this.muxedCaptionFormats = muxedCaptionFormats;
      this.playerId = playerId;
      this.keyCacheHolder = new LazyHolder2();
      this.encryptionKey = Util.EMPTY_BYTE_ARRAY;
      // This value is media3's C.TIME_UNSET, marking the live edge time as not yet known.
      this.liveEdgeTimeUs = -9223372036854775807L;
      // getSpec is called twice, once for media and once for keys, and only the media source gets
      // the transfer listener.
      SpecProvider spec = (SpecProvider)dataSourceFactory.factory;
      this.mediaDataSource = spec.getSpec();
      if (mediaTransferListener != null) {
         this.mediaDataSource.addTransferListener(mediaTransferListener);
      }

      this.keyDataSource = spec.getSpec();
      this.trackGroup = new VariantTrackGroup("", variantFormats);
      List<Integer> videoTrackIndices = new ArrayList();

      // formats with role flag 0x4000 are left out of the initial selection
      for (int i = 0; i < variants.length; ++i) {
         if ((variantFormats[i].roleFlags & 16384) == 0) {
            videoTrackIndices.add(i);
         }
      }

      // The list holds indices into variants, and those same indices address trackGroup.formats.
      int[] trackIndices = ContextMenuColors.toIntArray(videoTrackIndices);
      VariantTrackSelection videoTrackSelection = new VariantTrackSelection(this.trackGroup, trackIndices);
      // At least one variant must lack the flag; otherwise trackIndices[0] throws
      // ArrayIndexOutOfBoundsException.
      videoTrackSelection.selectedIndex = videoTrackSelection.indexOf(this.trackGroup.formats[trackIndices[0]]);
      this.trackSelection = videoTrackSelection;
   }

   /**
    * Resolves a media sequence and part index to a segment or part. A part index past the
    * segment's parts moves on to the next whole segment, or to the first trailing part. The
    * sequence must fall within 0 to segments.size() of the playlist start, or the list lookup
    * throws. Example: start 100, three segments, sequence 101 with part 2 of a two-part segment
    * gives segment 102 whole, with part -1.
    */
   public static SegmentPosition findSegment(PlaylistSnapshot playlist, long mediaSequence, int partIndex) {
      long firstSequence = playlist.mediaSequence;
      List trailingParts = playlist.trailingParts;
      int segmentIndex = (int)(mediaSequence - firstSequence);
      List segments = playlist.segments;
      SegmentPosition position;
      // A sequence one past the last full segment points into the trailing parts, where -1 means
      // the first of them.
      if (segmentIndex == segments.size()) {
         if (partIndex == -1) {
            partIndex = 0;
         }

         // Returns null below when the trailing part index is out of range.
         if (partIndex < trailingParts.size()) {
            position = new SegmentPosition((SegmentPart)trailingParts.get(partIndex), mediaSequence, partIndex);
            return position;
         }
      } else {
         Segment segment = (Segment)segments.get(segmentIndex);
         if (partIndex == -1) {
            position = new SegmentPosition(segment, mediaSequence, -1);
            return position;
         }

         // A part index inside the segment returns that part, keeping the same sequence.
         if (partIndex < segment.parts.size()) {
            position = new SegmentPosition((SegmentPart)segment.parts.get(partIndex), mediaSequence, partIndex);
            return position;
         }

         // Past this segment's last part, the next whole segment is used with sequence plus one.
         ++segmentIndex;
         if (segmentIndex < segments.size()) {
            position = new SegmentPosition((SegmentPart)segments.get(segmentIndex), mediaSequence + 1L, -1);
            return position;
         }

         // Past the last segment, the first trailing part is used as sequence plus one, part 0.
         if (!trailingParts.isEmpty()) {
            position = new SegmentPosition((SegmentPart)trailingParts.get(0), mediaSequence + 1L, 0);
            return position;
         }
      }

      // Returns null when no later segment or trailing part exists.
      return null;
   }

   public final MinMaxTracker getPlaylistStats(Uri playlistUrl) {
      long nowMs = SystemClock.elapsedRealtime();
      HashMap bundles = this.playlistTracker.playlistBundles;
      PlaylistBundle bundle = (PlaylistBundle)bundles.get(playlistUrl);
      HlsVariant variant;
      if (bundle != null) {
         variant = bundle.variant;
      } else {
         variant = null;
      }

      // Throws NullPointerException when the tracker has no bundle for this URL.
      variant.getClass();
      HashMap alternateUrls = variant.alternateUrls;
      // urlCount is the map's entry count, while exclusion is counted over the distinct URL values
      // copied into a set.
      int urlCount = alternateUrls.size();
      Iterator iterator = ImmutableSets.copyOf(alternateUrls.values()).unmodifiableIterator();

      int excludedCount = 0;
      while (iterator.hasNext()) {
         Uri url = (Uri)iterator.next();
         PlaylistBundle urlBundle = (PlaylistBundle)bundles.get(url);
         boolean excluded;
         if (urlBundle != null) {
            excluded = urlBundle.isExcluded(nowMs, url);
         } else {
            excluded = false;
         }

         if (excluded) {
            ++excludedCount;
         }
      }

      // The stats combine the URL count, the excluded URL count, the selection length and the
      // result of countSelectable at the same time nowMs.
      int selectedCount = this.trackSelection.length();
      return new MinMaxTracker(urlCount, excludedCount, selectedCount, this.countSelectable(nowMs));
   }

   public final Pair getPeriodPosition(HlsChunk previous, boolean switchingVariant, PlaylistSnapshot playlist, long playlistStartUs, long loadPositionUs) {
      int foundPartIndex = -1;
      Integer unsetIndex = -1;
      boolean inclusive = true;
      // With a previous chunk on the same variant, the position follows on from it and the
      // playlist is not searched.
      if (previous != null) {
         long chunkIndex = previous.chunkIndex;
         int partIndex = previous.partIndex;
         if (!switchingVariant) {
            // After a completed load: a whole segment advances to getNextChunkIndex with part -1,
            // and a part advances to the next part of the same chunk, for example (7, 2) becomes
            // (7, 3).
            if (previous.loadCompleted) {
               return new Pair<>(partIndex == -1 ? previous.getNextChunkIndex() : chunkIndex, partIndex != -1 ? partIndex + 1 : foundPartIndex);
            }

            // An unfinished previous chunk is retried at the same sequence and part.
            return new Pair<>(chunkIndex, partIndex);
         }
      }

      long durationUs = playlist.durationUs;
      long firstSequence = playlist.mediaSequence;
      List trailingParts = playlist.trailingParts;
      List segments = playlist.segments;
      long playlistEndUs = playlistStartUs + durationUs;
      // Unless a seek is pending, a variant switch continues from the previous chunk's start time
      // rather than the given position.
      if (previous != null && !this.seekPending) {
         loadPositionUs = previous.startTimeUs;
      }

      // A live playlist whose end is at or before the load position gives the sequence just past
      // its last segment. Example: start 0 us, duration 30 s, load 31 s, start sequence 100 with 5
      // segments gives (105, -1).
      if (!playlist.hasEndTag && loadPositionUs >= playlistEndUs) {
         return new Pair<>(firstSequence + segments.size(), unsetIndex);
      }

      long targetPositionUs = loadPositionUs - playlistStartUs;
      Long targetPosition = targetPositionUs;
      Session playlistTracker = this.playlistTracker;
      boolean lowLatency = playlistTracker.lowLatencyMode;
      int partSearchIndex = 0;
      // The search is inclusive except in low-latency mode with a previous chunk. A result of -1
      // makes mediaSequence one below the playlist start.
      int segmentIndex = Util.binarySearchFloor(segments, targetPosition, lowLatency && previous != null ? false : inclusive);
      long mediaSequence = segmentIndex + firstSequence;
      // Without low-latency mode, parts are ignored and the position is always a whole segment.
      if (!playlistTracker.lowLatencyMode) {
         return new Pair<>(mediaSequence, unsetIndex);
      }

      if (segmentIndex >= 0) {
         List parts;
         if (!segments.isEmpty()) {
            Segment segment = (Segment)segments.get(segmentIndex);
            // If the target is beyond the found segment's end, the search goes on in the trailing
            // parts.
            if (targetPositionUs < segment.relativeStartTimeUs + segment.durationUs) {
               parts = segment.parts;
            } else {
               parts = trailingParts;
            }
         } else {
            parts = trailingParts;
         }

         for (; partSearchIndex < parts.size(); partSearchIndex++) {
            SegmentBase part = (SegmentBase)parts.get(partSearchIndex);
            // The first part whose end is after the target is taken; the loop stops there whether
            // or not that part is chosen.
            if (targetPositionUs < part.relativeStartTimeUs + part.durationUs) {
               if (part.isEncrypted) {
                  // Trailing parts after existing segments belong to the next sequence number.
                  // Example: start 100, segment index 4, target past its end gives sequence 105
                  // for the trailing part.
                  mediaSequence += parts == trailingParts && !segments.isEmpty() ? 1L : 0L;
                  foundPartIndex = partSearchIndex;
               }
               break;
            }
         }
      }

      return new Pair<>(mediaSequence, foundPartIndex);
   }

   public final BaseBundleChunk getInitSegment(Uri keyUri, int variantIndex, boolean isInitSegment) {
      AbstractMap keyCache = this.keyCacheHolder.delegate;
      // A null key URI needs no key load.
      if (keyUri == null) {
         return null;
      }

      byte[] cachedKey = (byte[])keyCache.remove(keyUri);
      if (cachedKey != null) {
         // the key is already known; putting it back only refreshes its place in the cache
         keyCache.put(keyUri, cachedKey);
         return null;
      }

      Map headers = Collections.EMPTY_MAP;
      // The key request uses an empty header map and an unbounded length from offset 0.
      DataSpec dataSpec = new DataSpec(keyUri, 1, (byte[])null, headers, 0L, -1L, (String)null, 1);
      Format format = this.variantFormats[variantIndex];
      int selectionReason = this.trackSelection.getSelectionReason();
      Object selectionData = this.trackSelection.getSelectionData();
      byte[] key = this.encryptionKey;
      MediaDataSource2 dataSource = this.keyDataSource;
      // Chunk type 3 with both start and end times unset, loaded through the key source, not the
      // media source.
      BaseBundleChunk chunk = new BaseBundleChunk(dataSource, dataSpec, 3, format, selectionReason, selectionData, -9223372036854775807L, -9223372036854775807L);
      // A null encryptionKey becomes the empty byte array, so keyData is never null.
      chunk.keyData = key == null ? Util.EMPTY_BYTE_ARRAY : key;
      return chunk;
   }

   public final ChunkIterator[] getChunks(HlsChunk previous, long playbackOffset) {
      int currentVariantIndex;
      // With no previous chunk the index is -1, so every selected variant counts as a switch in
      // getPeriodPosition.
      if (previous == null) {
         currentVariantIndex = -1;
      } else {
         currentVariantIndex = this.trackGroup.indexOf(previous.trackFormat);
      }

      int selectedVariantCount = this.trackSelection.length();
      ChunkIterator[] chunkSuppliers = new ChunkIterator[selectedVariantCount];

      for(int i = 0; i < selectedVariantCount; ++i) {
         int selectedIndex = this.trackSelection.getFormatIndexInGroup(i);
         Uri playlistUrl = this.variants[selectedIndex].getPlaylistUrl();
         // Variants whose snapshot is not valid get the empty iterator instead of a list.
         if (playlistTracker.isSnapshotValid(playlistUrl)) {
            PlaylistSnapshot playlistSnapshot = this.playlistTracker.getPlaylistSnapshot(false, playlistUrl);
            playlistSnapshot.getClass();
            // Converts the playlist start into period time by subtracting the tracker's initial
            // start time.
            long chunkStartTimeInPeriodUs = playlistSnapshot.startTimeUs - this.playlistTracker.initialStartTimeUs;
            boolean selectedIndexChanged = selectedIndex != currentVariantIndex;
            Pair periodPosition = getPeriodPosition(previous, selectedIndexChanged, playlistSnapshot, chunkStartTimeInPeriodUs, playbackOffset);
            long segmentIndex = (Long)periodPosition.first;
            int partIndex = (Integer)periodPosition.second;
            long baseStartTimeUs = playlistSnapshot.mediaSequence;
            List segments = playlistSnapshot.trailingParts;
            List initialSegments = playlistSnapshot.segments;
            // In this method, the variable named segments holds the trailing parts, and
            // baseStartTimeUs holds the playlist's first media sequence.
            int currentSegmentIndex = (int)(segmentIndex - baseStartTimeUs);
            List segmentsToLoad;
            // An index from 0 to the full segment count is usable, where equal to the count means
            // the trailing parts; any other index gives an empty list.
            if (currentSegmentIndex >= 0 && initialSegments.size() >= currentSegmentIndex) {
               ArrayList mediaSegments = new ArrayList();
               if (currentSegmentIndex < initialSegments.size()) {
                  if (partIndex != -1) {
                     Segment currentSegment = (Segment)initialSegments.get(currentSegmentIndex);
                     // Part 0 means the whole current segment is queued. A later part queues only
                     // that segment's remaining parts, and a part past the end queues nothing from
                     // this segment.
                     if (partIndex == 0) {
                        mediaSegments.add(currentSegment);
                     } else if (partIndex < currentSegment.parts.size()) {
                        List currentParts = currentSegment.parts;
                        mediaSegments.addAll(currentParts.subList(partIndex, currentParts.size()));
                     }

                     // The current segment is now handled, so the whole-segment copy below starts
                     // with the next one.
                     ++currentSegmentIndex;
                  }

                  mediaSegments.addAll(initialSegments.subList(currentSegmentIndex, initialSegments.size()));
                  // After the full segments, the trailing parts are taken from the first one.
                  partIndex = 0;
               }

               // Trailing parts are only added when the playlist sets a part target duration.
               // Example: start 100, 5 segments, position (102, 1) of a four-part segment gives
               // parts 1 to 3 of 102, then 103 and 104, then every trailing part.
               if (playlistSnapshot.partTargetDurationUs != -9223372036854775807L) {
                  int preloadIndex;
                  if (partIndex == -1) {
                     preloadIndex = 0;
                  } else {
                     preloadIndex = partIndex;
                  }

                  if (preloadIndex < segments.size()) {
                     mediaSegments.addAll(segments.subList(preloadIndex, segments.size()));
                  }
               }

               segmentsToLoad = Collections.unmodifiableList(mediaSegments);
            } else {
               ListIteratorBase emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
               segmentsToLoad = RegularListBase.EMPTY;
            }

            // The iterator gets this variant's period start time and the unmodifiable list.
            chunkSuppliers[i] = new SegmentChunkIterator(chunkStartTimeInPeriodUs, segmentsToLoad);
         } else {
            chunkSuppliers[i] = ChunkIterator.EMPTY;
         }
      }

      return chunkSuppliers;
   }

   public final int getChunkMediaType(HlsChunk chunk) {
      int partIndex = chunk.partIndex;
      // A whole-segment chunk, with part -1, is always type 1.
      if (partIndex == -1) {
         return 1;
      } else {
         PlaylistSnapshot playlist = this.playlistTracker.getPlaylistSnapshot(false, chunk.playlistUrl);
         playlist.getClass();
         long chunkIndex = chunk.chunkIndex;
         long firstSequence = playlist.mediaSequence;
         List segments = playlist.segments;
         int segmentIndex = (int)(chunkIndex - firstSequence);
         int mediaType;
         List parts;
         // A sequence before the playlist start is type 1; an index at or past the segment count
         // reads the trailing parts.
         if (segmentIndex >= 0) {
            if (segmentIndex < segments.size()) {
               parts = ((Segment)segments.get(segmentIndex)).parts;
            } else {
               parts = playlist.trailingParts;
            }

            if (partIndex < parts.size()) {
               SegmentBase part = (SegmentBase)parts.get(partIndex);
               // A part flagged isDefault gives type 0 before any URI check.
               if (part.isDefault) {
                  return 0;
               }

               Uri partUri = Uri.parse(ComposeHelper.resolve(playlist.baseUri, part.url));
               Uri chunkUri = chunk.dataSpec.uri;
               // The part's URL is resolved against the playlist base and compared with the
               // chunk's URI; a match gives type 1.
               if (Objects.equals(partUri, chunkUri)) {
                  mediaType = 1;
                  return mediaType;
               }
            }

            // Type 2 covers a part index out of range and a part whose URL differs from the
            // chunk's.
            mediaType = 2;
            return mediaType;
         } else {
            return 1;
         }
      }
   }

   public final int countSelectable(long nowMs) {
      TrackSelectionApi trackSelection = this.trackSelection;
      int selectedCount = trackSelection.length();
      int selectableCount = 0;

      for(int i = 0; i < selectedCount; ++i) {
         int selectedIndex = trackSelection.getFormatIndexInGroup(i);
         // Counts selected tracks that the selection has blacklisted or whose variant playlist the
         // tracker reports excluded. A track passing both checks is skipped by continue. Example:
         // three tracks, one blacklisted and one with an excluded playlist, gives 2.
         if (!trackSelection.isBlacklisted(i, nowMs)) {
            HlsVariant selectedVariant = this.variants[selectedIndex];
            if (!playlistTracker.isPlaylistExcluded(selectedVariant, nowMs)) {
               continue;
            }
         }

         ++selectableCount;
      }

      return selectableCount;
   }
}
