/*
 * One class implements many callback and factory interfaces, and each method covers its own job.
 * The jobs are a Conscrypt socket probe, key lookups with fallbacks, serializing a message to a
 * byte array, Compose and classic View previews of progress bars, type-parameter substitution,
 * one-time startup timestamp capture, and image-load error reporting. Most methods are static or
 * stateless. The only instance state is the mode byte, which only toString reads. The two preview
 * methods draw one bar per entry of the same progressValues list, one through Compose nodes and
 * one through LinearLayout views.
 */
package unnamed;
import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.layout.MeasurePolicy;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import coil3.request.NullRequestDataException;

import com.google.android.gms.measurement.AppMeasurementReceiver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import ru.renritec.coil.extensions.CoilException;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.math.MathKt;

public final class MultiPurposeHandler implements PreviewRenderer, RequestCallback, ScrollCallback, LazyLoader, ValueSupplier, FunctionAdapter, Provider2 {
   public static MultiPurposeHandler shared;
   public final byte mode;

   /**
    * Ignores its argument and always sets mode to 15, so toString falls through to the default.
    */
   public MultiPurposeHandler(AppMeasurementReceiver owner) {
      this.mode = 15;
   }

   // Returns null when the platform lacks Conscrypt's socket classes
   public static AndroidSocketAdapter loadConscryptSocket() {
      try {
         // Only OpenSSLSocketImpl is kept. The next two lookups only confirm that those classes
         // exist, and any missing class throws, which the catch turns into the logged null result.
         Class socketClass = Class.forName("com.android.org.conscrypt".concat(".OpenSSLSocketImpl"));
         Class.forName("com.android.org.conscrypt".concat(".OpenSSLSocketFactoryImpl"));
         Class.forName("com.android.org.conscrypt".concat(".SSLParametersImpl"));
         return new AndroidSocketAdapter(socketClass);
      } catch (Exception e) {
         CopyOnWriteArraySet loggers = AndroidLog.configuredLoggers;
         // Logs the failure with the exception attached, tagged with the AndroidSocketSupport
         // class name.
         AndroidLog.log(5, AndroidSocketSupport.class.getName(), "unable to load android socket classes", e);
         return null;
      }
   }

   public static SubControlContainer wrapMap(MultiPurposeHandler handler, Map map) {
      // Returns the same SubControlContainer wrapper, tagged with byte 1, that resolveSignature
      // builds for captured parameters. The handler argument is not read.
      return new SubControlContainer(map, (byte) 1);
   }

   public static InfoSection parseSection(String section) {
      // Any key absent from byKey falls back to ABOUT_US instead of returning null.
      InfoSection found = (InfoSection) InfoSection.byKey.get(section);
      return found != null ? found : InfoSection.ABOUT_US;
   }

   public static ItemType parseType(String type) {
      // Scans ItemType entries in order, and the first whose key matches type under textEquals
      // with its flag true wins. If none matches, found becomes null and the result falls back to
      // UNKNOWN.
      EntriesIterator iterator = new EntriesIterator(ItemType.entries, (byte) 0);

      Object found;
      while (true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            if (!IntParser.textEquals(((ItemType) element).getKey(), type, true)) {
               continue;
            }

            found = element;
            break;
         }

         found = null;
         break;
      }

      ItemType result = (ItemType) found;
      if (result == null) {
         result = ItemType.UNKNOWN;
      }

      return result;
   }

   public static String directionFor(long current, long desired) {
      // Only a strictly greater current gives FORWARD. Equal values give BACK, so current 5000 and
      // desired 5000 returns BACK's type.
      return current > desired ? SeekDirection.FORWARD.getType() : SeekDirection.BACK.getType();
   }

   @Override
   public Object createState() {
      return new InitialState();
   }

   @Override
   public Object apply(Object input) {
      LiteMessage message = (SerializableMessage) input;
      try {
         // Computes the size first so the array is allocated exactly once at the final length.
         int size = message.getSerializedSize();
         byte[] result = new byte[size];
         com.google.android.gms.internal.cast.c output = new com.google.android.gms.internal.cast.c(size, result);
         MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(SerializableMessage.class);
         OutputWriter writer = output.a;
         // Reuses the output's existing writer when one is set, otherwise wraps the output in a
         // new OutputWriter.
         schema.writeTo(message, writer == null ? new OutputWriter(output) : writer);
         // After writing, output.d_2 must equal size. Any difference is treated as a size mismatch
         // and raises IllegalStateException.
         if (size - output.d_2 != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
         }

         return result;
      } catch (IOException e) {
         // IOException is passed to Failures.fail with a joined message. If fail returns, the
         // caller receives null.
         Failures.fail(TextJoiner.join("Serializing ", SerializableMessage.class.getName(),
               " to a byte array threw an IOException (should never happen)."), e);
         return null;
      }
   }

   @Override
   public void onLayoutChanged(boolean changed, int b, int l, int t) {
   }

   @Override
   public Object provideValue() {
      CastLogger castLogger = CastLogs.logger;
      CastLogger configLogger = ViewConfig.logger;
      // The main-thread check runs both before and after reading the ViewConfig instance, and
      // checkNotNull rejects an instance that is not set yet.
      PreconditionChecks.checkMainThread("Must be called from the main thread.");
      ViewConfig config = ViewConfig.instance;
      PreconditionChecks.checkNotNull(config);
      PreconditionChecks.checkMainThread("Must be called from the main thread.");
      return config.cache.value;
   }

   @Override
   public void release() {
   }

   public void renderProgressPreview(ProgressBarPreview preview, OneArgFunction callback, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-1122256920);
      int dirty;
      // When the caller's changed bits for preview are not already set (bits in 6 clear), the
      // composer is asked whether preview changed. The answer ORs in 4 if it changed or 2 if not.
      if ((changed & 6) == 0) {
         dirty = (composerImpl.changed(preview) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      // The body runs unless the dirty bits say nothing changed and the composer allows skipping.
      // The skip path jumps to the group end.
      if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart(
               "ru.renritec.common.designsystem.gallery.presentation.ui.components.content.progressbar.ProgressBarPreviewContent.ComposeContent (ProgressBarPreviewContent.kt:30)"
            );
         }

         Modifier.Companion modifierCompanion = Modifier.Companion;
         Modifier modifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
         float iconSize = SizeConstants2.iconSize;
         float padding = SizeConstants2.paddingDefault;
         // Children are stacked in a column with paddingDefault spacing between them and the
         // LEADING_BIAS alignment.
         MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
               new SpacedArrangement(padding, true, new AlignmentFunction((byte) 25)), Logger3.LEADING_BIAS, composerImpl, 0);
         int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
         androidx.compose.runtime.CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, modifier);
         ManagedActivityHandler.Companion.getClass();
         kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
         // Creates a new layout node while inserting, or reuses the existing one, then updates its
         // measure policy, composition locals, key hash and modifier.
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(factory);
         } else {
            composerImpl.useNode();
         }

         AnimationSpecs2.update(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
         AnimationSpecs2.update(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
         NodeUpdater setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The composite key hash is pushed only while inserting or when it differs from the
         // remembered value.
         if (composerImpl.getInserting() || !LangUtils.areEqual(composerImpl.rememberedValue(), keyHash)) {
            AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
         }

         AnimationSpecs2.update(composerImpl, ComposeUiNode.Companion.getSetModifier(), materializedModifier);
         composerImpl.startReplaceGroup(1942790294);
         // Emits one full-width points progress bar per value in progressValues, each with the
         // preview's style.
         for (Number number : (List<Number>) ProgressBarPreview.progressValues) {
            PointsProgressBars.pointsProgressBar(number.intValue(), preview.style,
                  SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0L, composerImpl, 384);
         }

         // The trace end event is emitted only when endNode returns true.
         if (StringBuilders.endNode(composerImpl, false, true)) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
      // A non-null restart scope gets a lambda that recomposes this preview later with the same
      // preview, callback and changed flags.
      if (restartScope != null) {
         restartScope.updateScope(new RestartLambda((byte) 6, changed, this, preview, callback));
      }
   }

   public Substitution resolveSignature(SessionProvider abbreviation, List arguments) {
      List parameters = abbreviation.getParameters();
      // An empty parameter list gives null here and goes to the indexed branch.
      RequestKey last = (RequestKey) CollectionUtils.lastOrNull(parameters);
      if (last != null && last.isCaptured()) {
         List currentParameters = abbreviation.getParameters();
         Iterable iterable = (Iterable) currentParameters;
         // The capacity starts at the parameter count, or at 10 when the iterable's size is not
         // known.
         ArrayList constructors = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
         for (RequestKey key : (Iterable<RequestKey>) iterable) {
            constructors.add(key.getTypeConstructor());
         }

         // Maps each parameter's type constructor to the argument at the same position and wraps
         // the result like wrapMap does.
         Map map = MapUtils2.toMap(CollectionUtils.zip(constructors, (Iterable) arguments));
         return new SubControlContainer(map, (byte) 1);
      }

      // Without a captured last parameter, parameters and arguments are passed as parallel arrays
      // with the flag false.
      return new IndexedSubstitution(
         (RequestKey[]) parameters.toArray(new RequestKey[0]),
         (TypeProjection[]) arguments.toArray(new TypeProjection[0]),
         false
      );
   }

   @Override
   public void onStarted(ImageState request) {
   }

   // Records the startup timestamp only once
   @Override
   public void load() {
      // initLock serializes callers, and stateLock guards the flag and time. A second caller waits
      // on initLock and then sees initialized true. readTimestamp runs outside stateLock, so other
      // readers of the state are not held up during the read.
      synchronized (AppHelpers.initLock) {
         Object stateLock = AppHelpers.stateLock;
         synchronized (stateLock) {
            if (AppHelpers.initialized) {
               return;
            }
         }
         long timestamp = AppHelpers.readTimestamp();
         synchronized (stateLock) {
            SystemClock.elapsedRealtime();
            AppHelpers.initTime = timestamp;
            AppHelpers.initialized = true;
         }
      }
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onScrollProgress(int scrollState, int dx, int dy, int scrollY) {
   }

   @Override
   public void onError(ImageState request, ErrorResult6 result) {
      // Prefixes the failed request's data with a fixed message so the report names the link.
      String message = StringBuilders.withPrefix(request.data, "Coil request failed by link: ");
      Throwable throwable = result.throwable;
      // NullRequestDataException failures are not reported. Every other throwable is wrapped in
      // CoilException and reported through Sentry2.instance.
      if (!(throwable instanceof NullRequestDataException)) {
         Sentry2.instance.report(new CoilException(message, throwable));
      }
   }

   @Override
   public View buildView(WeakReference reference, PreviewModel model, OneArgFunction callback) {
      ProgressBarPreview preview = (ProgressBarPreview) model;
      // Returns null once the context reference has been cleared.
      Context context = (Context) reference.get();
      if (context != null) {
         float padding = SizeConstants2.paddingDefault;
         DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
         // Converts paddingDefault from dp to pixels (unit 1 is COMPLEX_UNIT_DIP). For example, 8
         // dp at density 2.0 becomes 16 px.
         int spacing = MathKt.roundToInt(TypedValue.applyDimension(1, padding, displayMetrics));
         LinearLayout layout = new LinearLayout(context);
         // Orientation 1 is LinearLayout.VERTICAL, so the bars stack top to bottom.
         layout.setOrientation(1);
         for (Number number : (List<Number>) ProgressBarPreview.progressValues) {
            int progress = number.intValue();
            PointsProgressModel progressModel = new PointsProgressModel(progress, preview.style, 4);
            PointsProgressView view = new PointsProgressView(context);
            view.setCurrentModel(progressModel);
            Resources resources = view.getContext().getResources();
            float density = resources.getDisplayMetrics().density;
            // Size ordinal 0 gives 8 dp dots and ordinal 1 gives 4 dp dots. Any other ordinal ends
            // in noBranchMatched and a null view.
            int ordinal = progressModel.size.ordinal();
            float dotDp;
            if (ordinal != 0) {
               if (ordinal != 1) {
                  WhenErrors.noBranchMatched();
                  return null;
               }
               dotDp = 4.0F;
            } else {
               dotDp = 8.0F;
            }
            // The dot size is converted to pixels and the radius is half of it. For example,
            // ordinal 0 at density 3.0 gives a 24 px dot and a 12 px radius.
            view.dotSize = new DotSize(dotDp * density);
            // Progress is clamped to 0..100 and then scaled to a fraction, so 150 becomes 1.0 and
            // 40 becomes 0.4.
            view.fraction = LangUtils.coerceIn(view.getCurrentModel().progress, 0, 100) / 100.0F;
            view.radius = view.dotSize.value / 2.0F;
            Context viewContext = view.getContext();
            // Progress and track colors are resolved from the view's own theme through
            // ThemeColors.
            int progressColor = ThemeColors.resolveColor(viewContext, 4, false);
            view.trackColor = ThemeColors.resolveColor(viewContext, 35, false);
            view.progressColor = progressColor;
            // requestLayout makes the view measure again with the new dot size.
            view.requestLayout();
            // Each bar matches the parent width (-1) and wraps its height (-2).
            layout.addView(view, new LinearLayout.LayoutParams(-1, -2));
         }
         // Applies the pixel spacing to the layout after all bars are added.
         ViewSpacing.applySpacing(layout, spacing);
         return layout;
      }
      return null;
   }

   @Override
   public void renderPreview(PreviewModel model, OneArgFunction callback, Composer composer, int changed) {
      // Casts to ProgressBarPreview, so any other model type throws ClassCastException.
      renderProgressPreview((ProgressBarPreview) model, callback, composer, changed);
   }

   @Override
   public String toString() {
      // Only mode 6 has a custom name. Every other mode uses Object's toString.
      switch (this.mode) {
         case 6:
            return "ReusedSlotId";
         default:
            return super.toString();
      }
   }

   @Override
   public void onSuccess(ImageState request, SuccessResult result) {
   }

   public MultiPurposeHandler(byte mode) {
      // Stores any mode directly, unlike the other constructor, which always uses 15.
      this.mode = mode;
   }
}
