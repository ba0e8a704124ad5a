/*
 * Bundles several small, unrelated behaviours in one class that implements many single-method
 * interfaces. The byte field kind picks the branch in get and toString, and shared instances for
 * kinds 2, 4 and 17 to 22 are built once in the static initializer. Besides the kind-driven
 * methods, it packs and scales float sizes, picks between local and remote module versions, and
 * copies byte ranges. It also builds byte bodies from strings, sizes views from a layout rule, and
 * reads the current theme colors, shapes and typography from the Compose composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Executor;
import androidx.compose.runtime.ComposerImpl;

public class AndroidHelper implements ExecutorComponentFactory, ByteSlicer, Resettable, LongCombiner, Typed, NamedSource, EventRecorder, ValueSource2, ModuleVersionPolicy {
   public final byte kind;

   public AndroidHelper(byte kind) {
      this.kind = kind;
   }

   @Override
   public void reset() {
   }

   @Override
   public Object get() {
      // Kinds 17 and 20 narrow a stored Long to int, so a value above Integer.MAX_VALUE wraps
      // (4294967297 becomes 1). Kinds 18 and 19 return the Long itself and kind 21 returns a
      // Boolean. Every other kind, including the shared 2, 4 and 22 instances, reads the Boolean
      // default key. The getClass calls throw NullPointerException when a supplier or a read value
      // is null.
      switch(this.kind) {
      case 17: {
         List flags = FlagRegistry.ALL;
         LongFlagsProvider.SUPPLIER.get().getClass();
         return (int)((Long)LongConfigKeys.FLAG_17.read()).longValue();
      }
      case 18: {
         List flags = FlagRegistry.ALL;
         LongFlagsProvider.SUPPLIER.get().getClass();
         Long value = (Long)LongConfigKeys.FLAG_18.read();
         value.getClass();
         return value;
      }
      case 19: {
         List flags = FlagRegistry.ALL;
         LongFlagsProvider.SUPPLIER.get().getClass();
         Long value = (Long)LongConfigKeys.FLAG_19.read();
         value.getClass();
         return value;
      }
      case 20: {
         List flags = FlagRegistry.ALL;
         LongFlagsProvider.SUPPLIER.get().getClass();
         return (int)((Long)LongConfigKeys.FLAG_20.read()).longValue();
      }
      case 21: {
         List flags = FlagRegistry.ALL;
         LongFlagsProvider.SUPPLIER.get().getClass();
         Boolean value = (Boolean)LongConfigKeys.FLAG_21.read();
         value.getClass();
         return value;
      }
      default: {
         List flags = FlagRegistry.ALL;
         BooleanFlagsProvider.SUPPLIER.get().getClass();
         Boolean value = (Boolean)BooleanConfigKeys.FLAG_DEFAULT.read();
         value.getClass();
         return value;
      }
      }
   }

   @Override
   public String getName() {
      return null;
   }

   @Override
   public void record(long timestamp, String message) {
   }

   @Override
   public String toString() {
      // Only kind 16 has a fixed name; every other kind uses the Object form of class name plus
      // hash.
      switch(this.kind) {
      case 16:
         return "NULL_VALUE";
      default:
         return super.toString();
      }
   }

   // Returns a scale of 1 when the source already fits inside the bounds in both dimensions.
   @Override
   public long combine(long size, long bounds) {
      // The high 32 bits of each argument hold the width as float bits and the low 32 bits hold
      // the height. A size of 100 by 50 inside bounds of 200 by 100 fits, so 1.0 is packed into
      // both halves.
      if (Float.intBitsToFloat((int)(size >> 32)) <= Float.intBitsToFloat((int)(bounds >> 32))
            && Float.intBitsToFloat((int)(size & 4294967295L)) <= Float.intBitsToFloat((int)(bounds & 4294967295L))) {
         long packed = (long)Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(1.0F) & 4294967295L;
         int defaultValue = ScaleFactor.DEFAULT;
         return packed;
      }
      // Otherwise one scale from computeScale goes into both halves, so width and height change by
      // the same factor.
      float scale = ResultFactory.computeScale(size, bounds);
      long packed = (long)Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 4294967295L;
      int defaultValue = ScaleFactor.DEFAULT;
      return packed;
   }

   @Override
   public Object create(ClientOptions options) {
      // The executor is looked up under a key that pairs the qualifier annotation with Executor;
      // if none is registered, getClass throws NullPointerException before any dispatcher is
      // built.
      Object executor = options.get(new QualifiedKey(ExecutorQualifier.class, Executor.class));
      executor.getClass();
      return CoroutineDispatchers.fromExecutor((Executor)executor);
   }

   @Override
   public SimpleType2 getType() {
      throw new IllegalStateException("This method should not be called");
   }

   @Override
   public VersionSelection resolveDynamicLoad(Context context, String moduleId, SignalHandler versions) {
      // The remote lookup gets true only when the local version is 0. The choice is 0 when both
      // versions are 0, -1 when local is at least remote, and 1 otherwise. For example, local 5
      // and remote 5 give -1, local 3 and remote 5 give 1, and local 0 and remote 2 give 1.
      VersionSelection selection = new VersionSelection();
      int local = selection.localVersion = versions.getLocalVersion(context, moduleId);
      int choice = 1;
      int compared = 0;
      int remote;
      if (local != 0) {
         remote = versions.getRemoteVersion(context, moduleId, false);
         selection.remoteVersion = remote;
      } else {
         remote = versions.getRemoteVersion(context, moduleId, true);
         selection.remoteVersion = remote;
      }
      int localVersion = selection.localVersion;
      if (localVersion == 0) {
         if (remote == 0) {
            choice = 0;
            selection.choice = choice;
            return selection;
         }
      } else {
         compared = localVersion;
      }
      if (compared >= remote) {
         choice = -1;
      }
      selection.choice = choice;
      return selection;
   }

   @Override
   public byte[] copyRange(byte[] source, int offset, int length) {
      // A negative length throws NegativeArraySizeException here, and an offset or length past the
      // end of source makes arraycopy throw IndexOutOfBoundsException.
      byte[] copy = new byte[length];
      System.arraycopy(source, offset, copy, 0, length);
      return copy;
   }

   public static ByteBody wrapBytes(int byteCount, ContentType contentType, byte[] content) {
      content.getClass();
      // The declared byteCount is passed with the content's real length to Bounds.checkRange
      // before the body is built.
      Bounds.checkRange(content.length, 0L, byteCount);
      return new ByteBody(byteCount, contentType, content);
   }

   public static ByteBody fromString(String content, ContentType contentType) {
      // The content type decides the encoding charset and may come back changed; the returned
      // type, not the argument, goes on the body.
      CharsetPair resolved = CharsetResolver.resolve(contentType);
      Charset charset = (Charset)resolved.first();
      ContentType resolvedType = (ContentType)resolved.second();
      byte[] bytes = content.getBytes(charset);
      bytes.getClass();
      return wrapBytes(bytes.length, resolvedType, bytes);
   }

   public AdaptiveSelection createTimeoutPolicy(TrackGroupInfo group, int[] tracks, BandwidthEstimator estimator, com.google.common.collect.ImmutableList checkpoints) {
      // Every selection built here uses the same three fixed settings, 10000, 25000 and 25000,
      // beside the caller's group, tracks, estimator and checkpoints.
      return new AdaptiveSelection(group, tracks, estimator, 10000L, 25000L, 25000L, checkpoints);
   }

   public ViewHolder2 bindView(ResourceItem item, View view) {
      int id = item.getId();
      Context context = view.getContext();
      context.getClass();
      // The ordinal of the status type picks the params. Ordinal 1 converts the rule's dp sizes to
      // pixels, ordinals 0 and 5 fill the width and wrap the height, and any other ordinal wraps
      // both. The -1 and -2 values are the platform's match-parent and wrap-content.
      int ordinal = item.getStatus().getType().ordinal();
      int height = -2;
      ItemLayoutParams params;
      resolve: {
         if (ordinal != 0) {
            if (ordinal == 1) {
               LayoutRule rule = item.getStatus();
               DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
               int widthDp = rule.getWidthDp();
               displayMetrics.getClass();
               int width = (int)(widthDp * displayMetrics.density);
               Number heightDp = rule.getHeightDp();
               // A null height keeps -2, so only the width is fixed; widthDp 100 at density 2.0
               // gives 200 pixels.
               int resolvedHeight = heightDp != null ? (int)(heightDp.intValue() * displayMetrics.density) : height;
               params = new ItemLayoutParams(width, resolvedHeight);
               break resolve;
            }
            if (ordinal == 2) {
               params = new ItemLayoutParams(-2, -2);
               break resolve;
            }
            if (ordinal != 5) {
               params = new ItemLayoutParams(-2, -2);
               break resolve;
            }
         }
         params = new ItemLayoutParams(-1, -2);
      }
      view.setLayoutParams(params);
      // The holder is built from the view after its layout params are set, and only then receives
      // the item id.
      ViewHolder2 holder = (ViewHolder2)item.getTitle().invoke(view);
      holder.getClass();
      holder.itemId = id;
      return holder;
   }

   public static final FlagMarker MARKER_0;
   public static final FlagMarker MARKER_1;

   static {
      MARKER_0 = new FlagMarker((byte)0);
      MARKER_1 = new FlagMarker((byte)1);
   }

   public static ColorScheme2 getColors(Composer composer) {
      // Trace events are opened and closed only while a trace is in progress; the value comes from
      // consuming the composition local, and the composer must be a ComposerImpl or the cast
      // fails.
      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
      }

      ComposeStateFactory local = LocalColorsHolder.LOCAL;
      ColorScheme2 colors = (ColorScheme2)((ComposerImpl)composer).consume(local);
      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventEnd();
      }

      return colors;
   }

   public static ShapeScheme2 getShapes(Composer composer) {
      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-shapes> (MaterialTheme.kt:109)");
      }

      ComposeStateFactory local = LocalShapesHolder.LOCAL;
      ShapeScheme2 shapes = (ShapeScheme2)((ComposerImpl)composer).consume(local);
      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventEnd();
      }

      return shapes;
   }

   public static TypographyScheme getTypography(Composer composer) {
      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
      }

      ComposeStateFactory local = LocalTypographyHolder.LOCAL;
      TypographyScheme typography = (TypographyScheme)((ComposerImpl)composer).consume(local);
      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventEnd();
      }

      return typography;
   }

   public static final String[] PERMISSIONS;

   public static final AndroidHelper KIND_2;

   public static final AndroidHelper KIND_4;

   public static final AndroidHelper KIND_17;

   public static final AndroidHelper KIND_18;

   public static final AndroidHelper KIND_19;

   public static final AndroidHelper KIND_20;

   public static final AndroidHelper KIND_21;

   public static final AndroidHelper KIND_22;

   static {
      // Nine Android permission names covering location, Wi-Fi, phone state, network state, SMS
      // and phone numbers; nothing in this class reads the array.
      PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_WIFI_STATE", "android.permission.READ_PHONE_STATE", "android.permission.READ_PRECISE_PHONE_STATE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.READ_SMS", "android.permission.READ_PHONE_NUMBERS"};
      KIND_2 = new AndroidHelper((byte)2);
      KIND_4 = new AndroidHelper((byte)4);
      KIND_17 = new AndroidHelper((byte)17);
      KIND_18 = new AndroidHelper((byte)18);
      KIND_19 = new AndroidHelper((byte)19);
      KIND_20 = new AndroidHelper((byte)20);
      KIND_21 = new AndroidHelper((byte)21);
      KIND_22 = new AndroidHelper((byte)22);
   }
}
