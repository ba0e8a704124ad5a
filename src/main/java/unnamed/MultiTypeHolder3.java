/*
 * Keeps two untyped slots, primary and secondary, whose meaning is set by the constructor that
 * filled them and the kind byte it recorded. Each method casts the slots to the types its own role
 * expects, so a method only makes sense on a holder built for that role. The roles include
 * gradient colors with stop positions, a file lock with its channel, a registry guarded by a
 * separate monitor, a remembered extractor lookup, a single-bit flag read from a packed int, a
 * media codec set with a loudness controller, store selection from a lazily supplied list,
 * constraint-set XML parsing into a SparseArray, and tracking of up to two registered cells. For
 * cell tracking, reportCells drives processCellInfo under this object's lock, and getPendingCells
 * reads the same state under that lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.telephony.CellInfo;
import android.util.SparseArray;
import android.util.Xml;

import androidx.work.impl.WorkDatabase_Impl;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import kotlin.reflect.KProperty;
import kotlin.collections.CollectionsKt;

public final class MultiTypeHolder3 implements ValueProvider3, ConstantsHolder, ValueConverter2, SharedEffect {
   /**
    * Role tag written once by each constructor; of the methods, only get() reads it, taking the
    * font path for 11 and the time path for any other value.
    */
   public final byte kind;
   /**
    * First slot; its type depends on the role, for example an int[] of colors for kind 9, a
    * FileChannel for kind 5, or the first tracked RegisteredCellHolder, which is null when no cell
    * is tracked.
    */
   public Object primary;
   /**
    * Second slot, paired with primary: stop positions for colors, the FileLock for the channel, a
    * monitor object for a registry, or the second tracked cell, which processCellInfo keeps null
    * whenever primary is null.
    */
   public Object secondary;

   /**
    * Chooses the starting contents from kind: 10 gets an empty codec set with no controller yet,
    * 13 gets two zeroed AtomicIntegers, 18 gets a LockObject with a SizedCache built with 16, and
    * 20 gets a list over a 16-slot Reference array with its ReferenceQueue; any other kind calls
    * wrapNullable separately for each slot on Boolean.FALSE.
    */
   public MultiTypeHolder3(byte kind) {
      this.kind = kind;
      switch (kind) {
         case 10:
            this.primary = new HashSet<>();
            return;
         case 13:
            this.primary = new AtomicInteger();
            this.secondary = new AtomicInteger();
            return;
         case 18:
            this.primary = new LockObject((byte)14);
            this.secondary = new SizedCache(16);
            return;
         case 20:
            this.primary = new ObjectArrayList2(new Reference[16]);
            this.secondary = new ReferenceQueue<>();
            return;
         default:
            Boolean initial = Boolean.FALSE;
            this.primary = ValueHolders.wrapNullable(initial);
            this.secondary = ValueHolders.wrapNullable(initial);
      }
   }

   /**
    * Kind 14 keeps the Context and a SynchronizedLazy over LazyFactory; selectPreferredStore and
    * buildCellMap read the store list through its getValue on every call.
    */
   public MultiTypeHolder3(Context context) {
      this.kind = 14;
      this.primary = context;
      LazyFactory factory = new LazyFactory((byte)1);
      this.secondary = new SynchronizedLazy(factory);
   }

   /**
    * Kind 17: the fresh Object in secondary is the monitor for containsKey, remove2, getByName and
    * getEntry, so registry access through this holder is serialized on it rather than on this.
    */
   public MultiTypeHolder3(CellRegistry registry) {
      this.kind = 17;
      this.primary = registry;
      this.secondary = new Object();
   }

   /**
    * Plain pairing with a caller-chosen kind; tryCreateLock uses it with kind 5 to pair a channel
    * with its lock.
    */
   public MultiTypeHolder3(Object primary, Object secondary, byte kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Kind 1 keeps only the holder, and secondary stays null.
    */
   public MultiTypeHolder3(ReceiverHolder holder) {
      this.kind = 1;
      this.primary = holder;
   }

   /**
    * Kind 9 from boxed lists: positions must hold at least as many elements as colors, and a null
    * element fails when unboxed. For colors [c0, c1] and positions [0.0, 1.0] the result is
    * int[]{c0, c1} and float[]{0.0, 1.0}.
    */
   public MultiTypeHolder3(ArrayList colors, ArrayList positions) {
      this.kind = 9;
      int size = colors.size();
      this.primary = new int[size];
      this.secondary = new float[size];

      for(int i = 0; i < size; ++i) {
         ((int[])this.primary)[i] = (Integer)colors.get(i);
         ((float[])this.secondary)[i] = (Float)positions.get(i);
      }

   }

   /**
    * Kind 0 pairs the database with a WorkDaoProvider created over that same database.
    */
   public MultiTypeHolder3(WorkDatabase_Impl database) {
      this.kind = 0;
      this.primary = database;
      WorkDaoProvider provider = new WorkDaoProvider(database, (byte)1);
      this.secondary = provider;
   }

   /**
    * Kind 6: the flag starts false, meaning no missing extension class has been seen yet;
    * createExtractor sets it once the lookup finds the class missing.
    */
   public MultiTypeHolder3(MultiAdapter adapter) {
      this.kind = 6;
      this.primary = adapter;
      this.secondary = new AtomicBoolean(false);
   }

   /**
    * Kind 3 accepts only a descriptor with bitWidth 1 and value 1, so at construction matchesFlag
    * is set up to test a single bit for 1; any other descriptor throws before the holder can be
    * used.
    */
   public MultiTypeHolder3(MutableBinding binding, FlagDescriptor descriptor) {
      this.kind = 3;
      this.primary = binding;
      this.secondary = descriptor;
      if (descriptor.bitWidth != 1 || descriptor.value != 1) {
         String prefix = "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but ";
         String message = StringBuilders.concat(prefix, descriptor, " was passed");
         ExceptionThrower.throwIllegalArgument(message);
         // If the helper returns instead of throwing, throwing null still ends the constructor
         // with a NullPointerException.
         throw null;
      }

   }

   /**
    * Kind 12: the rule receives this before secondary is assigned, so anything the rule reads from
    * this during build sees secondary as null.
    */
   public MultiTypeHolder3(Map states) {
      this.kind = 12;
      this.primary = states;
      NullabilityRule rule = new NullabilityRule(this, (byte)15);
      Storage storage = (new Storage("Java nullability annotation states")).build(rule);
      this.secondary = storage;
   }

   /**
    * Two-color gradient, with stops at 0 and 1.
    */
   public MultiTypeHolder3(int startColor, int endColor) {
      this.kind = 9;
      this.primary = new int[]{startColor, endColor};
      this.secondary = new float[]{0.0F, 1.0F};
   }

   /**
    * Three colors with the middle one at 0.5; for example, start, middle and end colors get stops
    * 0.0, 0.5 and 1.0.
    */
   public MultiTypeHolder3(int startColor, int centerColor, int endColor) {
      this.kind = 9;
      this.primary = new int[]{startColor, centerColor, endColor};
      this.secondary = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * Leaves both slots null, and the boolean only selects this overload. Cell tracking needs that
    * empty start, because processCellInfo treats a null primary as no tracked cell.
    */
   public MultiTypeHolder3(byte kind, boolean unused) {
      this.kind = kind;
   }

   // Takes an exclusive lock on the lock file; returns null when it cannot be obtained.
   public static MultiTypeHolder3 tryCreateLock(Context context) {
      // Both stay null until opened, so the cleanup below touches only what the failed attempt
      // acquired.
      FileChannel channel = null;
      FileLock lock = null;

      try {
         // The lock file lives in the app's files directory; RandomAccessFile in rw mode creates
         // it if it is absent.
         File file = new File(context.getFilesDir(), "generatefid.lock");
         channel = (new RandomAccessFile(file, "rw")).getChannel();
         // FileChannel.lock blocks until an exclusive lock on the whole file is granted;
         // OverlappingFileLockException means this process already holds an overlapping lock
         // through another channel.
         lock = channel.lock();
         // On success both resources go to a kind 5 holder; the caller then owns them and releases
         // them through closeLock.
         return new MultiTypeHolder3(channel, lock, (byte)5);
      } catch (OverlappingFileLockException | Error | IOException e) {
      }

      // Every failure above ends here; cleanup errors are ignored so that the method still returns
      // null.
      if (lock != null) {
         try {
            lock.release();
         } catch (IOException e) {
         }
      }

      if (channel != null) {
         try {
            channel.close();
         } catch (IOException e) {
         }
      }

      return null;
   }

   @Override
   public Object convertBack(Object value) {
      // Delegates to the one-argument function held in secondary.
      return ((OneArgFunction)this.secondary).invoke(value);
   }

   @Override
   public Object convertWith(ConversionContext context, Object value) {
      // Delegates to the two-argument function held in primary, passing the context first.
      return ((SuspendFunction2)this.primary).invoke(context, value);
   }

   public boolean containsKey(CellKey key) {
      // Locks on the kind 17 monitor so the lookup does not overlap remove2 or other registry
      // access through this holder.
      synchronized(this.secondary) {
         return ((CellRegistry)this.primary).entries.containsKey(key);
      }
   }

   /**
    * Only the missing case is remembered. A found constructor is looked up again on every call,
    * while after a ClassNotFoundException every later call returns null at once.
    */
   public RouteEntry createExtractor(Object... args) {
      AtomicBoolean extensionMissing = (AtomicBoolean)this.secondary;
      Constructor constructor;
      // The flag check, the lookup and the flag update run under the flag's monitor, so concurrent
      // callers see one settled answer.
      synchronized(extensionMissing) {
         if (((AtomicBoolean)this.secondary).get()) {
            constructor = null;
         } else {
            try {
               constructor = ((MultiAdapter)this.primary).getExtractorConstructor();
            } catch (ClassNotFoundException e) {
               // The extension is not on the classpath; remember it so the lookup is not repeated.
               ((AtomicBoolean)this.secondary).set(true);
               constructor = null;
            } catch (Exception e) {
               // Any other lookup failure is wrapped and rethrown without setting the flag, so the
               // next call tries the lookup again.
               throw new RuntimeException("Error instantiating extension", e);
            }
         }
      }

      if (constructor == null) {
         return null;
      }

      // Instantiation runs outside the monitor, so a slow constructor does not hold up other
      // callers' lookups.
      try {
         return (RouteEntry)constructor.newInstance(args);
      } catch (Exception e) {
         // Instantiation failures go to the helper, and null is returned if the helper does not
         // throw.
         QueryBuilderFacade.throwIllegalStateWithCauseMsg("Unexpected error creating extractor", e);
         return null;
      }
   }

   /**
    * Keeps each store for which StoreInfo.getStatus(context) reports SUCCESS, maps the kept stores
    * to their value entries, and then picks one entry as traced below.
    */
   public PreferredStoreEntry selectPreferredStore() {
      Context context = (Context)this.primary;
      Iterable stores = (Iterable)((List)((SynchronizedLazy)this.secondary).getValue());
      ArrayList available = new ArrayList<>();

      for (StoreInfo store : (Iterable<StoreInfo>)stores) {
         if (StoreInfo.getStatus(context) == StoreStatus.SUCCESS) {
            available.add(store);
         }
      }

      // Presized to the number of kept stores: collectionSizeOrDefault returns a collection's size
      // and uses 10 only for other iterables.
      ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(available, 10));
      for (StoreInfo store : (ArrayList<StoreInfo>)available) {
         entries.add(store.value);
      }

      String installer = ResultFactory.getInstallerPackage(context);
      Iterable candidates;
      // Candidates exist only when an installer package is known; with no installer, the fallback
      // below decides.
      if (installer != null) {
         candidates = entries;
      } else {
         candidates = null;
      }

      PreferredStoreEntry preferred = null;
      if (candidates != null) {
         for (PreferredStoreEntry candidate : (Iterable<PreferredStoreEntry>)candidates) {
            // When the installer is com.android.vending, the first candidate wins, so entries [e1,
            // e2] give e1; any other installer leaves preferred null.
            if ("com.android.vending".equals(installer)) {
               preferred = candidate;
               break;
            }
         }
      }

      // With no preferred entry, an empty list gives null; otherwise CollectionUtils.firstOrNull
      // picks from entries.
      if (preferred == null) {
         if (entries.isEmpty()) {
            return null;
         }

         for (PreferredStoreEntry entry : (ArrayList<PreferredStoreEntry>)entries) {
         }

         return (PreferredStoreEntry)CollectionUtils.firstOrNull(entries);
      }

      return preferred;
   }

   /**
    * Synchronized on this, like reportCells, so the snapshots come from a settled pair. It returns
    * two active snapshots when a second cell is tracked, one when only the first is tracked, and
    * none when nothing is tracked.
    */
   public synchronized ArrayList getPendingCells() {
      ArrayList cells = new ArrayList<>();
      RegisteredCellHolder second = (RegisteredCellHolder)this.secondary;
      RegisteredCellHolder first = (RegisteredCellHolder)this.primary;
      // A non-null second holder implies a non-null first one, which processCellInfo maintains.
      if (second != null) {
         cells.add(first.snapshotActive());
         cells.add(((RegisteredCellHolder)this.secondary).snapshotActive());
         return cells;
      }

      if (first != null) {
         cells.add(first.snapshotActive());
      }

      return cells;
   }

   @Override
   public Object get() {
      // Kind 11 builds a font cache factory from the app context and the held entry; every other
      // kind combines the two providers. Both branches call get on their sources each time, so
      // every call builds a new result.
      byte kind = this.kind;
      if (kind != 11) {
         TimeProvider provider = (TimeProvider)((ValueProvider3)this.primary).get();
         TimeSource source = (TimeSource)((SharedEffect)this.secondary).get();
         return new TimeAggregate(provider, source);
      } else {
         Context context = (Context)((AppContextHolder)this.primary).context;
         Object entry = ((EventHolder)this.secondary).get();
         return new FontCacheFactory(context, (FontCacheEntry)entry);
      }
   }

   /**
    * Extracts bitWidth bits starting at shift from the bound int and compares them with value.
    * Example: bits 0b0100, shift 2 and bitWidth 1 give (4 >>> 2) & 1 = 1, which matches value 1.
    */
   public boolean matchesFlag(Object target, KProperty delegate) {
      FlagDescriptor descriptor = (FlagDescriptor)this.secondary;
      int bits = ((Number)((MutableBinding)this.primary).get(target)).intValue();
      return (bits >>> descriptor.shift & (1 << descriptor.bitWidth) - 1) == descriptor.value;
   }

   /**
    * Builds a map from each store's value to that store's status, keeping the order of the store
    * list.
    */
   public LinkedHashMap buildCellMap() {
      Iterable stores = (Iterable)((List)((SynchronizedLazy)this.secondary).getValue());
      int capacity = MapSizing.mapCapacity(CollectionsKt.collectionSizeOrDefault(stores, 10));
      // The first map's capacity comes from MapSizing but is never below 16.
      LinkedHashMap statuses = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

      for (StoreInfo store : (Iterable<StoreInfo>)stores) {
         Context context = (Context)this.primary;
         // The status is queried once per store, always with the same Context.
         statuses.put(store, StoreInfo.getStatus(context));
      }

      LinkedHashMap byEntry = new LinkedHashMap<>(MapSizing.mapCapacity(statuses.size()));
      for (Map.Entry entry : (Set<Map.Entry>)statuses.entrySet()) {
         // Rekeyed by value: if two stores share a value, the later store's status replaces the
         // earlier one, while the key keeps its first position.
         byEntry.put(((StoreInfo)entry.getKey()).value, entry.getValue());
      }

      return byEntry;
   }

   /**
    * Runs processCellInfo even when dispatch is false, so the tracked state always advances;
    * updates go out only when dispatch is true and something changed.
    */
   public synchronized void reportCells(boolean dispatch, long timestamp, ArrayList cellInfos) {
      ArrayList updates = this.processCellInfo(cellInfos, timestamp);
      if (dispatch && !updates.isEmpty()) {
         CellReportDispatcher.instance.dispatchCells(updates);
      }

      ArrayList cellIds = new ArrayList<>();
      // This pass reads the raw input rather than the updates, so registered cell ids reach
      // LocationTracker even when processCellInfo returned nothing.
      for (CellInfo info : (ArrayList<CellInfo>)cellInfos) {
         if (info.isRegistered()) {
            cellIds.add(Long.valueOf(AndroidUtils.getCellId(info)));
         }
      }

      if (!cellIds.isEmpty()) {
         LocationTracker.INSTANCE.onCellIdsChanged(cellIds);
      }

   }

   /**
    * Looks through the current tag's attributes for the first id attribute; parsing and storing
    * happen only for that attribute, and a tag without an id leaves both the parser and secondary
    * untouched.
    */
   public void parseConstraintSet(Context context, XmlResourceParser parser) {
      ParsedConstraintSet constraintSet = new ParsedConstraintSet();
      int attributeCount = parser.getAttributeCount();
      for (int i = 0; i < attributeCount; i++) {
         String attributeName = parser.getAttributeName(i);
         String attributeValue = parser.getAttributeValue(i);
         if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
            int identifier;
            // A reference such as @+id/name resolves by the text after the first '/'.
            // Resources.getIdentifier returns 0 for an unknown name, and that 0 is kept, because
            // only -1 triggers the fallback.
            if (attributeValue.contains("/")) {
               String name = attributeValue.substring(attributeValue.indexOf('/') + 1);
               identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
            } else {
               identifier = -1;
            }

            // Without '/', the text after the first character is parsed as an integer, so x42
            // gives 42. A non-numeric value throws NumberFormatException, which the catch below
            // does not cover, and a one-character value keeps -1.
            if (identifier == -1 && attributeValue.length() > 1) {
               identifier = Integer.parseInt(attributeValue.substring(1));
            }

            // Errors from the pull parser are swallowed, and the set built so far is still stored
            // under identifier in the SparseArray held in secondary.
            try {
               int eventType = parser.getEventType();
               ConstraintEntry entry = null;
               // Walks the events from the current position. Every continue still runs
               // parser.next() in the loop update, and the loop ends at END_DOCUMENT or at the
               // ConstraintSet end tag.
               parsing:
               for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                  if (eventType == XmlPullParser.START_DOCUMENT) {
                     parser.getName();
                  } else if (eventType == XmlPullParser.START_TAG) {
                     // Constraint, ConstraintOverride, Guideline and Barrier start a new entry,
                     // with the override flag true only for ConstraintOverride. Layout, Motion,
                     // PropertySet and Transform fill one section of the current entry and require
                     // that an entry exists. Unknown tags are skipped.
                     switch (parser.getName()) {
                        case "Layout":
                           if (entry == null) {
                              throw new RuntimeException("XML parser error must be within a Constraint "
                                    + parser.getLineNumber());
                           }
                           entry.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                           continue;
                        case "Motion":
                           if (entry == null) {
                              throw new RuntimeException("XML parser error must be within a Constraint "
                                    + parser.getLineNumber());
                           }
                           entry.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                           continue;
                        case "ConstraintOverride":
                           entry = ParsedConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), true);
                           continue;
                        case "PropertySet":
                           if (entry == null) {
                              throw new RuntimeException("XML parser error must be within a Constraint "
                                    + parser.getLineNumber());
                           }
                           entry.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
                           continue;
                        case "Transform":
                           if (entry == null) {
                              throw new RuntimeException("XML parser error must be within a Constraint "
                                    + parser.getLineNumber());
                           }
                           entry.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                           continue;
                        case "Guideline":
                           entry = ParsedConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false);
                           entry.layout.isGuideline = true;
                           continue;
                        // CustomMethod and CustomAttribute break out of the switch into the shared
                        // custom-attribute parsing below.
                        case "CustomMethod":
                           break;
                        case "Barrier":
                           entry = ParsedConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false);
                           entry.layout.helperType = 1;
                           continue;
                        case "CustomAttribute":
                           break;
                        case "Constraint":
                           entry = ParsedConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false);
                           continue;
                        default:
                           continue;
                     }

                     // CustomAttribute and CustomMethod tags
                     if (entry == null) {
                        throw new RuntimeException("XML parser error must be within a Constraint "
                              + parser.getLineNumber());
                     }
                     // Custom attributes are stored in the current entry's customAttributes.
                     CustomAttributeParser.parse(context, parser, entry.customAttributes);
                  } else if (eventType == XmlPullParser.END_TAG) {
                     // End tags are matched case-insensitively with Locale.ROOT, so the match does
                     // not depend on the device locale.
                     switch (parser.getName().toLowerCase(Locale.ROOT)) {
                        case "guideline":
                        case "constraint":
                        case "constraintoverride":
                           break;
                        case "constraintset":
                           break parsing;
                        default:
                           continue;
                     }

                     // Closing a Constraint, ConstraintOverride or Guideline stores the entry
                     // under its viewId and clears it, so a later section tag outside a constraint
                     // fails.
                     constraintSet.constraints.put(entry.viewId, entry);
                     entry = null;
                  }
               }
            } catch (XmlPullParserException | IOException e) {
            }

            ((SparseArray)this.secondary).put(identifier, constraintSet);
            return;
         }
      }
   }

   /**
    * Releases the kind 5 lock before closing its channel; IOExceptions are ignored.
    */
   public void closeLock() {
      try {
         ((FileLock)this.secondary).release();
         ((FileChannel)this.primary).close();
      } catch (IOException e) {
      }
   }

   /**
    * Removes and returns the entry under the same monitor that containsKey uses.
    */
   public CellEntry remove2(CellKey key) {
      synchronized(this.secondary) {
         return (CellEntry)((CellRegistry)this.primary).entries.remove(key);
      }
   }

   /**
    * The name lookup runs under the registry monitor; the returned list comes straight from
    * findByName.
    */
   public List getByName(String name) {
      synchronized(this.secondary) {
         return ((CellRegistry)this.primary).findByName(name);
      }
   }

   /**
    * Only a codec that was in the tracked set is detached from the controller, and the controller
    * is null until setLoudnessTarget first runs.
    */
   public void removeCodec(MediaCodec codec) {
      if (((HashSet)this.primary).remove(codec)) {
         LoudnessCodecController controller = (LoudnessCodecController)this.secondary;
         if (controller != null) {
            controller.removeMediaCodec(codec);
         }
      }

   }

   /**
    * The old controller is closed and cleared before the new one is created, so if creation
    * throws, secondary is left null. Every tracked codec is then offered to the new controller.
    */
   public void setLoudnessTarget(int target) {
      LoudnessCodecController previous = (LoudnessCodecController)this.secondary;
      if (previous != null) {
         previous.close();
         this.secondary = null;
      }

      LoudnessCodecController controller = LoudnessControllers.create(target, new LoudnessListener(this));
      this.secondary = controller;
      Iterator iterator = ((HashSet)this.primary).iterator();

      // Codecs the new controller rejects are no longer tracked.
      while(iterator.hasNext()) {
         if (!controller.addMediaCodec((MediaCodec)iterator.next())) {
            iterator.remove();
         }
      }

   }

   /**
    * Entry lookup runs under the same monitor as the other registry methods.
    */
   public CellEntry getEntry(CellKey key) {
      synchronized(this.secondary) {
         return ((CellRegistry)this.primary).findEntry(key);
      }
   }

   // Tracks up to two registered cells and returns the snapshots that changed; an empty list means no change.
   public ArrayList processCellInfo(ArrayList cellInfos, long timestamp) {
      for (CellInfo info : (ArrayList<CellInfo>)cellInfos) {
      }

      // More than two entries change nothing and return an empty list, and zero entries report
      // every tracked cell inactive and clear it. For one or two entries, each entry is checked
      // against a holder with isCellChanged: a match refreshes the signal, while a mismatch
      // reports the old cell inactive, re-registers and reports it active. Example from empty: [A]
      // gives [A active]; then [A, B] with A unchanged gives [B active]; then [] gives [A
      // inactive, B inactive].
      ArrayList updates = new ArrayList<>();
      if (cellInfos.size() <= 2) {
         // With nothing tracked, this path returns an empty list.
         if (cellInfos.size() == 0) {
            RegisteredCellHolder first = (RegisteredCellHolder)this.primary;
            if (first != null) {
               updates.add(first.snapshotInactive());
               this.primary = null;
            }

            RegisteredCellHolder second = (RegisteredCellHolder)this.secondary;
            if (second != null) {
               updates.add(second.snapshotInactive());
               this.secondary = null;
               return updates;
            }
         } else {
            boolean report = true;
            boolean changed;
            if (cellInfos.size() == 1) {
               CellInfo info = (CellInfo)cellInfos.get(0);
               RegisteredCellHolder first = (RegisteredCellHolder)this.primary;
               // No tracked cell yet, so tracking starts with this one.
               if (first == null) {
                  RegisteredCellHolder holder = new RegisteredCellHolder();
                  this.primary = holder;
                  holder.registerCell(info, timestamp);
                  updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                  changed = true;
               } else if (first.isCellChanged(info)) {
                  updates.add(((RegisteredCellHolder)this.primary).snapshotInactive());
                  RegisteredCellHolder second = (RegisteredCellHolder)this.secondary;
                  if (second == null) {
                     ((RegisteredCellHolder)this.primary).registerCell(info, timestamp);
                     updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                  } else {
                     // A single-cell report keeps at most one tracked cell, so secondary is
                     // cleared after promotion.
                     this.primary = second;
                     this.secondary = null;
                     boolean secondChanged = second.isCellChanged(info);
                     RegisteredCellHolder promoted = (RegisteredCellHolder)this.primary;
                     if (!secondChanged) {
                        promoted.updateSignal(info, timestamp);
                     } else {
                        updates.add(promoted.snapshotInactive());
                        ((RegisteredCellHolder)this.primary).registerCell(info, timestamp);
                     }

                     updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                  }

                  changed = true;
               } else {
                  ((RegisteredCellHolder)this.primary).updateSignal(info, timestamp);
                  // Same first cell, so its signal was refreshed. A leftover second cell is
                  // reported inactive and dropped; otherwise nothing counts as changed.
                  if ((RegisteredCellHolder)this.secondary == null) {
                     changed = false;
                  } else {
                     updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                     updates.add(((RegisteredCellHolder)this.secondary).snapshotInactive());
                     this.secondary = null;
                     changed = true;
                  }
               }
            } else {
               // Two entries: changed starts false and is read only by the no-change branches
               // below.
               changed = false;
            }

            if (cellInfos.size() == 2) {
               CellInfo info = (CellInfo)cellInfos.get(0);
               CellInfo otherInfo = (CellInfo)cellInfos.get(1);
               RegisteredCellHolder first = (RegisteredCellHolder)this.primary;
               // Nothing tracked, so both entries are registered in order as primary and
               // secondary.
               if (first == null) {
                  RegisteredCellHolder firstHolder = new RegisteredCellHolder();
                  this.primary = firstHolder;
                  firstHolder.registerCell(info, timestamp);
                  RegisteredCellHolder secondHolder = new RegisteredCellHolder();
                  this.secondary = secondHolder;
                  secondHolder.registerCell(otherInfo, timestamp);
                  updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                  updates.add(((RegisteredCellHolder)this.secondary).snapshotActive());
               } else if (first.isCellChanged(info)) {
                  RegisteredCellHolder current = (RegisteredCellHolder)this.primary;
                  // Neither entry matches the first holder, so it is reported inactive and
                  // re-registered. The second holder is either created or compared with the first
                  // entry to decide which holder takes which cell.
                  if (current.isCellChanged(otherInfo)) {
                     updates.add(((RegisteredCellHolder)this.primary).snapshotInactive());
                     RegisteredCellHolder second = (RegisteredCellHolder)this.secondary;
                     if (second == null) {
                        ((RegisteredCellHolder)this.primary).registerCell(info, timestamp);
                        updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                        RegisteredCellHolder secondHolder = new RegisteredCellHolder();
                        this.secondary = secondHolder;
                        secondHolder.registerCell(otherInfo, timestamp);
                        updates.add(((RegisteredCellHolder)this.secondary).snapshotActive());
                     } else {
                        boolean secondChanged = second.isCellChanged(info);
                        RegisteredCellHolder primaryHolder = (RegisteredCellHolder)this.primary;
                        if (secondChanged) {
                           primaryHolder.registerCell(info, timestamp);
                           updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                           boolean otherChanged = ((RegisteredCellHolder)this.secondary).isCellChanged(otherInfo);
                           RegisteredCellHolder secondaryHolder = (RegisteredCellHolder)this.secondary;
                           if (otherChanged) {
                              updates.add(secondaryHolder.snapshotInactive());
                              ((RegisteredCellHolder)this.secondary).registerCell(otherInfo, timestamp);
                           } else {
                              secondaryHolder.updateSignal(otherInfo, timestamp);
                           }
                        } else {
                           primaryHolder.registerCell(otherInfo, timestamp);
                           updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                           ((RegisteredCellHolder)this.secondary).updateSignal(otherInfo, timestamp);
                        }

                        updates.add(((RegisteredCellHolder)this.secondary).snapshotActive());
                     }
                  } else {
                     ((RegisteredCellHolder)this.primary).updateSignal(otherInfo, timestamp);
                     // The first holder matches the second entry and takes its signal; the second
                     // holder is created, replaced or refreshed from the first entry.
                     RegisteredCellHolder second = (RegisteredCellHolder)this.secondary;
                     if (second == null) {
                        RegisteredCellHolder secondHolder = new RegisteredCellHolder();
                        this.secondary = secondHolder;
                        secondHolder.registerCell(info, timestamp);
                        updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                        updates.add(((RegisteredCellHolder)this.secondary).snapshotActive());
                     } else if (second.isCellChanged(info)) {
                        updates.add(((RegisteredCellHolder)this.primary).snapshotActive());
                        updates.add(((RegisteredCellHolder)this.secondary).snapshotInactive());
                        ((RegisteredCellHolder)this.secondary).registerCell(info, timestamp);
                        updates.add(((RegisteredCellHolder)this.secondary).snapshotActive());
                     } else {
                        ((RegisteredCellHolder)this.secondary).updateSignal(info, timestamp);
                        // Both holders were only refreshed, so report follows changed, which is
                        // false here and yields an empty list.
                        report = changed;
                     }
                  }
               } else {
                  ((RegisteredCellHolder)this.primary).updateSignal(info, timestamp);
                  // The first holder matches the first entry; the second holder is created,
                  // replaced or refreshed from the second entry.
                  RegisteredCellHolder second = (RegisteredCellHolder)this.secondary;
                  if (second == null) {
                     RegisteredCellHolder secondHolder = new RegisteredCellHolder();
                     this.secondary = secondHolder;
                     secondHolder.registerCell(otherInfo, timestamp);
                     updates.add(((RegisteredCellHolder)this.secondary).snapshotActive());
                  } else {
                     boolean otherChanged = second.isCellChanged(otherInfo);
                     RegisteredCellHolder secondaryHolder = (RegisteredCellHolder)this.secondary;
                     if (otherChanged) {
                        updates.add(secondaryHolder.snapshotInactive());
                        ((RegisteredCellHolder)this.secondary).registerCell(otherInfo, timestamp);
                        updates.add(((RegisteredCellHolder)this.secondary).snapshotActive());
                     } else {
                        secondaryHolder.updateSignal(otherInfo, timestamp);
                        report = changed;
                     }
                  }
               }
            } else {
               report = changed;
            }

            // When there is no reportable change, a fresh empty list is returned instead of
            // updates.
            if (!report) {
               return new ArrayList<>();
            }
         }
      }

      return updates;
   }
}
