/*
 * Adapts one object to many unrelated callback, adapter and delegate roles. Its behaviour depends
 * on the untyped target field and on the kind byte that each constructor sets. Every method casts
 * target to the type it needs, so a holder only works through the methods that match what it
 * wraps, such as getClip for a ContentInfo or the element callbacks for an MkvParser. Those
 * callbacks, startMasterElement, integerElement, stringElement and binaryElement, write Matroska
 * and WebM element values into the parser's shared track, cue, seek and block fields. Other
 * methods bridge Retrofit calls to futures, build a checkbox preview in Compose and as a View,
 * read network state, post media-browser messages and pick crypto providers.
 */
package unnamed;

import kotlin.Lazy;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.media3.common.ParserException;

import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.crypto.NoSuchPaddingException;

import retrofit2.HttpException;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.collections.CollectionsKt;

/**
 * Each interface method assumes a specific target type, so calling one that does not match how the
 * instance was built fails with ClassCastException at the cast.
 */
public final class TypedHolder2 implements EngineFactory, RequestCallback, PreviewContent, retrofit2.CallAdapter, retrofit2.Callback, CancelListener, ContentInfoWrapper, ByteSource, kotlin.properties.ReadOnlyProperty, CacheStorage, OnApplyWindowInsetsListener {
   /**
    * Fallback factory that the byte-kind constructor's default branch puts second in the composite
    * when the reflective factory lookup throws.
    */
   public static final InfoFactoryHolder DEFAULT = new InfoFactoryHolder((byte) 1);
   /**
    * Fixed at construction. toString checks it for 14, and the byte constructor switches on it to
    * decide what target becomes.
    */
   public final byte kind;
   /**
    * Shared by all methods, each reading it as a different type. setRolloutAssignments is the only
    * method here that replaces it after construction.
    */
   public Object target;

   /**
    * Kind 9 builds a capture-target option set, kind 26 an empty Registry, and every other kind a
    * composite of message-info factories. All branches return right after assigning target.
    */
   public TypedHolder2(byte kind) {
      this.kind = kind;
      Object targetName = null;
      switch (kind) {
         case 9: {
            ConfigOption nameOption = TargetConfigKeys.OPTION_TARGET_NAME;
            OptionIdComparator comparator = ReadableOptions.ID_COMPARATOR;
            // Options are kept sorted by the ID comparator, so the lookups and inserts below go
            // through that ordering rather than insertion order.
            TreeMap map = new TreeMap<>(comparator);
            ReadableOptions options = new MutableOptions(map);
            target = options;
            ConfigOption classOption = TargetConfigKeys.OPTION_TARGET_CLASS;
            Object configuredClass = null;
            try {
               // retrieveOption signals an absent option with IllegalArgumentException, which is
               // swallowed so configuredClass stays null.
               configuredClass = options.retrieveOption(classOption);
            } catch (IllegalArgumentException e) {
               // option not present
            }
            Class targetClass = (Class) configuredClass;
            // A null class passes; only a configured class other than CaptureTarget is rejected.
            if (targetClass != null && !targetClass.equals(CaptureTarget.class)) {
               Throwables.throwIllegalArgument("Invalid target class configuration for ", this, ": ", targetClass);
               throw null;
            }
            MutableOptions mutableOptions = (MutableOptions) target;
            // The class option is written unconditionally, so later readers find CaptureTarget
            // whatever was there before.
            mutableOptions.insertOption(classOption, CaptureTarget.class);
            try {
               targetName = mutableOptions.retrieveOption(nameOption);
            } catch (IllegalArgumentException e) {
               // option not present
            }
            // A name already present is kept. Otherwise one is generated as the canonical class
            // name, a dash and a random UUID, so two holders get distinct names.
            if (targetName == null) {
               mutableOptions.insertOption(nameOption, CaptureTarget.class.getCanonicalName() + "-" + UUID.randomUUID());
            }
            return;
         }
         case 26:
            target = new Registry();
            return;
         default: {
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            InfoFactory descriptorFactory;
            try {
               // The factory is looked up by class name and its static getInstance is invoked with
               // a null receiver. Any failure, including the class being absent, lands in the
               // catch.
               descriptorFactory = (InfoFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                     .getDeclaredMethod("getInstance").invoke(null);
            } catch (Exception e) {
               descriptorFactory = TypedHolder2.DEFAULT;
            }
            // GENERATED comes first and the descriptor factory second in the array handed to the
            // composite.
            InfoFactory[] factories = {InfoFactoryHolder.GENERATED, descriptorFactory};
            CompositeFactory composite = new CompositeFactory();
            composite.factories = factories;
            Charset charset = Charsets.DEFAULT_CHARSET;
            target = composite;
            return;
         }
      }
   }

   /**
    * Reads the provider's lazily computed item snapshot and builds the entry for index from its
    * keys, the provider's contentType and an ItemContent bound to the same index and snapshot.
    */
   public static ItemEntry createEntry(TypedHolder2 holder, int index) {
      ItemProvider provider = (ItemProvider) holder.target;
      // The current snapshot's read observer is captured before switching so it can be handed back
      // to Snapshots.restore.
      StateSnapshot snapshot = Snapshots.current();
      Callback readObserver = snapshot != null ? snapshot.getReadObserver() : null;
      StateSnapshot previous = Snapshots.enter(snapshot);
      ItemsSnapshot items;
      try {
         items = (ItemsSnapshot) ((Lazy) provider.state).getValue();
      } finally {
         // Runs in finally, so the previous snapshot is restored even if computing the lazy value
         // throws, and a failure cannot leave the switch in place.
         Snapshots.restore(snapshot, previous, readObserver);
      }
      return provider.itemFactory.create(index, items.keys, provider.contentType, new ItemContent(index, items));
   }

   /**
    * Forwards the failure to the CompletionSource target; setResult does the same for success.
    */
   public void setException(Exception e) {
      ((CompletionSource) target).setException(e);
   }

   public void setRolloutAssignments(List assignments) {
      // A null list leaves target unchanged and throws instead.
      if (assignments != null) {
         // build later reads this same field, so this call must come before build.
         this.target = assignments;
         return;
      }
      throw new NullPointerException("Null rolloutAssignments");
   }

   /**
    * Handles the start of a container element by id. Depending on the id it resets per-block,
    * per-cue-point or seek-entry fields, opens a new track with defaults, flags the current track,
    * records the segment position or decides how to emit the seek map. Ids not matched are
    * ignored.
    */
   public void startMasterElement(int id, long contentPosition, long contentSize) throws ParserException {
      MkvParser parser = (MkvParser) this.target;
      // Fails fast with NullPointerException if the parser has no output yet, even for ids that
      // never touch it.
      Objects.requireNonNull(parser.output);
      // Id 160 skips every branch and reaches the block-field reset at the end.
      if (id != 160) {
         if (id != 174) {
            if (id != 183) {
               if (id != 187) {
                  if (id == 19899) {
                     // -1 marks both seek-entry fields unset until integerElement and
                     // binaryElement fill them.
                     parser.seekEntryId = -1;
                     parser.seekEntryPosition = -1L;
                     return;
                  }
                  if (id == 20533) {
                     // assertInTrackEntry is called before touching currentTrack, so these flags
                     // land on the track opened by id 174.
                     parser.assertInTrackEntry(id);
                     parser.currentTrack.hasContentEncryption = true;
                     return;
                  }
                  if (id == 21968) {
                     parser.assertInTrackEntry(id);
                     parser.currentTrack.hasColorInfo = true;
                     return;
                  }
                  if (id == 408125543) {
                     long segmentPosition = parser.segmentContentPosition;
                     // A second element with the same content position is tolerated, but a
                     // different position throws. Example: a first segment at 4000 followed by
                     // another at 4000 passes, while one at 9000 fails.
                     if (segmentPosition != -1L && segmentPosition != contentPosition) {
                        throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null);
                     }
                     parser.segmentContentPosition = contentPosition;
                     parser.segmentContentSize = contentSize;
                     return;
                  }
                  if (id != 475249515) {
                     // Once sentSeekMap is true this id does nothing. Otherwise, with cue seeking
                     // enabled and a known cues position, it only sets seekForCues. In every other
                     // case it sends an unseekable map carrying durationUs and marks the map as
                     // sent.
                     if (id == 524531317 && !parser.sentSeekMap) {
                        if (parser.seekForCuesEnabled && parser.cuesContentPosition != -1L) {
                           parser.seekForCues = true;
                           return;
                        }
                        parser.output.seekMap(new UnseekableMap(parser.durationUs));
                        parser.sentSeekMap = true;
                        return;
                     }
                  } else if (!parser.sentSeekMap) {
                     // Like the other cue-related ids, this is ignored once the seek map has been
                     // sent.
                     parser.cuesSeen = true;
                     return;
                  }
               } else if (!parser.sentSeekMap) {
                  parser.assertInCues(id);
                  // Resets cueTimeUs to the same sentinel that binaryElement uses for
                  // blockDurationUs, until integerElement sets it.
                  parser.cueTimeUs = -9223372036854775807L;
                  return;
               }
            } else if (!parser.sentSeekMap) {
               parser.assertInCues(id);
               // These -1 values let integerElement keep only the first cluster and relative
               // positions per cue point.
               parser.cueTrack = -1;
               parser.cueClusterPosition = -1L;
               parser.cueRelativePosition = -1L;
            }
            return;
         }
         // new track entry with default values
         MkvTrack track = new MkvTrack();
         track.width = -1;
         track.height = -1;
         track.bitsPerChannel = -1;
         track.displayWidth = -1;
         track.displayHeight = -1;
         track.displayUnit = 0;
         track.projectionType = -1;
         track.projectionPoseYaw = 0.0F;
         track.projectionPosePitch = 0.0F;
         track.projectionPoseRoll = 0.0F;
         track.projectionData = null;
         track.stereoMode = -1;
         track.hasColorInfo = false;
         track.colorSpace = -1;
         track.colorTransfer = -1;
         track.colorRange = -1;
         // Luminance defaults of 1000 and 200 stay unless integerElement sees their ids; most
         // other numeric fields start at -1.
         track.maxContentLuminance = 1000;
         track.maxFrameAverageLuminance = 200;
         track.primaryRChromaticityX = -1.0F;
         track.primaryRChromaticityY = -1.0F;
         track.primaryGChromaticityX = -1.0F;
         track.primaryGChromaticityY = -1.0F;
         track.primaryBChromaticityX = -1.0F;
         track.primaryBChromaticityY = -1.0F;
         track.whitePointChromaticityX = -1.0F;
         track.whitePointChromaticityY = -1.0F;
         track.maxMasteringLuminance = -1.0F;
         track.minMasteringLuminance = -1.0F;
         track.channelCount = 1;
         track.audioBitDepth = -1;
         track.sampleRate = 8000;
         track.codecDelayNs = 0L;
         track.seekPreRollNs = 0L;
         track.extraFlag = false;
         track.flagDefault = true;
         track.language = "eng";
         parser.currentTrack = track;
         // isWebm is copied from the parser at this moment, so a DocType string seen later does
         // not change tracks already opened.
         track.isWebm = parser.isWebm;
         return;
      }
      // Per-block fields are cleared so a block without a reference or discard-padding element
      // does not inherit the previous block's values.
      parser.blockHasReferenceBlock = false;
      parser.blockDiscardPadding = 0L;
   }

   /**
    * Stores string element values by id onto the current track, or validates the DocType. Unknown
    * ids are ignored.
    */
   public void stringElement(int id, String value) throws ParserException {
      MkvParser parser = (MkvParser) this.target;
      if (id != 134) {
         if (id != 17026) {
            if (id != 21358) {
               if (id != 2274716) {
                  return;
               }
               parser.assertInTrackEntry(id);
               parser.currentTrack.language = value;
               return;
            }
            parser.assertInTrackEntry(id);
            parser.currentTrack.name = value;
            return;
         }
         // Only the two DocType strings pass. isWebm is true just for "webm" and false for
         // "matroska".
         if (!"webm".equals(value) && !"matroska".equals(value)) {
            throw ParserException.createForMalformedContainer("DocType " + value + " not supported", null);
         }
         parser.isWebm = value.equals("webm");
         return;
      }
      parser.assertInTrackEntry(id);
      parser.currentTrack.codecId = value;
   }

   /**
    * Cache stub: reports size 0 whatever put has stored.
    */
   @Override
   public long getSize() {
      return 0L;
   }

   /**
    * Enqueues the call asynchronously and returns its CallFuture at once. A CallbackBridge tied to
    * the future delivers the outcome.
    */
   @Override
   public Object adapt(retrofit2.Call call) {
      TypedCall typedCall;
      CallFuture future = new CallFuture(typedCall = (TypedCall) call);
      typedCall.enqueue(new CallbackBridge(future, (byte) 14));
      return future;
   }

   /**
    * Lookups always miss, and remove, clear and trimToSize do nothing, while put forwards to the
    * WeakCache target.
    */
   @Override
   public CacheValue get(CacheKey key) {
      return null;
   }

   /**
    * The ContentInfo getters below all delegate to the platform object held by kind 14 holders.
    */
   @Override
   public ContentInfo getWrapped() {
      return (ContentInfo) target;
   }

   @Override
   public void clear() {}

   @Override
   public ClipData getClip() {
      return ((ContentInfo) target).getClip();
   }

   @Override
   public void put(CacheKey key, CachedImage image, Map extras, long size) {
      ((WeakCache) target).put(key, image, extras, size);
   }

   @Override
   public void trimToSize(long size) {}

   @Override
   public boolean remove(CacheKey key) {
      return false;
   }

   @Override
   public int getSource() {
      return ((ContentInfo) target).getSource();
   }

   /**
    * Ignores both arguments and returns target cast to PropertyValue.
    */
   @Override
   public Object getValue(Object thisRef, kotlin.reflect.KProperty property) {
      return (PropertyValue) target;
   }

   @Override
   public int getFlags() {
      return ((ContentInfo) target).getFlags();
   }

   /**
    * Given null settings it resolves at once with null and sends nothing. Otherwise the task
    * completes when both sendUnsentReports and the report manager's sendReports on the background
    * workers finish.
    */
   @Override
   public PendingTask then(Object result) {
      AppSettings settings = (AppSettings) result;
      CrashController controller = ((ReportUploader) target).controller;
      if (settings == null) {
         return TaskUtils.forResult(null);
      }
      ReportFilter filter = CrashController.FILTER;
      return TaskUtils.whenAll((List) Arrays.asList(new Task[]{controller.sendUnsentReports(), controller.reportManager.sendReports(null, (WorkExecutor) controller.workers.background)}));
   }

   @Override
   public void onStart(LoadRequest request) {}

   /**
    * Composes the checkbox preview. It tracks which arguments changed, builds an annotated label
    * whose shape follows labelStyle and labelMode, and shows a Checkbox whose state lives in a
    * remembered MutableState. When no argument changed it skips to the group end, and it registers
    * a restart lambda so recomposition reruns it with the same arguments.
    */
   public void ComposeContent(CheckboxPreviewParams params, Callback onLinkClick, Composer handle, int changed) {
      ComposerImpl composer = (ComposerImpl) handle;
      composer.startRestartGroup(182099918);
      int dirty;
      // When the caller passes no change bits for params, the composer compares it and sets 4 if
      // it changed or 2 if not. Caller-supplied bits are used as they are.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(params) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         // Same scheme one slot up: 32 or 16 for onLinkClick, then 256 or 128 for this receiver.
         dirty |= composer.changedInstance(onLinkClick) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirty |= composer.changedInstance(this) ? 256 : 128;
      }
      // The body runs unless all three slots say unchanged, or bit 1 forces it. Example: with
      // changed 0 and nothing differing, dirty is 2|16|128 = 146, so (146 & 0x93) == 146 and the
      // body is skipped.
      if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.checkbox.CheckboxPreviewContent.ComposeContent (CheckboxPreviewContent.kt:39)");
         }
         LabelMode labelMode = params.labelMode;
         LabelStyle labelStyle = params.labelStyle;
         boolean showDescription = params.showDescription;
         boolean enabled = params.enabled;
         // Moves the onLinkClick bits from 0x70 to 0x1c00 and the receiver bits from 0x380 to
         // 0x70000, where the remember check below reads them.
         int contentDirty = dirty << 9 & 0x70000 | dirty << 6 & 0x1c00;
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.checkbox.CheckboxPreviewContent.getComposeContentType (CheckboxPreviewContent.kt:115)");
         }
         ThemeColors colors = (ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS);
         String noHelperText = null;
         String description;
         if (showDescription) {
            description = "Description";
         } else {
            // With showDescription off the description is null, even for the label mode that shows
            // one.
            description = null;
         }
         // The remembered slots below are read in a fixed order inside their groups, so adding or
         // reordering rememberedValue calls would shift which slot each one reads.
         composer.startReplaceGroup(-2079956870);
         AnnotatedTextBuilder builder = new AnnotatedTextBuilder();
         int styleOrdinal = labelStyle.ordinal();
         Object empty = Composer.Companion.getEmpty();
         // Ordinal 0 yields plain "Label", and ordinal 1 yields "Label with Link" with a
         // clickable, accent-coloured style over "Link". Any other ordinal throws.
         if (styleOrdinal != 0) {
            if (styleOrdinal != 1) {
               throw ComposeErrors.unexpectedBranch(-1804779265, composer, false);
            }
            composer.startReplaceGroup(-113409819);
            LinkStyles linkStyles = new LinkStyles(new TextSpanStyle(colors.palette.accent.value, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                  null, 65534), null, null, null);
            boolean enabledChanged = composer.changed(enabled);
            // The click handler is rebuilt when enabled changed, when onLinkClick's caller bits
            // say changed, or when those bits are uncertain and composer.changed reports a new
            // value. Example: dirty holding 32 gives contentDirty 0x800, whose 0xc00 bits equal
            // 2048, forcing a rebuild.
            boolean invalid = ((contentDirty & 0x1c00 ^ 0xc00) > 2048 && composer.changed(onLinkClick) || (contentDirty & 0xc00) == 2048) | enabledChanged;
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == empty) {
               remembered = new LinkClickHandler(enabled, onLinkClick);
               composer.updateRememberedValue(remembered);
            }
            LinkClickHandler clickHandler = (LinkClickHandler) remembered;
            ClickableTag tag = new ClickableTag("Tag", linkStyles, clickHandler);
            builder.append("Label with ");
            // The range starts at the current text length, right after "Label with ", and is
            // pushed onto both ranges and openRanges so that pop can close it.
            MutableRange range = new MutableRange(tag, builder.text.length(), 0, 12);
            ArrayList ranges = builder.ranges;
            ranges.add(range);
            builder.openRanges.add(range);
            int rangeIndex = ranges.size() - 1;
            // pop in finally closes the range at the end of "Link" even if append throws, keeping
            // the builder's open-range stack balanced.
            try {
               builder.append("Link");
            } finally {
               builder.pop(rangeIndex);
            }
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-113559270);
            composer.endReplaceGroup();
            builder.append("Label");
         }
         AnnotatedText text = builder.build();
         composer.endReplaceGroup();
         // Ordinal 0 shows no label, 1 the text alone, and 2 the text plus description. Any other
         // ordinal hits the thrower.
         int modeOrdinal = labelMode.ordinal();
         CheckboxLabel label;
         if (modeOrdinal != 0) {
            if (modeOrdinal != 1) {
               if (modeOrdinal != 2) {
                  ExceptionThrower.throwNoWhenBranchMatched();
                  return;
               }
               label = new LabelWithDescription(text, description);
            } else {
               label = new LabelOnly(text);
            }
         } else {
            label = NoLabel.INSTANCE;
         }
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
         // The MutableState is seeded from params.state only on first composition, so later
         // changes to params.state do not reset what the user toggled.
         Object stateHolder = composer.rememberedValue();
         if (stateHolder == empty) {
            stateHolder = SnapshotStateKt.mutableStateOf(params.state, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(stateHolder);
         }
         MutableState mutableState = (MutableState) stateHolder;
         CheckboxState value = (CheckboxState) mutableState.getValue();
         CheckboxStyle style = params.style;
         // Helper text appears only when showHelperText is set; otherwise null is passed.
         String helperText = params.showHelperText ? "Helper text" : noHelperText;
         boolean checkboxEnabled = params.enabled;
         Object listener = composer.rememberedValue();
         // The listener is built once over the same MutableState, so changes made by Checkbox are
         // written back into that state.
         if (listener == empty) {
            listener = new StateSetter(mutableState, (byte) 4);
            composer.updateRememberedValue(listener);
         }
         CheckboxComposables.Checkbox(value, label, (ValueListener) listener, null, checkboxEnabled, style, helperText, composer, 384, 8);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      // endRestartGroup can return null, and then no restart lambda is stored.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new RestartLambda((byte) 9, changed, this, params, onLinkClick));
      }
   }

   /**
    * Handles binary element payloads. Ids 161 and 163 carry a block: the header is parsed into
    * track number, lacing, per-sample sizes, timestamp and flags, and then samples are written to
    * the track's output. Other ids copy bytes into the current track, the seek-entry id or block
    * additional data, or skip them.
    */
   public void binaryElement(int id, int contentSize, InputSource input) throws IOException {
      MkvParser parser = (MkvParser) this.target;
      VarintReader varintReader = parser.varintReader;
      SparseArray tracks = parser.tracks;
      ParsableBytes seekEntryIdBytes = parser.seekEntryIdBytes;
      ParsableBytes scratch = parser.scratch;
      if (id == 161 || id == 163) {
         // blockState 0 means no header has been read yet. The track number varint is read and its
         // byte length kept, since every later size calculation subtracts it.
         if (parser.blockState == 0) {
            parser.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
            parser.blockTrackNumberLength = varintReader.lastLength;
            parser.blockDurationUs = -9223372036854775807L;
            parser.blockState = 1;
            scratch.reset(0);
         }
         // Blocks for track numbers not in tracks are skipped whole, minus the varint already
         // consumed, and the state returns to 0.
         MkvTrack track = (MkvTrack) tracks.get(parser.blockTrackNumber);
         if (track == null) {
            input.skipFully(contentSize - parser.blockTrackNumberLength);
            parser.blockState = 0;
            return;
         }
         Objects.requireNonNull(track.output);
         // State 1 parses the rest of the header, while state 2 goes straight to sample writing,
         // so a call entered in state 2 does not re-read the header.
         if (parser.blockState == 1) {
            parser.readScratch(input, 3);
            // Bits 1 and 2 of the third header byte give the lacing mode: 0 none, 1 and 3 the
            // variable schemes below, 2 fixed size.
            int lacing = (scratch.data[2] & 6) >> 1;
            if (lacing == 0) {
               parser.blockSampleCount = 1;
               int[] sizes = parser.blockSampleSizes;
               if (sizes == null) {
                  sizes = new int[1];
               } else if (sizes.length < 1) {
                  // The size array is reused across blocks and only reallocated when too small,
                  // growing to double its length or to the needed count, whichever is larger.
                  sizes = new int[Math.max(sizes.length * 2, 1)];
               }
               parser.blockSampleSizes = sizes;
               // Without lacing, the whole payload after the track number and three header bytes
               // is one sample. Example: contentSize 500 with a one-byte track number gives 496.
               sizes[0] = contentSize - parser.blockTrackNumberLength - 3;
            } else {
               parser.readScratch(input, 4);
               // The fourth header byte stores the sample count minus one, so 0 means one sample
               // and 255 means 256.
               int sampleCount = (scratch.data[3] & 0xff) + 1;
               parser.blockSampleCount = sampleCount;
               int[] sizes = parser.blockSampleSizes;
               if (sizes == null) {
                  sizes = new int[sampleCount];
               } else if (sizes.length < sampleCount) {
                  sizes = new int[Math.max(sizes.length * 2, sampleCount)];
               }
               parser.blockSampleSizes = sizes;
               if (lacing != 2) {
                  if (lacing == 1) {
                     // Xiph lacing
                     int sampleIndex = 0;
                     int totalSize = 0;
                     int headerSize = 4;
                     int lastIndex;
                     int[] laceSizes;
                     while (true) {
                        // Sizes are read for all but the last sample; the last is derived from
                        // what remains.
                        lastIndex = parser.blockSampleCount - 1;
                        laceSizes = parser.blockSampleSizes;
                        if (sampleIndex >= lastIndex) {
                           break;
                        }
                        laceSizes[sampleIndex] = 0;
                        while (true) {
                           int nextHeaderSize = headerSize + 1;
                           parser.readScratch(input, nextHeaderSize);
                           int lace = scratch.data[headerSize] & 0xff;
                           // Each size is the sum of its lace bytes, ending at the first byte
                           // below 255. Example: bytes 255, 255, 10 give 520, and headerSize
                           // advances by one per byte read.
                           int sampleSize = parser.blockSampleSizes[sampleIndex] += lace;
                           if (lace != 255) {
                              totalSize += sampleSize;
                              sampleIndex++;
                              headerSize = nextHeaderSize;
                              break;
                           }
                           headerSize = nextHeaderSize;
                        }
                     }
                     // The last sample takes what is left after the track number, the header and
                     // lace bytes, and the earlier samples. Example: contentSize 1000, track
                     // number length 1, headerSize 6 and totalSize 520 give 473.
                     laceSizes[lastIndex] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize;
                  } else {
                     if (lacing != 3) {
                        throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                     }
                     // EBML lacing
                     int sampleIndex = 0;
                     int totalSize = 0;
                     int headerSize = 4;
                     int lastIndex;
                     int[] laceSizes;
                     while (true) {
                        lastIndex = parser.blockSampleCount - 1;
                        laceSizes = parser.blockSampleSizes;
                        if (sampleIndex >= lastIndex) {
                           break;
                        }
                        laceSizes[sampleIndex] = 0;
                        int readPosition = headerSize + 1;
                        parser.readScratch(input, readPosition);
                        // A zero first byte has no length marker bit and is rejected.
                        if (scratch.data[headerSize] == 0) {
                           throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                        }
                        int maskBit = 0;
                        int varintEnd;
                        long readValue;
                        while (true) {
                           if (maskBit >= 8) {
                              readValue = 0L;
                              varintEnd = readPosition;
                              break;
                           }
                           // The position of the first set bit from the top gives how many extra
                           // bytes follow. The marker bit is masked off the first byte before the
                           // extra bytes are appended big-endian.
                           int lengthMask = 1 << 7 - maskBit;
                           if ((scratch.data[headerSize] & lengthMask) == 0) {
                              maskBit++;
                              continue;
                           }
                           varintEnd = readPosition + maskBit;
                           parser.readScratch(input, varintEnd);
                           readValue = ~lengthMask & (scratch.data[headerSize] & 0xff);
                           for (; readPosition < varintEnd; readPosition++) {
                              readValue = readValue << 8 | scratch.data[readPosition] & 0xff;
                           }
                           if (sampleIndex > 0) {
                              // After the first sample the varint is a signed difference, stored
                              // biased by (1 << (7*extraBytes + 6)) - 1. Example: a single byte
                              // 0xBF gives 63, minus 63 is 0, so the sample matches its
                              // predecessor's size.
                              readValue -= (1L << maskBit * 7 + 6) - 1L;
                           }
                           break;
                        }
                        // Values outside int range are rejected before the cast.
                        if (readValue < -2147483648L || readValue > 2147483647L) {
                           throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                        }
                        int sampleSize = (int) readValue;
                        int[] currentSizes = parser.blockSampleSizes;
                        if (sampleIndex != 0) {
                           // Each difference is added to the previous sample's size; the first
                           // value is an absolute size.
                           sampleSize += currentSizes[sampleIndex - 1];
                        }
                        currentSizes[sampleIndex] = sampleSize;
                        totalSize += sampleSize;
                        sampleIndex++;
                        headerSize = varintEnd;
                     }
                     laceSizes[lastIndex] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize;
                  }
               } else {
                  // fixed-size lacing
                  int laceBytes = contentSize - parser.blockTrackNumberLength - 4;
                  int count = parser.blockSampleCount;
                  // laceBytes excludes the track number and all four header bytes, and the rest is
                  // split evenly. Example: contentSize 1004, track number length 1 and count 3
                  // give 999 / 3 = 333 each; integer division drops any remainder.
                  Arrays.fill(sizes, 0, count, laceBytes / count);
               }
            }
            byte[] data = scratch.data;
            // data[0] is a signed byte, so the shift sign-extends and the relative timecode spans
            // -32768 to 32767. Example: bytes 0xFF, 0xFE give -2.
            int timecodeHigh = data[0] << 8;
            int timecode = data[1] & 0xff | timecodeHigh;
            long clusterTimecode = parser.clusterTimecodeUs;
            // Block time is the scaled relative timecode added to the cluster time stored by
            // integerElement.
            parser.blockTimeUs = parser.scaleTimecodeToUs(timecode) + clusterTimecode;
            // blockFlags is 1 for tracks whose type is 1, or for id 163 when the top bit of the
            // third header byte is set; otherwise it is 0.
            parser.blockFlags = track.type != 1 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
            parser.blockState = 2;
            parser.blockSampleIndex = 0;
         }
         if (id == 163) {
            while (true) {
               int sampleIndex = parser.blockSampleIndex;
               if (sampleIndex >= parser.blockSampleCount) {
                  break;
               }
               // Id 163 writes and commits every sample now. Sample i is stamped blockTimeUs plus
               // i times defaultSampleDurationNs / 1000. Example: 20,000,000 ns per sample puts
               // sample 2 at 40,000 us after the block time.
               int written = parser.writeSampleData(input, track, parser.blockSampleSizes[sampleIndex], false);
               long blockTime = parser.blockTimeUs;
               parser.commitSample(track, parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime, parser.blockFlags, written, 0);
               parser.blockSampleIndex++;
            }
            // The state returns to 0 so the next block re-reads its header.
            parser.blockState = 0;
            return;
         }
         // Id 161 writes sample data without committing, replaces each stored size with what
         // writeSampleData returned, and leaves blockState at 2.
         while (true) {
            int sampleIndex = parser.blockSampleIndex;
            if (sampleIndex >= parser.blockSampleCount) {
               return;
            }
            int[] sizes = parser.blockSampleSizes;
            sizes[sampleIndex] = parser.writeSampleData(input, track, sizes[sampleIndex], true);
            parser.blockSampleIndex++;
         }
      }
      if (id != 165) {
         if (id != 16877) {
            if (id != 16981) {
               if (id != 18402) {
                  if (id != 21419) {
                     if (id != 25506) {
                        if (id != 30322) {
                           throw ParserException.createForMalformedContainer("Unexpected id: " + id, null);
                        }
                        parser.assertInTrackEntry(id);
                        // The payload is copied into a fresh array of contentSize bytes kept on
                        // the current track; id 25506 fills codecPrivate the same way.
                        input.readFully(parser.currentTrack.projectionData = new byte[contentSize], 0, contentSize);
                        return;
                     }
                     parser.assertInTrackEntry(id);
                     input.readFully(parser.currentTrack.codecPrivate = new byte[contentSize], 0, contentSize);
                     return;
                  }
                  // The buffer is cleared and the payload right-aligned in four bytes, so
                  // readUnsignedInt yields it as a big-endian number. Example: two bytes 0x12 0x34
                  // read as 0x1234. The offset is 4 - contentSize, so the payload must fit in four
                  // bytes.
                  Arrays.fill(seekEntryIdBytes.data, (byte) 0);
                  input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize);
                  seekEntryIdBytes.setPosition(0);
                  parser.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
                  return;
               }
               // The key bytes are read before assertInTrackEntry, so the input advances even if
               // that check throws.
               byte[] keyId = new byte[contentSize];
               input.readFully(keyId, 0, contentSize);
               parser.assertInTrackEntry(id);
               parser.currentTrack.cryptoData = new CryptoSettings(keyId, 1, 0, 0);
               return;
            }
            parser.assertInTrackEntry(id);
            input.readFully(parser.currentTrack.sampleStrippedBytes = new byte[contentSize], 0, contentSize);
            return;
         }
         parser.assertInTrackEntry(id);
         MkvTrack current = parser.currentTrack;
         int addIdType = current.blockAddIdType;
         // Only the two accepted block-add-id type values keep their bytes in
         // dolbyVisionConfigBytes; any other type skips the payload.
         if (addIdType != 1685485123 && addIdType != 1685480259) {
            input.skipFully(contentSize);
            return;
         }
         input.readFully(current.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize);
         return;
      }
      // Block additional data is kept only while a block's samples are pending (state 2), and only
      // for additional id 4 on a track whose codecId is "V_VP9". In state 2 with any other id or
      // codec the payload is skipped.
      if (parser.blockState == 2) {
         MkvTrack track = (MkvTrack) tracks.get(parser.blockTrackNumber);
         int additionalId = parser.blockAdditionalId;
         ParsableBytes additionalData = parser.blockAdditionalData;
         if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
            additionalData.reset(contentSize);
            input.readFully(additionalData.data, 0, contentSize);
            return;
         }
         input.skipFully(contentSize);
         return;
      }
   }

   /**
    * Requires setRolloutAssignments to have run first; otherwise it fails with
    * IllegalStateException naming the missing property.
    */
   public RolloutsSnapshot build() {
      List assignments = (List) this.target;
      if (assignments != null) {
         return new RolloutsSnapshot(assignments);
      }
      throw new IllegalStateException("Missing required properties: rolloutAssignments");
   }

   /**
    * Reports the transport, interface name and DNS servers of the active network. It falls back to
    * an empty NetworkState when no ConnectivityManager is held or no network is active.
    */
   public NetworkState getNetworkState() {
      ConnectivityManager manager = (ConnectivityManager) this.target;
      if (manager == null) {
         return new NetworkState();
      }
      Network activeNetwork = manager.getActiveNetwork();
      if (activeNetwork == null) {
         return new NetworkState();
      }
      LinkProperties linkProperties = manager.getLinkProperties(activeNetwork);
      NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(activeNetwork);
      // Cellular is checked before Wi-Fi, so a network with both transports reports CELLULAR.
      // Missing capabilities give NONE, and any other transport gives OTHER.
      TransportType transport = networkCapabilities == null ? TransportType.NONE
            : networkCapabilities.hasTransport(0) ? TransportType.CELLULAR
            : networkCapabilities.hasTransport(1) ? TransportType.WIFI : TransportType.OTHER;
      List dnsList = null;
      String interfaceName = linkProperties != null ? linkProperties.getInterfaceName() : null;
      if (linkProperties != null) {
         List<InetAddress> dnsServers = linkProperties.getDnsServers();
         if (dnsServers != null) {
            Iterable<InetAddress> iterable = (Iterable) dnsServers;
            ArrayList addresses = new ArrayList<>();
            dnsList = addresses;
            for (InetAddress address : iterable) {
               String hostAddress = address.getHostAddress();
               // Addresses without a host string are dropped rather than stored as null.
               if (hostAddress != null) {
                  addresses.add(hostAddress);
               }
            }
         }
      }
      // Without link properties or DNS servers the list is empty, never null.
      List servers = dnsList == null ? CollectionsKt.emptyList() : dnsList;
      return new NetworkState(transport, interfaceName, servers);
   }

   public Resource getResource() {
      return (ResourceImpl) target;
   }

   @Override
   public void onCancel() {}

   /**
    * Completes the future returned by adapt with the transport failure.
    */
   @Override
   public void onFailure(retrofit2.Call call, Throwable e) {
      ((CallFuture) target).completeExceptionally(e);
   }

   @Override
   public void onResponse(retrofit2.Call call, retrofit2.Response response) {
      // A response outside the 2xx range completes the future with an HttpException wrapping it. A
      // successful response completes it with its body, which may be null.
      boolean successful = response.raw().isSuccessful();
      CompletableFuture future = (CallFuture) this.target;
      if (successful) {
         future.complete(response.body());
         return;
      }
      future.completeExceptionally(new HttpException(response));
   }

   @Override
   public void onError(LoadRequest request, LoadError error) {}

   /**
    * View counterpart of ComposeContent with the same label choices, but using spans on a
    * SpannableStringBuilder and a CheckboxView bound to a model. Returns null if the context
    * reference was cleared.
    */
   @Override
   public View createView(WeakReference reference, PreviewParams previewParams, Callback onLinkClick) {
      CheckboxPreviewParams params = (CheckboxPreviewParams) previewParams;
      Context context = (Context) reference.get();
      String noHelperText = null;
      if (context != null) {
         CheckboxView view = new CheckboxView(context);
         LabelMode labelMode = params.labelMode;
         LabelStyle labelStyle = params.labelStyle;
         boolean showDescription = params.showDescription;
         boolean enabled = params.enabled;
         String description = showDescription ? "Description" : null;
         SpannableStringBuilder builder = new SpannableStringBuilder();
         // Ordinal 1 marks "Link" with a click span and a colour span over the same range; other
         // non-zero ordinals besides 1 hit the thrower.
         int styleOrdinal = labelStyle.ordinal();
         if (styleOrdinal != 0) {
            if (styleOrdinal != 1) {
               ExceptionThrower.throwNoWhenBranchMatched();
               return null;
            }
            builder.append("Label with ");
            Object[] spans = new Object[2];
            int i = 0;
            ForegroundColorSpan span = new ForegroundColorSpan(ThemeColorResolver.resolveColor(context, 4, false));
            spans[0] = new LinkClickSpan(enabled, onLinkClick);
            spans[1] = span;
            int start = builder.length();
            builder.append("Link");
            for (; i < 2; i++) {
               builder.setSpan(spans[i], start, builder.length(), 17);
            }
         } else {
            builder.append("Label");
         }
         int modeOrdinal = labelMode.ordinal();
         ViewCheckboxLabel label;
         if (modeOrdinal != 0) {
            if (modeOrdinal != 1) {
               if (modeOrdinal != 2) {
                  ExceptionThrower.throwNoWhenBranchMatched();
                  return null;
               }
               label = new ViewLabelWithDescription(builder, description);
            } else {
               label = new ViewLabelOnly(builder);
            }
         } else {
            label = ViewNoLabel.INSTANCE;
         }
         CheckboxState state;
         // A CheckboxState held in target takes precedence over params.state; the params state is
         // used only when target is null.
         view.bind(new CheckboxViewModel((state = (CheckboxState) this.target) == null ? params.state : state, label, params.showHelperText ? "Helper text" : noHelperText, params.enabled, params.style,
               new StateChangeListener(view, this, (byte) 9)));
         return view;
      }
      return null;
   }

   /**
    * Narrows the generic params to CheckboxPreviewParams, so other param types fail the cast.
    */
   @Override
   public void ComposeContent(PreviewParams previewParams, Callback onLinkClick, Composer handle, int changed) {
      ComposeContent((CheckboxPreviewParams) previewParams, onLinkClick, handle, changed);
   }

   /**
    * Returns target as the Retrofit response type, so this adapter's target must hold a Type.
    */
   @Override
   public Type responseType() {
      return (Type) target;
   }

   /**
    * Stores integer element values by id onto the parser, its current track, and its cue and seek
    * fields. Some ids are only validated, accepting one value or a narrow range and throwing
    * otherwise. Ids not listed are ignored.
    */
   public void integerElement(int id, long value) throws ParserException {
      MkvParser parser = (MkvParser) this.target;
      if (id != 240) {
         if (id != 241) {
            if (id != 20529) {
               if (id != 20530) {
                  boolean defaultFlag = false;
                  switch (id) {
                     case 131: {
                        // Track type values 1, 2, 17 and 33 become 2, 1, 3 and 5; any other value
                        // sets -1.
                        int trackType = (int) value;
                        if (trackType != 1) {
                           if (trackType != 2) {
                              if (trackType != 17) {
                                 if (trackType != 33) {
                                    parser.assertInTrackEntry(id);
                                    parser.currentTrack.type = -1;
                                    return;
                                 }
                                 parser.assertInTrackEntry(id);
                                 parser.currentTrack.type = 5;
                                 return;
                              }
                              parser.assertInTrackEntry(id);
                              parser.currentTrack.type = 3;
                              return;
                           }
                           parser.assertInTrackEntry(id);
                           parser.currentTrack.type = 1;
                           return;
                        }
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.type = 2;
                        return;
                     }
                     case 136:
                        parser.assertInTrackEntry(id);
                        // Only exactly 1 sets the flag; any other value clears it.
                        parser.currentTrack.flagDefault = value == 1L ? true : defaultFlag;
                        return;
                     case 155:
                        parser.blockDurationUs = parser.scaleTimecodeToUs(value);
                        return;
                     case 159:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.channelCount = (int) value;
                        return;
                     case 176:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.width = (int) value;
                        return;
                     case 179:
                        // Cue values are taken only before the seek map is sent. Afterwards the
                        // case breaks out and nothing is stored.
                        if (!parser.sentSeekMap) {
                           parser.assertInCues(id);
                           parser.cueTimeUs = parser.scaleTimecodeToUs(value);
                           return;
                        }
                        break;
                     case 186:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.height = (int) value;
                        return;
                     case 215:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.number = (int) value;
                        return;
                     case 231:
                        // clusterTimecodeUs becomes the base that binaryElement adds to each
                        // block's relative timecode.
                        parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value);
                        return;
                     case 238:
                        parser.blockAdditionalId = (int) value;
                        return;
                     case 247:
                        if (!parser.sentSeekMap) {
                           parser.assertInCues(id);
                           parser.cueTrack = (int) value;
                           return;
                        }
                        break;
                     case 251:
                        // Any value for this id marks the block as having a reference; the value
                        // itself is not read.
                        parser.blockHasReferenceBlock = true;
                        return;
                     case 16871:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.blockAddIdType = (int) value;
                        return;
                     case 16980:
                        // Validation-only ids: a value other than the accepted one throws, and an
                        // accepted value breaks out without storing anything. Id 17029 accepts 1
                        // or 2.
                        if (value != 3L) {
                           throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
                        }
                        break;
                     case 17029:
                        if (value < 1L || value > 2L) {
                           throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                        }
                        break;
                     case 17143:
                        if (value != 1L) {
                           throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
                        }
                        break;
                     case 18401:
                        if (value != 5L) {
                           throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
                        }
                        break;
                     case 18408:
                        if (value != 1L) {
                           throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
                        }
                        break;
                     case 21420:
                        // Seek positions are stored relative to the segment start. Example:
                        // segmentContentPosition 1000 and value 50 give 1050.
                        parser.seekEntryPosition = value + parser.segmentContentPosition;
                        return;
                     case 21432: {
                        int stereoMode = (int) value;
                        parser.assertInTrackEntry(id);
                        // Values 0, 1, 3 and 15 map to 0, 2, 1 and 3; other values leave
                        // stereoMode at its -1 default.
                        if (stereoMode != 0) {
                           if (stereoMode != 1) {
                              if (stereoMode != 3) {
                                 if (stereoMode != 15) {
                                    break;
                                 }
                                 parser.currentTrack.stereoMode = 3;
                                 return;
                              }
                              parser.currentTrack.stereoMode = 1;
                              return;
                           }
                           parser.currentTrack.stereoMode = 2;
                           return;
                        }
                        parser.currentTrack.stereoMode = 0;
                        return;
                     }
                     case 21680:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.displayWidth = (int) value;
                        return;
                     case 21682:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.displayUnit = (int) value;
                        return;
                     case 21690:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.displayHeight = (int) value;
                        return;
                     case 21930:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.flagForced = value == 1L ? true : defaultFlag;
                        return;
                     case 21938: {
                        parser.assertInTrackEntry(id);
                        MkvTrack track = parser.currentTrack;
                        track.hasColorInfo = true;
                        track.bitsPerChannel = (int) value;
                        return;
                     }
                     case 21998:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.maxBlockAdditionId = (int) value;
                        return;
                     case 22186:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.codecDelayNs = value;
                        return;
                     case 22203:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.seekPreRollNs = value;
                        return;
                     case 25188:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.audioBitDepth = (int) value;
                        return;
                     case 30114:
                        parser.blockDiscardPadding = value;
                        return;
                     case 30321: {
                        parser.assertInTrackEntry(id);
                        int projectionType = (int) value;
                        // Values 0 to 3 are kept unchanged; anything else leaves the -1 default.
                        if (projectionType != 0) {
                           if (projectionType != 1) {
                              if (projectionType != 2) {
                                 if (projectionType != 3) {
                                    break;
                                 }
                                 parser.currentTrack.projectionType = 3;
                                 return;
                              }
                              parser.currentTrack.projectionType = 2;
                              return;
                           }
                           parser.currentTrack.projectionType = 1;
                           return;
                        }
                        parser.currentTrack.projectionType = 0;
                        return;
                     }
                     // defaultSampleDurationNs spaces the timestamps that binaryElement gives to
                     // the samples of a laced block.
                     case 2352003:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.defaultSampleDurationNs = (int) value;
                        return;
                     case 2807729:
                        parser.timecodeScale = value;
                        return;
                     default:
                        // A second switch handles five colour ids; unmatched ids fall to the outer
                        // break and are ignored.
                        switch (id) {
                           case 21945: {
                              parser.assertInTrackEntry(id);
                              // Value 1 becomes 2 and 2 becomes 1; other values leave colorRange
                              // at -1.
                              int range = (int) value;
                              if (range != 1) {
                                 if (range != 2) {
                                    break;
                                 }
                                 parser.currentTrack.colorRange = 1;
                                 return;
                              }
                              parser.currentTrack.colorRange = 2;
                              return;
                           }
                           case 21946: {
                              parser.assertInTrackEntry(id);
                              // ColorMapping returns -1 for values it cannot map, and then the
                              // track keeps its prior value.
                              int transfer = ColorMapping.isoTransferToColorTransfer((int) value);
                              if (transfer != -1) {
                                 parser.currentTrack.colorTransfer = transfer;
                                 return;
                              }
                              break;
                           }
                           case 21947: {
                              parser.assertInTrackEntry(id);
                              // hasColorInfo is set even when the primaries value cannot be
                              // mapped.
                              parser.currentTrack.hasColorInfo = true;
                              int colorSpace = ColorMapping.isoPrimariesToColorSpace((int) value);
                              if (colorSpace != -1) {
                                 parser.currentTrack.colorSpace = colorSpace;
                                 return;
                              }
                              break;
                           }
                           case 21948:
                              parser.assertInTrackEntry(id);
                              parser.currentTrack.maxContentLuminance = (int) value;
                              return;
                           case 21949:
                              parser.assertInTrackEntry(id);
                              parser.currentTrack.maxFrameAverageLuminance = (int) value;
                              return;
                           default:
                              break;
                        }
                        break;
                  }
               } else if (value != 1L) {
                  // Id 20530 must be 1; any other value throws, and a passing value changes
                  // nothing.
                  throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
               }
            } else if (value != 0L) {
               // Id 20529 must be 0; any other value throws, and a passing value changes nothing.
               throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
            }
         } else if (!parser.sentSeekMap) {
            // Only the first value per cue point is kept. startMasterElement resets
            // cueClusterPosition to -1, and later values are ignored until the next reset.
            parser.assertInCues(id);
            if (parser.cueClusterPosition == -1L) {
               parser.cueClusterPosition = value;
               return;
            }
         }
      } else if (!parser.sentSeekMap) {
         // Same first-wins rule, here for cueRelativePosition.
         parser.assertInCues(id);
         if (parser.cueRelativePosition == -1L) {
            parser.cueRelativePosition = value;
         }
      }
   }

   /**
    * The host is refreshed only when applyTypeface returns true.
    */
   @Override
   public void onFontRetrieved(Typeface typeface) {
      FontHost host = (FontHost) this.target;
      if (host.applyTypeface(typeface)) {
         host.refresh(false);
      }
   }

   @Override
   public String toString() {
      // Kind 14 holders wrap a ContentInfo and print it inside ContentInfoCompat{...}; every other
      // kind uses Object.toString.
      switch (kind) {
         case 14:
            return "ContentInfoCompat{" + (ContentInfo) target + "}";
         default:
            return super.toString();
      }
   }

   /**
    * Hides the placeholder with View.GONE once the load succeeds; start, error and cancel do
    * nothing.
    */
   @Override
   public void onSuccess(LoadRequest request, LoadSuccess success) {
      ((ImageBinding) target).placeholder.setVisibility(8);
   }

   /**
    * Packs the parent id, options and optional item list into a Bundle and sends it as one Message
    * through the held Messenger. A RemoteException from send propagates to the caller.
    */
   public void notifyChildrenChanged(String parentId, List items, Bundle options) throws RemoteException {
      Bundle data = new Bundle();
      data.putString("data_media_item_id", parentId);
      data.putBundle("data_options", options);
      // The notify-options entry is always written as null.
      data.putBundle("data_notify_children_changed_options", null);
      // A null items list omits the list key rather than writing an empty list.
      if (items != null) {
         data.putParcelableArrayList("data_media_item_list", Bundles.toParcelableList(items, MediaBrowserCompat.MediaItem.CREATOR));
      }
      Message message = Message.obtain();
      message.what = 3;
      message.arg1 = 2;
      message.setData(data);
      ((Messenger) target).send(message);
   }

   /**
    * Tries each named security provider that is installed, in array order, and returns the first
    * engine obtained; failures are swallowed. If none is installed or all fail, it asks the engine
    * with a null provider, and exceptions from that call propagate.
    */
   @Override
   public Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
      EngineWrapper engine = (EngineWrapper) this.target;
      String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
      ArrayList list = new ArrayList<>();
      for (int i = 0; i < 2; i++) {
         Provider provider = Security.getProvider(providerNames[i]);
         if (provider != null) {
            list.add(provider);
         }
      }
      Exception firstError = null;
      for (Provider provider : (ArrayList<Provider>) list) {
         try {
            return engine.getInstance(algorithm, provider);
         } catch (Exception e) {
            if (firstError == null) {
               firstError = e;
            }
         }
      }
      return engine.getInstance(algorithm, null);
   }

   /**
    * Keeps the insets only when the app bar fits system windows, and null otherwise. The bar is
    * touched only when that value differs from its g field.
    */
   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      AppBarLayout appBar = (AppBarLayout) this.target;
      WindowInsetsCompat newInsets;
      if (appBar.getFitsSystemWindows()) {
         newInsets = insets;
      } else {
         newInsets = null;
      }
      if (!Objects.equals(appBar.g, newInsets)) {
         appBar.g = newInsets;
         // The bar draws only when x is non-null and the top inset is positive.
         appBar.setWillNotDraw(!(appBar.x != null && appBar.getTopInset() > 0));
         appBar.requestLayout();
      }
      // Returns the received insets unconsumed, whatever was stored.
      return insets;
   }

   public void setResult(Object result) {
      ((CompletionSource) target).setResult(result);
   }

   /**
    * Wraps any target under the given kind; the methods later called must match the target's type.
    */
   public TypedHolder2(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 3 network holder. target becomes null when the connectivity service is not a
    * ConnectivityManager, and getNetworkState then reports an empty state.
    */
   public TypedHolder2(Context context) {
      kind = 3;
      Object systemService = context.getApplicationContext().getSystemService("connectivity");
      target = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
   }

   /**
    * Leaves target null; the boolean is ignored.
    */
   public TypedHolder2(byte kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * Kind 23. API 25 and newer get a ContentInfoApi25, while older versions get a TypedHolder
    * built with kind 12.
    */
   public TypedHolder2(Uri contentUri, ClipDescription description, Uri linkUri) {
      kind = 23;
      if (Build.VERSION.SDK_INT >= 25) {
         target = new ContentInfoApi25(contentUri, description, linkUri);
      } else {
         target = new TypedHolder(contentUri, description, linkUri, (byte) 12);
      }
   }

   /**
    * Kind 0. API 26 and newer use BrowserImplApi26 and older versions BrowserImplBase, both given
    * the same arguments.
    */
   public TypedHolder2(Context context, ComponentName serviceComponent, TypedHolder callback, Bundle rootHints) {
      kind = 0;
      if (Build.VERSION.SDK_INT >= 26) {
         target = new BrowserImplApi26(context, serviceComponent, callback, rootHints);
      } else {
         target = new BrowserImplBase(context, serviceComponent, callback, rootHints);
      }
   }

   /**
    * Kind 15 holder used by then; the string argument is ignored.
    */
   public TypedHolder2(ReportUploader uploader, String unused) {
      kind = 15;
      this.target = uploader;
   }

   /**
    * Kind 14. Null is rejected up front, so toString and the ContentInfo getters never see a null
    * target.
    */
   public TypedHolder2(ContentInfo info) {
      kind = 14;
      Objects.requireNonNull(info);
      target = (ContentInfo) info;
   }
}
