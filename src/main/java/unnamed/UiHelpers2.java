/*
 * Static helpers that combine Jetpack Compose screens with small text, Android and metadata
 * utilities. The composables share one pattern. They pack each argument's change state into
 * three-bit slots of an int, skip their body when every slot reads unchanged, and emit layout
 * nodes in startNode/endNode pairs. Each one also registers a restart lambda that replays the
 * call. Their rememberedValue reads take slots in a fixed order, so adding, removing or reordering
 * a remember step shifts every later slot. Callers hand remapped flags down the chains
 * ProfileContent to ProfileActionButton and ProfileInfoWidget, and RenderButtonIcon to
 * ResourceIcon to StaticIcon.
 */
package unnamed;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.IndexingIterator;
import android.graphics.drawable.Animatable2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.ScopeUpdateScope;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Metadata;
import kotlin.reflect.jvm.internal.impl.km.InconsistentKotlinMetadataException;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.graphics.ColorKt;

public abstract class UiHelpers2 {
   public static TokenSet defaultTokenSet;
   public static CanvasWrapper appScopeHolder;
   public static PaintDrawScope mainDispatcherHolder;

   /**
    * Finds the paragraph holding the range start by binary search, then walks forward and hands
    * each non-empty paragraph to the action until a paragraph begins at or after the range end.
    * Example: paragraphs [0,5), [5,5), [5,12) with range 3..8 start at index 0. The action runs
    * for [0,5), the empty [5,5) is skipped, the action runs for [5,12), and the walk stops at the
    * list end. The list must be non-empty and sorted by offset, and the start must not pass the
    * last paragraph's end, or the lookup throws.
    */
   public static final void forEachLineInRange(ArrayList list, long range, OneArgFunction action) {
      int index = findParagraphIndexByOffset(TextRangeUtil.start(range), list);
      int size = list.size();
      for (; index < size; index++) {
         ParagraphInfo paragraph = (ParagraphInfo) list.get(index);
         // Paragraphs are sorted, so the first one starting at or past the range end closes the
         // scan. A range end equal to a paragraph's start excludes that paragraph.
         if (paragraph.getStartIndex() >= TextRangeUtil.end(range)) {
            break;
         }

         // An empty paragraph has nothing to visit, so it is skipped without ending the loop.
         if (paragraph.getStartIndex() != paragraph.getEndIndex()) {
            action.invoke(paragraph);
         }
      }
   }

   /**
    * Returns the platform's default network, or null when none is active. There is no SDK branch
    * here, so this relies on running where ConnectivityManager.getActiveNetwork exists, API 23 and
    * later.
    */
   public static final Network getActiveNetworkCompat(ConnectivityManager manager) {
      return manager.getActiveNetwork();
   }

   /**
    * Reads the theme tokens from the composition and picks accent, surface and text colours for
    * the style by ordinal. The background is the base primary accent for every style. Bit 1 of
    * defaults means the caller left style out, so DEFAULT is used. For ordinal 2 the set is muted
    * accent, elevated overlay and disabled text. An ordinal outside 0..2 goes to the no-branch
    * helper, and the null return after it ends the method should that helper come back.
    */
   public static BlockImplementationsColors galleryBlockColors(BlockStyle style, Composer composer, int defaults) {
      if ((defaults & 1) != 0) {
         style = BlockStyle.DEFAULT;
      }

      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.implementation.tokens.KubGalleryBlockImplementationsDefaults.getBlockImplementationsColors (KubGalleryBlockImplementationsDefaults.kt:17)");
      }

      LocalColorScheme local = CompositionLocals.localTokens;
      // consume reads the nearest provided token set, so the colours follow whichever theme wraps
      // this call.
      SwitchThemeTokens tokens = (SwitchThemeTokens) ((ComposerImpl) composer).consume(local);
      long accent;
      // Each of the three colours uses its own switch on the same ordinal, so a new style has to
      // be added to all three switches.
      switch (style.ordinal()) {
         case 0:
            accent = tokens.accentColors.base.primary;
            break;
         case 1:
            accent = tokens.accentColors.base.tertiary;
            break;
         case 2:
            accent = tokens.accentColors.muted;
            break;
         default:
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
      }

      long surface;
      switch (style.ordinal()) {
         case 0:
            surface = tokens.surfaceColors.elevated.states.primary;
            break;
         case 1:
            surface = tokens.surfaceColors.elevated.states.tertiary;
            break;
         case 2:
            surface = tokens.surfaceColors.elevated.overlay;
            break;
         default:
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
      }

      long text;
      switch (style.ordinal()) {
         case 0:
            text = tokens.textColors.base.primary;
            break;
         case 1:
            text = tokens.textColors.base.primary;
            break;
         case 2:
            text = tokens.textColors.base.disabled;
            break;
         default:
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
      }

      BlockColorSet colorSet = new BlockColorSet(accent, surface, text);
      // The background ignores the style: every style gets the base primary accent here.
      long background = tokens.accentColors.base.primary;
      BlockImplementationsColors colors = new BlockImplementationsColors(background, colorSet);
      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventEnd();
      }

      return colors;
   }

   /**
    * Builds one snapshot per direct child. The parent's state alone picks the active or idle
    * snapshot for all children, so one result never mixes the two kinds. The list is presized from
    * the vector's content size and filled by index, so child order is kept.
    */
   public static final ArrayList getVisibleChildren(LayoutInfoHolder holder) {
      ComposeNode node = ((LayoutNodeOwnerImpl) holder).layoutNode();
      // isNodeActive may climb through parents, so it is computed once before the loop.
      boolean active = isNodeActive(node);
      Collection children = node.children();
      NodeVector vector = (NodeVector) children;
      ArrayList result = new ArrayList<>(vector.content.size);
      int size = children.size();
      for (int i = 0; i < size; i++) {
         ComposeNode child = (ComposeNode) vector.get(i);
         result.add(active ? child.activeSnapshot() : child.idleSnapshot());
      }

      return result;
   }

   /**
    * On API 34 and above the set comes from the platform helper. Older devices get the compat
    * emoji-consistency set instead, so the two paths can return different contents for the same
    * app.
    */
   public static Set getSupportedFeatures() {
      if (Build.VERSION.SDK_INT >= 34) {
         return SdkFeatures34.supported();
      }

      return CompatHelpers.getEmojiConsistencySet();
   }

   /**
    * Maps each of nine link kinds by ordinal to one theme colour and uses it for both fields of
    * LinkColors, so the two never differ. Kinds 0 to 2 pick primary, secondary and tertiary text.
    * Kinds 3 to 7 pick the base primary of positive, negative, warning, info and special. Kind 8
    * picks the inverted primary text. Any other ordinal reaches the no-branch helper before the
    * trace end.
    */
   public static LinkColors linkColors(LinkKind kind, Composer composer) {
      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.link.tokens.LinkDefaults.getLinkColors (LinkDefaults.kt:15)");
      }

      LocalColorScheme local = CompositionLocals.localTokens;
      SwitchThemeTokens tokens = (SwitchThemeTokens) ((ComposerImpl) composer).consume(local);
      long color;
      switch (kind.ordinal()) {
         case 0:
            color = tokens.textColors.base.primary;
            break;
         case 1:
            color = tokens.textColors.base.secondary;
            break;
         case 2:
            color = tokens.textColors.base.tertiary;
            break;
         case 3:
            color = tokens.positiveColors.base.primary;
            break;
         case 4:
            color = tokens.negativeColors.base.primary;
            break;
         case 5:
            color = tokens.warningColors.base.primary;
            break;
         case 6:
            color = tokens.infoColors.base.primary;
            break;
         case 7:
            color = tokens.specialColors.base.primary;
            break;
         case 8:
            color = tokens.textColors.base.inverted.primary;
            break;
         default:
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
      }

      LinkColors colors = new LinkColors(color, color);
      if (ComposeTracer.isTraceInProgress()) {
         ComposeTracer.traceEventEnd();
      }

      return colors;
   }

   /**
    * From API 28 the long version code is read through the API-28 helper, and it includes the
    * major part. Earlier releases only have the int field, which widens to long with its sign
    * kept.
    */
   public static long getVersionCodeLong(PackageInfo info) {
      if (Build.VERSION.SDK_INT >= 28) {
         return PackageInfoCompat28.longVersionCode(info);
      }

      return info.versionCode;
   }

   /**
    * Combined, order-sensitive hash: swapping two elements usually changes the result, null
    * elements count as 0, and a null array gives 0.
    */
   public static int hashAll(Object... elements) {
      return Arrays.hashCode(elements);
   }

   /**
    * Only 1 and 2 count as active. Every other int, including 0 and negatives, is inactive.
    */
   public static final boolean isActiveState(int state) {
      return state == 1 || state == 2;
   }

   /**
    * Decides activity from the layout state ordinal. States 0 and 2 are inactive, and 1 and 3 are
    * active. State 4 defers to the parent, so the call recurses upward until an ancestor has
    * another state. A state-4 node with no parent reaches the illegal-state helper with the
    * idle-node message. The false after that is returned only if the helper comes back.
    */
   public static final boolean isNodeActive(ComposeNode node) {
      switch (node.layoutDelegate.layoutState.ordinal()) {
         case 0:
         case 2:
            return false;
         case 1:
         case 3:
            return true;
         case 4:
            ComposeNode parent = node.parent();
            if (parent != null) {
               return isNodeActive(parent);
            }

            MultiAdapter.throwIllegalStateMessage("no parent for idle node");
            return false;
         default:
            ExceptionThrower.throwNoWhenBranchMatched();
            return false;
      }
   }

   /**
    * Walks the thrown object's class and its superclasses, comparing canonical names to the
    * IntelliJ cancellation class as a string, so no reference to that class is needed. Subclasses
    * match too, and the walk returns false once getSuperclass gives null above Object. A local or
    * anonymous class has a null canonical name, which never equals the string, so the walk just
    * moves on to its parent.
    */
   public static final boolean isProcessCanceled(Throwable error) {
      Class type = error.getClass();

      while (!Objects2.areEqual(type.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
         type = type.getSuperclass();
         if (type == null) {
            return false;
         }
      }

      return true;
   }

   /**
    * Always chains a pointer-icon element onto the modifier. Nothing here makes it conditional,
    * and the spec goes straight into the element.
    */
   public static Modifier withOptionalModifier(Modifier modifier, PointerIconSpec pointerIcon) {
      return modifier.then(new PointerIconElement(pointerIcon));
   }

   /**
    * Passes offset and offset plus length as the last two read arguments. A -1 result is turned
    * into 0, so callers see end of data the same way as an empty read.
    */
   public static final int readOrZero(ByteSource source, byte[] buffer, int offset, int length) {
      int byteCount = source.read(buffer, offset, length + offset);
      if (byteCount == -1) {
         byteCount = 0;
      }

      return byteCount;
   }

   /**
    * Moves focus to the requester that matches the button type, but only while the owner's
    * lifecycle is RESUMED; in any other state the call does nothing. Ordinals 0 to 4 map, in
    * parameter order, to the paid, promo, safe mode, info and logout requesters. A new enum
    * constant needs its own case here, or it reaches the no-branch helper.
    */
   public static final void dispatchByTabType(LifecycleOwner owner, FocusedButtonType type, FocusRequester paidFocus, FocusRequester promoFocus, FocusRequester safeModeFocus, FocusRequester infoFocus, FocusRequester logoutFocus) {
      if (owner.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
         return;
      }

      FocusRequester target;
      switch (type.ordinal()) {
         case 0:
            target = paidFocus;
            break;
         case 1:
            target = promoFocus;
            break;
         case 2:
            target = safeModeFocus;
            break;
         case 3:
            target = infoFocus;
            break;
         case 4:
            target = logoutFocus;
            break;
         default:
            ExceptionThrower.throwNoWhenBranchMatched();
            return;
      }

      FocusRequester.requestFocus(target);
   }

   /**
    * An empty d1 array is treated the same as a missing one, so a caller gets either a non-empty
    * array or an InconsistentKotlinMetadataException.
    */
   public static final String[] requireData1(Metadata metadata) {
      String[] data = metadata.d1();
      if (data.length == 0) {
         data = null;
      }

      if (data == null) {
         throw new InconsistentKotlinMetadataException("Metadata is missing: kotlin.Metadata.data1 must not be an empty array", null);
      } else {
         return data;
      }
   }

   /**
    * Rethrows any throwable, checked or not, without declaring it. The catch hands the object to
    * sneakyThrow, whose unchecked generic cast lets the same object escape. The throw in front of
    * that call never receives a value, because the helper itself throws.
    */
   public static final void throwUnchecked(Throwable exception) {
      try {
         throw exception;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns a bitmap at the drawable's intrinsic size. A BitmapDrawable whose bitmap already has
    * that size is returned as-is, so the caller shares it. A bitmap of another size yields a
    * filtered scaled copy, and a null bitmap reaches the illegal-state helper. Any other drawable
    * is drawn into a new ARGB_8888 bitmap. Bitmap.createBitmap rejects a width or height of zero
    * or less, so a drawable reporting -1 for no intrinsic size fails on that path.
    */
   public static Bitmap drawableToBitmap(Drawable drawable) {
      int width = drawable.getIntrinsicWidth();
      int height = drawable.getIntrinsicHeight();
      if (drawable instanceof BitmapDrawable) {
         BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
         if (bitmapDrawable.getBitmap() != null) {
            if (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) {
               return bitmapDrawable.getBitmap();
            }

            return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
         }

         MultiAdapter.throwIllegalStateMessage("bitmap is null");
         return null;
      } else {
         // getBounds() returns the drawable's own rect, so its values are copied before it is changed
         Rect oldBounds = drawable.getBounds();
         int left = oldBounds.left;
         int top = oldBounds.top;
         int right = oldBounds.right;
         int bottom = oldBounds.bottom;
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         // The bounds are set to the bitmap's full area so draw fills it, then the saved bounds
         // are put back so the drawable keeps its layout for its other users.
         drawable.setBounds(0, 0, width, height);
         drawable.draw(new Canvas(bitmap));
         drawable.setBounds(left, top, right, bottom);
         return bitmap;
      }
   }

   /**
    * Lays out the profile screen. A full-size padded column is centred on screen. It holds a
    * weighted inner column with the avatar, name, optional subtitle, paid and promo buttons and
    * safe mode switch. Below that comes a row with the info widget and the logout button. Each
    * focusable part gets a caller-supplied requester and reports focus through onFocusChanged,
    * tagged with its FocusedButtonType.
    */
   public static final void ProfileContent(Modifier modifier, FocusRequester paidFocus, FocusRequester promoFocus, FocusRequester safeModeFocus, FocusRequester termsFocus, FocusRequester logoutFocus, String avatarUrl, String userName, String subtitle, String infoText, boolean safeModeEnabled, NoArgAction onPaidClick, NoArgAction onExtraClick, NoArgAction onPromoClick, NoArgAction onLogoutClick, NoArgAction onTermsClick, OneArgFunction onSafeModeChange, OneArgFunction onFocusChanged, Composer composer, int changed) {
      Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(80166110);
      // Each slot holds 4 when the composer saw a new value and 2 otherwise. For example,
      // avatarUrl's slot sits at bits 19 to 21, so a new URL sets 1048576 and an unchanged one
      // sets 524288. The lowest slot is forced to 6 without a comparison.
      int flagsLow = changed | 6 | (context.changed(avatarUrl) ? 1048576 : 524288) | (context.changed(userName) ? 8388608 : 4194304);
      int flags = flagsLow | (context.changed(subtitle) ? 67108864 : 33554432) | (context.changed(infoText) ? 536870912 : 268435456);
      // A second int carries the later arguments, starting with safeModeEnabled in the lowest slot
      // and onPaidClick next. 0x180 pre-fills the third slot so it reads unchanged, and the
      // callbacks follow in three-bit steps up to onFocusChanged at bits 25 to 27.
      int flags2 = 0x180 | (context.changed(safeModeEnabled) ? 4 : 2) | (context.changedInstance(onPaidClick) ? 32 : 16) | (context.changedInstance(onExtraClick) ? 2048 : 1024)
            | (context.changedInstance(onPromoClick) ? 16384 : 8192) | (context.changedInstance(onLogoutClick) ? 131072 : 65536) | (context.changedInstance(onTermsClick) ? 1048576 : 524288)
            | (context.changedInstance(onSafeModeChange) ? 8388608 : 4194304) | (context.changedInstance(onFocusChanged) ? 67108864 : 33554432);
      Modifier usedModifier;
      // The masks pick bit 0 plus the unchanged bit of every slot in both ints. 306783378 is
      // 0x12492492 and 38347922 is 0x2492492, the values when every slot reads unchanged. Any
      // difference, or a forced run through bit 0, runs the body; otherwise the composer may skip
      // to the group end.
      if (context.shouldExecute((flags & 0x12492493) != 306783378 || (flags2 & 0x2492493) != 38347922, flags & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.tv.feature.profile.presentation.Content (ProfileScreen.kt:163)");
         }

         Modifier paddedModifier = IntrinsicCalc.withPaddingEach(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 16.0F, 60.0F, 16.0F, 20.0F);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerAlignment, context, 54);
         int keyHash = ComposablesKt.getCurrentCompositeKeyHash(context, 0);
         CompositionLocalMap localMap = context.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(context, paddedModifier);
         ComposeUiNode.Companion.getClass();
         Function0 constructor = ComposeUiNode.Companion.getConstructor();
         // Every layout here emits its node in one fixed order. It starts the node, creates it on
         // first insertion or reuses the existing one, then sets the measure policy, composition
         // locals, composite key hash and modifier. The key hash is written only when inserting or
         // when the stored value differs, which avoids a redundant update on recomposition.
         context.startNode();
         if (context.getInserting()) {
            context.createNode(constructor);
         } else {
            context.useNode();
         }

         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         AnimationSpecs2.set(context, setMeasurePolicy, columnPolicy);
         Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         AnimationSpecs2.set(context, setLocalMap, localMap);
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         if (context.getInserting() || !Objects2.areEqual(context.rememberedValue(), keyHash)) {
            AnimationSpecs2.setCompositeHash(context, keyHash, setKeyHash);
         }

         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         AnimationSpecs2.set(context, setModifier, materialized);
         // weight(1) lets the inner column take all the height the bottom row leaves free, which
         // pushes that row to the bottom of the outer column.
         Modifier weighted = ColumnScopeImpl.weight(1.0F);
         MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerAlignment, context, 48);
         int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(context, 0);
         CompositionLocalMap innerLocalMap = context.getCurrentCompositionLocalMap();
         Modifier innerMaterialized = ComposedModifierKt.materializeModifier(context, weighted);
         context.startNode();
         if (context.getInserting()) {
            context.createNode(constructor);
         } else {
            context.useNode();
         }

         AnimationSpecs2.set(context, setMeasurePolicy, innerPolicy);
         AnimationSpecs2.set(context, setLocalMap, innerLocalMap);
         if (context.getInserting() || !Objects2.areEqual(context.rememberedValue(), innerKeyHash)) {
            AnimationSpecs2.setCompositeHash(context, innerKeyHash, setKeyHash);
         }

         AnimationSpecs2.set(context, setModifier, innerMaterialized);
         Modifier.Companion empty = Modifier.Companion;
         Modifier avatarModifier = SizeModifiers.size(empty, 120.0F).combine(new HorizontalAlignElement(centerAlignment));
         TvCornerRadiusTokens.current(context).getClass();
         // The avatar is a 120 dp square, centred horizontally and clipped to 24 dp rounded
         // corners. flags >> 18 & 0xe moves avatarUrl's slot into the callee's first slot; for
         // example 1048576 >> 18 = 4, so a changed URL stays marked changed.
         RemoteImage.render(avatarUrl, ClipKt.clip(avatarModifier, DpUtils.rounded(24.0F)), SharedInstances2.overlayDefault, context, flags >> 18 & 0xe | 0x180030, 1976);
         VerticalSpacersKt.verticalSpacer(20.0F, null, context, 6);
         HorizontalAlignElement nameAlign = new HorizontalAlignElement(centerAlignment);
         TextStyle nameStyle = TypographyTokens.current(context).headline;
         // flags >> 21 & 0xe does the same for userName, whose slot sits at bits 22 to 24: 8388608
         // >> 21 = 4.
         TvTextViews.text(userName, nameAlign, ColorPalette3.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, context, flags >> 21 & 0xe, 0, 65528);
         // The subtitle block sits in a replace group whose key differs from the empty branch.
         // Switching between an empty and a non-empty subtitle then swaps that part of the slot
         // table instead of misreading it.
         if (subtitle.length() > 0) {
            context.startReplaceGroup(1406771412);
            VerticalSpacersKt.verticalSpacer(6.0F, null, context, 6);
            HorizontalAlignElement subtitleAlign = new HorizontalAlignElement(centerAlignment);
            TextStyle subtitleStyle = TypographyTokens.current(context).body;
            TvTextViews.text(subtitle, subtitleAlign, ColorPalette3.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, context, flags >> 24 & 0xe, 0, 65528);
            context.endReplaceGroup();
         } else {
            context.startReplaceGroup(1407105840);
            context.endReplaceGroup();
         }

         VerticalSpacersKt.verticalSpacer(40.0F, null, context, 6);
         Modifier paidModifier = FocusableKt.focusGroup(SizeModifiers.size(empty, 392.0F, 44.0F));
         String paidTitle = StringResources_androidKt.stringResource(2131952901, context, 0);
         // shifted brings onFocusChanged's slot down from bits 25 to 27 of flags2, and the
         // 0x380000 mask keeps it at bits 19 to 21, the callee's onFocusChanged slot. flags2 << 18
         // & 0x1c00000 lifts onPaidClick from bits 4 to 6 to bits 22 to 24, the callee's onClick
         // slot. 0x1b0 marks the focus and type slots as fixed. The promo call uses << 9 because
         // onPromoClick sits at bits 13 to 15.
         int shifted = flags2 >> 6;
         int focusFlags = 0x380000 & shifted;
         ProfileActionButton(paidModifier, paidFocus, FocusedButtonType.PAID_SUBSCRIPTIONS, paidTitle, 2131231830, 0.0F, onFocusChanged, onPaidClick, context, 0x1b0 | focusFlags | flags2 << 18 & 0x1c00000);
         VerticalSpacersKt.verticalSpacer(6.0F, null, context, 6);
         Modifier promoModifier = FocusableKt.focusGroup(SizeModifiers.size(empty, 392.0F, 44.0F));
         String promoTitle = StringResources_androidKt.stringResource(2131953148, context, 0);
         ProfileActionButton(promoModifier, promoFocus, FocusedButtonType.PROMOCODES, promoTitle, 2131231803, 0.0F, onFocusChanged, onPromoClick, context, 0x1b0 | focusFlags | flags2 << 9 & 0x1c00000);
         VerticalSpacersKt.verticalSpacer(8.0F, null, context, 6);
         Modifier safeModeSize = SizeModifiers.size(empty, 392.0F, 62.0F);
         // The focus-properties lambda captures termsFocus and is stored only on the first
         // composition. Later calls keep that first termsFocus even if a different one is passed.
         Object focusOrder = context.rememberedValue();
         if (focusOrder == Composer.Companion.getEmpty()) {
            focusOrder = new FocusOrderLambda(termsFocus, (byte) 4);
            context.updateRememberedValue(focusOrder);
         }

         // The modifiers chain in this order: size, focus properties, the safe mode requester, the
         // focus callback tagged SAFE_MODE, and a focus group around it all.
         Modifier safeModeModifier = FocusableKt.focusGroup(FocusChangedModifierKt.onFocusChanged(FocusRequesterModifierKt.focusRequester(FocusProperties.focusProperties(safeModeSize, (OneArgFunction) focusOrder), safeModeFocus), new ContinuationLambda(onFocusChanged, FocusedButtonType.SAFE_MODE, (byte) 0)));
         int shifted12 = flags2 >> 12;
         // flags2 << 3 & 0x70 moves safeModeEnabled from bits 1 to 3 into the switch's second
         // slot. shifted12 & 0x1c00 moves onSafeModeChange from bits 22 to 24 down to bits 10 to
         // 12.
         SafeModeSwitch.render(safeModeModifier, safeModeEnabled, 0.0F, onSafeModeChange, context, flags2 << 3 & 0x70 | shifted12 & 0x1c00, 4);
         // Closes the inner column. The row that follows is its sibling inside the outer column.
         context.endNode();
         // The row's children sit 22 dp apart and are centred vertically.
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(22.0F, true, new PlayerReleaseBlock((byte) 25)), Alignment.Companion.getCenterVertically(), context, 54);
         int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(context, 0);
         CompositionLocalMap rowLocalMap = context.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(context, empty);
         context.startNode();
         if (context.getInserting()) {
            context.createNode(constructor);
         } else {
            context.useNode();
         }

         AnimationSpecs2.set(context, setMeasurePolicy, rowPolicy);
         AnimationSpecs2.set(context, setLocalMap, rowLocalMap);
         if (context.getInserting() || !Objects2.areEqual(context.rememberedValue(), rowKeyHash)) {
            AnimationSpecs2.setCompositeHash(context, rowKeyHash, setKeyHash);
         }

         AnimationSpecs2.set(context, setModifier, rowMaterialized);
         // flags >> 24 & 0x70 carries infoText from bits 28 to 30 into slot 1. flags2 >> 15 &
         // 0x1c00 carries onFocusChanged into slot 3, and shifted & 0xe000 carries onTermsClick
         // into slot 4. 0x186 marks the modifier and focus slots as fixed.
         ProfileInfoWidget(empty, infoText, termsFocus, onFocusChanged, onTermsClick, context, flags >> 24 & 0x70 | 0x186 | flags2 >> 15 & 0x1c00 | shifted & 0xe000);
         // The logout button gets its requester and a focus callback tagged LOGOUT. shifted12 &
         // 0x70 moves onLogoutClick from bits 16 to 18 into the button's onClick slot.
         TvButtons.button(FocusChangedModifierKt.onFocusChanged(FocusRequesterModifierKt.focusRequester(empty, logoutFocus), new ContinuationLambda(onFocusChanged, FocusedButtonType.LOGOUT, (byte) 0)), onLogoutClick,
               new IconTextContent(StringResources_androidKt.stringResource(2131952554, context, 0), new ResourceSpec(2131231453)), null, TvUiUtils.defaultButtonColors(510, ColorKt.Color(0x00000000)), null, null, null, context,
               shifted12 & 0x70, 232);
         context.startReplaceGroup(-1337703746);
         context.endReplaceGroup();
         // These two endNode calls close the row and then the outer column, matching the two
         // startNode calls still open.
         context.endNode();
         context.endNode();
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }

         usedModifier = empty;
      } else {
         context.skipToGroupEnd();
         usedModifier = modifier;
      }

      // endRestartGroup gives null when nothing needs replaying. Otherwise the lambda replays this
      // call with the same arguments and the original changed value.
      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ProfileContentRestartLambda(usedModifier, paidFocus, promoFocus, safeModeFocus, termsFocus, logoutFocus, avatarUrl, userName, subtitle, infoText, safeModeEnabled, onPaidClick, onExtraClick, onPromoClick, onLogoutClick, onTermsClick, onSafeModeChange, onFocusChanged, changed));
      }
   }

   /**
    * Resolves an ApiFactory from the root scope of the global Koin application, builds the
    * favourite-playlist API for the settings' qualifier and the given loader, and wraps it. The
    * Koin application must already be started; if it is not, the illegal-argument helper is
    * reached.
    */
   public static final ApiHolder getKoinInstance(RemoteSourceLoader loader, RenritecHostProvider settings) {
      String qualifier = settings.qualifier;
      KoinAppHolder application = KoinGlobal.application;
      if (application != null) {
         FavoritePlaylistApi api = (FavoritePlaylistApi) ((ApiFactory) ((KoinScope) application.koin.rootScope).get(Reflection.getOrCreateKotlinClass(ApiFactory.class), null, null)).builder(qualifier, loader).build(FavoritePlaylistApi.class);
         return new ApiHolder(api);
      }

      MultiAdapter.throwIllegalArgumentMessage("KoinApplication has not been started");
      return null;
   }

   /**
    * Renders HTML content in a focusable box that also handles key events. It remembers, in this
    * order, a focused flag, a scroll position, a coroutine scope, a line index starting at 0 and a
    * focus callback. The key handler is rebuilt when the scope, scroll, key action or content
    * changes, so it never works on an old content or callback.
    */
   public static final void HtmlText(Modifier modifier, HtmlContent content, OneArgFunction onKeyAction, OneArgFunction onLinkClick, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(297344634);
      int flags;
      // A slot is compared only when the caller left it at 0; a non-zero slot from the caller is
      // trusted as given. For example, changed = 0 makes the modifier be compared, and its slot
      // becomes 4 or 2.
      if ((changed & 6) == 0) {
         flags = (context.changed(modifier) ? 4 : 2) | changed;
      } else {
         flags = changed;
      }

      if ((changed & 0x30) == 0) {
         flags |= context.changed(content) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         flags |= context.changedInstance(onKeyAction) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         flags |= context.changedInstance(onLinkClick) ? 2048 : 1024;
      }

      // 0x493 selects bit 0 plus the unchanged bit of the four slots. 1170 is 2 + 16 + 128 + 1024,
      // the value when all four read unchanged and no forced run is asked for.
      if (context.shouldExecute((flags & 0x493) != 1170, flags & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.terms.tv.HtmlText (HtmlText.kt:47)");
         }

         Object focusedSlot = context.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (focusedSlot == empty) {
            focusedSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            context.updateRememberedValue(focusedSlot);
         }

         MutableState focused = (MutableState) focusedSlot;
         ScrollPosition scroll = ScrollStates.rememberScroll(context);
         Object scopeSlot = context.rememberedValue();
         if (scopeSlot == empty) {
            scopeSlot = Effects.rememberScope(context);
            context.updateRememberedValue(scopeSlot);
         }

         CoroutineScopeHolder scope = (CoroutineScopeHolder) scopeSlot;
         Object lineSlot = context.rememberedValue();
         if (lineSlot == empty) {
            lineSlot = SnapshotIntStateKt.mutableIntStateOf(0);
            context.updateRememberedValue(lineSlot);
         }

         IntValueHolder line = (IntValueHolder) lineSlot;
         Object focusSlot = context.rememberedValue();
         if (focusSlot == empty) {
            focusSlot = new FocusHighlightLambda(focused, (byte) 10);
            context.updateRememberedValue(focusSlot);
         }

         Modifier focusable = Clickables.focusable(FocusChangedModifierKt.onFocusChanged(modifier, (OneArgFunction) focusSlot), false, null, 3);
         // (flags & 0x380) == 256 holds when onKeyAction's slot says changed, and (flags & 0x70)
         // == 32 does the same for content. The non-short-circuit ors make both composer
         // comparisons run every time, since each one records its value in a slot.
         boolean invalid = context.changedInstance(scope) | context.changed(scroll) | (flags & 0x380) == 256 | (flags & 0x70) == 32;
         Object keySlot = context.rememberedValue();
         if (invalid || keySlot == empty) {
            keySlot = new HtmlKeyHandler(scope, onKeyAction, content, scroll);
            context.updateRememberedValue(keySlot);
         }

         // The content lambda is remembered under a fixed key with tracking on. It keeps its
         // identity across recompositions while capturing the scroll, link callback, content, line
         // and focus state.
         Boxes.box(KeyInputModifierKt.onKeyEvent(focusable, (OneArgFunction) keySlot), null, false, ComposableLambdaKt.rememberComposableLambda(-1651058972, true, new HtmlTextContent(scroll, onLinkClick, content, line, focused, (byte) 0), context, 54),
               context, 3072, 6);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         context.skipToGroupEnd();
      }

      ScopeUpdateScope restartScope = context.endRestartGroup();
      if (restartScope != null) {
         restartScope.updateScope(new ComposeLambda4(modifier, content, onKeyAction, onLinkClick, changed, (byte) 3));
      }
   }

   /**
    * A vertically centred row with a terms-of-use button and, 25 dp to its right, the info text in
    * caption style and the secondary colour. Focus on the button is reported through
    * onFocusChanged, tagged TERMS_OF_USE, and the given requester can move focus to it.
    */
   public static final void ProfileInfoWidget(Modifier modifier, String text, FocusRequester focus, OneArgFunction onFocusChanged, NoArgAction onClick, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(-376971747);
      int flags;
      if ((changed & 6) == 0) {
         flags = (context.changed(modifier) ? 4 : 2) | changed;
      } else {
         flags = changed;
      }

      if ((changed & 0x30) == 0) {
         flags |= context.changed(text) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         flags |= context.changed(focus) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         flags |= context.changedInstance(onFocusChanged) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         flags |= context.changedInstance(onClick) ? 16384 : 8192;
      }

      if (context.shouldExecute((flags & 0x2493) != 9362, flags & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.tv.feature.profile.presentation.InfoWidget (ProfileScreen.kt:365)");
         }

         Alignment.Vertical verticalCenter = Alignment.Companion.getCenterVertically();
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalCenter, context, 48);
         int keyHash = ComposablesKt.getCurrentCompositeKeyHash(context, 0);
         CompositionLocalMap localMap = context.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(context, modifier);
         ComposeUiNode.Companion.getClass();
         Function0 constructor = ComposeUiNode.Companion.getConstructor();
         context.startNode();
         if (context.getInserting()) {
            context.createNode(constructor);
         } else {
            context.useNode();
         }

         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         if (context.getInserting() || !Objects2.areEqual(context.rememberedValue(), keyHash)) {
            AnimationSpecs2.setCompositeHash(context, keyHash, setKeyHash);
         }

         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetModifier(), materialized);
         // flags >> 9 & 0x70 moves onClick's slot from bits 13 to 15 into the button's second
         // slot; for example 16384 >> 9 = 32.
         TvButtons.button(FocusChangedModifierKt.onFocusChanged(FocusRequesterModifierKt.focusRequester(Modifier.Companion, focus), new ContinuationLambda(onFocusChanged, FocusedButtonType.TERMS_OF_USE, (byte) 0)), onClick, new TextContent(StringResources_androidKt.stringResource(2131951716, context, 0)),
               null, TvUiUtils.defaultButtonColors(510, ColorKt.Color(0x00000000)), null, null, null, context, flags >> 9 & 0x70, 232);
         CompatHelpers.spacerWidth(25.0F, null, context, 6);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
         }

         // The typography set is read from its composition local, so the caption follows the
         // current theme.
         TypographySet typography = (TypographySet) context.consume(TypographyTokens.localTypography);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }

         TextStyle captionStyle = typography.caption;
         // flags & 0x70 passes text's slot through as is, because text is also the second argument
         // of this call.
         InfoTexts.text(null, text, ColorPalette3.textSecondary, captionStyle, context, flags & 0x70);
         context.endNode();
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         context.skipToGroupEnd();
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ComposeLambda3(modifier, text, focus, onFocusChanged, onClick, changed, (byte) 4));
      }
   }

   /**
    * Shows a column with one settings item built from the page's chip settings: the items, the
    * selected index and the selection callback. 0x30 marks the modifier slot as fixed, so only the
    * page decides whether the body reruns. The mask 0x13 compared with 18 checks bit 0 and those
    * two slots.
    */
   public static final void GallerySettingsContent(PageRenderer page, Modifier modifier, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(-802675983);
      int flags = (context.changed(page) ? 4 : 2) | changed | 0x30;
      if (context.shouldExecute((flags & 0x13) != 18, flags & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.settings.KubGallerySettingsContent (KubGallerySettingsContent.kt:34)");
         }

         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), context, 0);
         int keyHash = ComposablesKt.getCurrentCompositeKeyHash(context, 0);
         CompositionLocalMap localMap = context.getCurrentCompositionLocalMap();
         Modifier.Companion empty = Modifier.Companion;
         Modifier materialized = ComposedModifierKt.materializeModifier(context, empty);
         ComposeUiNode.Companion.getClass();
         Function0 constructor = ComposeUiNode.Companion.getConstructor();
         context.startNode();
         if (context.getInserting()) {
            context.createNode(constructor);
         } else {
            context.useNode();
         }

         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         if (context.getInserting() || !Objects2.areEqual(context.rememberedValue(), keyHash)) {
            AnimationSpecs2.setCompositeHash(context, keyHash, setKeyHash);
         }

         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetModifier(), materialized);
         String title = TvButtons.stringFromRes(2131952283, context);
         ChipsSettings settings = page.settings;
         GallerySettingsItem(title, settings.items, settings.indexSelectedItem, settings.onSelect, null, context, 0);
         context.endNode();
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }

         // After a full run the restart lambda gets Modifier.Companion; after a skip it gets the
         // caller's modifier.
         modifier = empty;
      } else {
         context.skipToGroupEnd();
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new RestartLambda(page, modifier, changed, (byte) 26));
      }
   }

   /**
    * Draws a padded, full-width panel with a title and one filter chip per option, showing the
    * chip at the selected index as selected. The colours come from theme tokens: layer primary for
    * the chips, layer tertiary behind the panel, and primary and secondary text. The selection is
    * a remembered int state set from selectedIndex on the first composition only. A later
    * selectedIndex from the caller does not move it, and every chip's click lambda receives that
    * state.
    */
   public static final void GallerySettingsItem(String title, ChipOptions items, int selectedIndex, SelectionCallback onSelect, Modifier modifier, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(121450279);
      // 0x6000 fixes the modifier slot, so it never triggers a rerun.
      int flags = changed | (context.changed(title) ? 4 : 2) | (context.changed(items) ? 32 : 16) | (context.changed(selectedIndex) ? 256 : 128) | (context.changedInstance(onSelect) ? 2048 : 1024)
            | 0x6000;
      Modifier usedModifier;
      if (context.shouldExecute((flags & 0x2493) != 9362, flags & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.settings.KubGallerySettingsItem (KubGallerySettingsContent.kt:52)");
         }

         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.settings.tokens.KubGallerySettingsDefaults.getSettingsColors (KubGallerySettingsDefaults.kt:14)");
         }

         SwitchThemeTokens tokens = (SwitchThemeTokens) context.consume(CompositionLocals.localTokens);
         LayerColors layer = tokens.surfaceColors.elevated.layer;
         long layerPrimary = layer.primary;
         SwitchColorTokens textTokens = tokens.textColors.base;
         long textPrimary = textTokens.primary;
         ChipColors chipColors = new ChipColors(layerPrimary, layerPrimary, textPrimary);
         long layerTertiary = layer.tertiary;
         long textSecondary = textTokens.secondary;
         SettingsColors settingsColors = new SettingsColors(layerTertiary, textSecondary, chipColors);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }

         float itemSpacing = SizeConstants2.itemSpacing;
         ChipSpacing chipSpacing = new ChipSpacing(itemSpacing);
         float padding = SizeConstants2.padding;
         SettingsDimens dimens = new SettingsDimens(padding, itemSpacing, chipSpacing);
         TextStyle titleStyle = UiHelpers6.textStyle(ButtonPresets.title);
         TextStyle bodyStyle = UiHelpers6.textStyle(ButtonStyles.body);
         SettingsTypography typography = new SettingsTypography(titleStyle, bodyStyle);
         Object selectedSlot = context.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (selectedSlot == empty) {
            selectedSlot = SnapshotIntStateKt.mutableIntStateOf(selectedIndex);
            context.updateRememberedValue(selectedSlot);
         }

         IntValueHolder selected = (IntValueHolder) selectedSlot;
         Modifier.Companion emptyModifier = Modifier.Companion;
         Modifier filled = SizeKt.fillMaxWidth(emptyModifier, 1.0F);
         boolean colorsChanged = context.changed(settingsColors);
         Object drawSlot = context.rememberedValue();
         // The draw-behind lambda depends only on the colours, so it is rebuilt only when they
         // change.
         if (colorsChanged || drawSlot == empty) {
            drawSlot = new LambdaDispatcher3(settingsColors, (byte) 12);
            context.updateRememberedValue(drawSlot);
         }

         Modifier padded = IntrinsicCalc.withPaddingAll(DrawModifiers.drawBehind(filled, (OneArgFunction) drawSlot), padding);
         PlayerReleaseBlock alignment = new PlayerReleaseBlock((byte) 25);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(itemSpacing, true, alignment), Alignment.Companion.getStart(), context, 0);
         int keyHash = ComposablesKt.getCurrentCompositeKeyHash(context, 0);
         CompositionLocalMap localMap = context.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(context, padded);
         ComposeUiNode.Companion.getClass();
         Function0 constructor = ComposeUiNode.Companion.getConstructor();
         context.startNode();
         if (context.getInserting()) {
            context.createNode(constructor);
         } else {
            context.useNode();
         }

         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         if (context.getInserting() || !Objects2.areEqual(context.rememberedValue(), keyHash)) {
            AnimationSpecs2.setCompositeHash(context, keyHash, setKeyHash);
         }

         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetModifier(), materialized);
         Texts.text(title, null, textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, context, flags & 0xe, 0, 131066);
         context.startReplaceGroup(1721594166);
         // Entries are read in the options' own order. The key goes to the click lambda, and the
         // value is the string resource for the chip label.
         Iterator iterator = ((AbstractChipOptions) items).entries().iterator();
         int index = 0;
         while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // The index check throws if the counter has wrapped past Integer.MAX_VALUE.
            if (index < 0) {
               CollectionChecks.throwIndexOverflow();
               throw null;
            }

            Map.Entry entry = (Map.Entry) next;
            String key = (String) entry.getKey();
            int labelRes = ((Number) entry.getValue()).intValue();
            MutableIntStateBase selectedState = (MutableIntStateBase) selected;
            boolean isSelected;
            if (index == selectedState.getIntValue()) {
               isSelected = true;
            } else {
               isSelected = false;
            }

            // (flags & 0x1c00) == 2048 tells whether onSelect's slot says changed. The index and
            // key are compared on every pass, so each chip's click lambda follows its position and
            // key.
            boolean clickChanged = context.changed(index) | (flags & 0x1c00) == 2048 | context.changed(key);
            Object clickSlot = context.rememberedValue();
            if (clickChanged || clickSlot == empty) {
               clickSlot = new ChipClickLambda(index, onSelect, key, selected);
               context.updateRememberedValue(clickSlot);
            }

            NoArgAction onClick = (NoArgAction) clickSlot;
            ComposableLambdaImpl label = ComposableLambdaKt.rememberComposableLambda(-347032843, true, new ComposeLambda4(dimens, labelRes, settingsColors, key, typography, (byte) 6), context, 54);
            long unspecified = ColorKt.UnspecifiedColor;
            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventStart("androidx.compose.material3.FilterChipDefaults.filterChipColors (Chip.kt:1302)");
            }

            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
            }

            MaterialColorScheme scheme = (MaterialColorScheme) context.consume(ColorSchemes.localColorScheme);
            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventEnd();
            }

            // The default chip colours are built once per colour scheme and cached on it. Later
            // chips and later compositions reuse them.
            ChipColorSet defaults = scheme.cachedFilterChipColors;
            if (defaults == null) {
               long transparent = ColorKt.Color(0x00000000);
               long labelColor = ColorSchemes.fromToken(scheme, ChipTokens.labelTextColor);
               long leadingIconColor = ColorSchemes.fromToken(scheme, ChipTokens.leadingIconColor);
               long trailingIconColor = ColorSchemes.fromToken(scheme, ChipTokens.trailingIconColor);
               long disabledLabelBase = ColorSchemes.fromToken(scheme, ChipTokens.disabledLabelTextColor);
               long disabledLabelColor = ColorValues.withAlpha(ChipTokens.disabledLabelTextOpacity, disabledLabelBase);
               long disabledLeadingBase = ColorSchemes.fromToken(scheme, ChipTokens.disabledLeadingIconColor);
               long disabledLeadingIconColor = ColorValues.withAlpha(ChipTokens.disabledLeadingIconOpacity, disabledLeadingBase);
               long disabledTrailingBase = ColorSchemes.fromToken(scheme, ChipTokens.disabledTrailingIconColor);
               long disabledTrailingIconColor = ColorValues.withAlpha(ChipTokens.disabledTrailingIconOpacity, disabledTrailingBase);
               long selectedContainerColor = ColorSchemes.fromToken(scheme, ChipTokens.selectedContainerColor);
               long disabledSelectedBase = ColorSchemes.fromToken(scheme, ChipTokens.disabledSelectedContainerColor);
               long disabledSelectedContainerColor = ColorValues.withAlpha(ChipTokens.disabledSelectedContainerOpacity, disabledSelectedBase);
               long selectedLabelColor = ColorSchemes.fromToken(scheme, ChipTokens.selectedLabelTextColor);
               long selectedLeadingIconColor = ColorSchemes.fromToken(scheme, ChipTokens.selectedLeadingIconColor);
               long selectedTrailingIconColor = ColorSchemes.fromToken(scheme, ChipTokens.selectedTrailingIconColor);
               defaults = new ChipColorSet(transparent, labelColor, leadingIconColor, trailingIconColor, transparent, disabledLabelColor, disabledLeadingIconColor, disabledTrailingIconColor, selectedContainerColor, disabledSelectedContainerColor, selectedLabelColor, selectedLeadingIconColor, selectedTrailingIconColor);
               scheme.cachedFilterChipColors = defaults;
            }

            // an unspecified color (16L) falls back to the default chip color
            long containerColor = unspecified != 16L ? unspecified : defaults.containerColor;
            long chipLabelColor = unspecified != 16L ? unspecified : defaults.labelColor;
            long chipLeadingIconColor = unspecified != 16L ? unspecified : defaults.leadingIconColor;
            long chipTrailingIconColor = unspecified != 16L ? unspecified : defaults.trailingIconColor;
            long disabledContainerColor = unspecified != 16L ? unspecified : defaults.disabledContainerColor;
            long chipDisabledLabelColor = unspecified != 16L ? unspecified : defaults.disabledLabelColor;
            long chipDisabledLeadingIconColor = unspecified != 16L ? unspecified : defaults.disabledLeadingIconColor;
            long chipDisabledTrailingIconColor = unspecified != 16L ? unspecified : defaults.disabledTrailingIconColor;
            // Only the selected container takes a colour from this component,
            // chipColors.selectedContainer, and it falls back to the default when that value is
            // unspecified.
            long chipSelectedContainerColor = chipColors.selectedContainer;
            if (chipSelectedContainerColor == 16L) {
               chipSelectedContainerColor = defaults.selectedContainerColor;
            }

            long chipDisabledSelectedContainerColor = unspecified != 16L ? unspecified : defaults.disabledSelectedContainerColor;
            long chipSelectedLabelColor = unspecified != 16L ? unspecified : defaults.selectedLabelColor;
            long chipSelectedLeadingIconColor = unspecified != 16L ? unspecified : defaults.selectedLeadingIconColor;
            if (unspecified == 16L) {
               unspecified = defaults.selectedTrailingIconColor;
            }

            ChipColorSet colors = new ChipColorSet(containerColor, chipLabelColor, chipLeadingIconColor, chipTrailingIconColor, disabledContainerColor, chipDisabledLabelColor, chipDisabledLeadingIconColor, chipDisabledTrailingIconColor, chipSelectedContainerColor, chipDisabledSelectedContainerColor, chipSelectedLabelColor, chipSelectedLeadingIconColor, unspecified);
            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventEnd();
            }

            int selectedFlag;
            if (index == selectedState.getIntValue()) {
               selectedFlag = 1;
            } else {
               selectedFlag = 0;
            }

            // 0xf8 & 4 is 0, so the border colour always comes from chipColors.border.
            long borderColor = (0xf8 & 4) != 0 ? ColorSchemes.tokenValue(ChipTokens.outlineColor, context) : chipColors.border;
            long selectedBorderColor = ColorKt.Color(0x00000000);
            long disabledBorderBase = ColorSchemes.tokenValue(ChipTokens.disabledOutlineColor, context);
            ColorValues.withAlpha(ChipTokens.disabledOutlineOpacity, disabledBorderBase);
            float borderWidth = ChipTokens.outlineWidth;
            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventStart("androidx.compose.material3.FilterChipDefaults.filterChipBorder (Chip.kt:1409)");
            }

            // A selected chip drops its border, using a transparent colour and zero width.
            if (selectedFlag != 0) {
               borderColor = selectedBorderColor;
            }

            if (selectedFlag != 0) {
               borderWidth = 0.0F;
            }

            BorderStrokeSpec border = AttributeUtils.border(borderWidth, borderColor);
            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventEnd();
            }

            FilterChips.filterChip(isSelected, onClick, label, null, false, null, colors, null, border, context, 384);
            index = nextIndex;
         }

         if (StringBuilders.endGroupsAndTrace(context, false, true)) {
            ComposeTracer.traceEventEnd();
         }

         usedModifier = emptyModifier;
      } else {
         context.skipToGroupEnd();
         usedModifier = modifier;
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ComposeLambda4(title, items, selectedIndex, onSelect, usedModifier, changed));
      }
   }

   public static final void LabelDescriptionContent(boolean isActive, String label, String description, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(630266974);
      int flags = changed | (context.changed(isActive) ? 4 : 2) | (context.changed(label) ? 32 : 16) | (context.changed(description) ? 256 : 128);
      if (context.shouldExecute((flags & 0x93) != 146, flags & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.radio.base.LabelDescriptionContent (LabelDescriptionContent.kt:17)");
         }

         RadioDimens dimens = UiHelpers6.radioDimens();
         TokenTypography caption = ButtonStyles.caption;
         TextStyle labelStyle = UiHelpers6.textStyle(caption);
         TextStyle descriptionStyle = UiHelpers6.textStyle(caption);
         RadioTextColors textColors = UiHelpers6.radioColors(isActive, context).text;
         float gap = dimens.contentDimens.gap;
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(gap, true, new PlayerReleaseBlock((byte) 25)), Alignment.Companion.getStart(), context, 0);
         int keyHash = ComposablesKt.getCurrentCompositeKeyHash(context, 0);
         CompositionLocalMap localMap = context.getCurrentCompositionLocalMap();
         Modifier.Companion empty = Modifier.Companion;
         Modifier materialized = ComposedModifierKt.materializeModifier(context, empty);
         ComposeUiNode.Companion.getClass();
         Function0 constructor = ComposeUiNode.Companion.getConstructor();
         context.startNode();
         if (context.getInserting()) {
            context.createNode(constructor);
         } else {
            context.useNode();
         }

         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         if (context.getInserting() || !Objects2.areEqual(context.rememberedValue(), keyHash)) {
            AnimationSpecs2.setCompositeHash(context, keyHash, setKeyHash);
         }

         AnimationSpecs2.set(context, ComposeUiNode.Companion.getSetModifier(), materialized);
         // flags >> 3 & 0xe moves label's slot from bits 4 to 6 into the text call's first slot.
         // The description call uses >> 6 to do the same for bits 7 to 9.
         Texts.basicText(label, IntrinsicCalc.withPaddingSymmetric(empty, 0.0F, dimens.labelDimens.insets.top, 1), textColors.label, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, context, flags >> 3 & 0xe, 0,
               65528);
         // Both branches open a replace group, each with its own key, so the single
         // endReplaceGroup after them balances either path. A description that appears or vanishes
         // swaps the group instead of shifting slots.
         if (description != null) {
            context.startReplaceGroup(-1822131481);
            Texts.basicText(description, null, textColors.description, 0L, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, context, flags >> 6 & 0xe, 0, 65530);
         } else {
            context.startReplaceGroup(-1823432582);
         }

         context.endReplaceGroup();
         context.endNode();
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         context.skipToGroupEnd();
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new SwitchLambda2(label, changed, description, isActive));
      }
   }

   public static final PathAttributes createEmptyState() {
      return new PathAttributes();
   }

   /**
    * A 130 by 44 dp surface button with 6 dp rounded corners that grows to 105% while focused,
    * with its colour resource also chosen by focus. Focus is tracked in a remembered boolean fed
    * by an onFocusChanged callback, and the scale animates toward 1.05 or 1.0 whenever that flag
    * flips. The click holder is rebuilt only when onClick's slot says changed.
    */
   public static final void ScaledToggleButton(Modifier modifier, String text, FocusRequester focus, NoArgAction onClick, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(1330555540);
      int flags = changed | (context.changed(modifier) ? 4 : 2) | (context.changed(text) ? 32 : 16) | (context.changed(focus) ? 256 : 128) | (context.changedInstance(onClick) ? 2048 : 1024);
      int one = 1;
      if (context.shouldExecute((flags & 0x493) != 1170, flags & 1)) {
         Object focusedSlot = context.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (focusedSlot == empty) {
            focusedSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            context.updateRememberedValue(focusedSlot);
         }

         MutableState focused = (MutableState) focusedSlot;
         AnimatedFloat scale = AnimationSpecs.animateFloat(((Boolean) focused.getValue()).booleanValue() ? 1.05F : 1.0F, null, null, context, 0, 30);
         Modifier sized = FocusRequesterModifierKt.focusRequester(SizeModifiers.height(SizeModifiers.width(modifier, 130.0F),
               44.0F), focus);
         Object focusSlot = context.rememberedValue();
         if (focusSlot == empty) {
            focusSlot = new FocusHighlightLambda(focused, (byte) 14);
            context.updateRememberedValue(focusSlot);
         }

         Modifier withFocus = FocusChangedModifierKt.onFocusChanged(sized, (OneArgFunction) focusSlot);
         float scaleValue = ((Number) scale.getValue()).floatValue();
         Modifier scaled = TvButtons.scale(withFocus, scaleValue, scaleValue);
         FixedPaddingValues shape = DpUtils.rounded(6.0F);
         ShapeSpec defaultShape = SurfaceColorsFactory.defaultShape;
         SurfaceColors colors = SurfaceColorsFactory.colors(UiHelpers5.colorResource(((Boolean) focused.getValue()).booleanValue() ? 2131100163 : 2131100158, context), 0L, context, 0, 14);
         // Any value other than 2048 in onClick's slot leaves clickChanged at 0, and the stored
         // holder stays in place.
         int clickChanged = (flags & 0x1c00) != 2048 ? 0 : one;
         Object clickSlot = context.rememberedValue();
         if (clickChanged != 0 || clickSlot == empty) {
            clickSlot = new NoArgActionHolder(onClick, (byte) 3);
            context.updateRememberedValue(clickSlot);
         }

         Clickables.surface((NoArgAction) clickSlot, scaled, false, null, null, shape, colors, null, ComposableLambdaKt.rememberComposableLambda(1863268516, true, new ComposeLambda5(text, focused, (byte) 8), context, 54), context,
               805330944, 332);
      } else {
         context.skipToGroupEnd();
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new WidgetRefresh(modifier, text, focus, onClick, changed, (byte) 15));
      }
   }

   /**
    * Draws a dark row with rounded corners holding an icon, a title and a column of two scaled
    * toggle buttons. Each button has its own key handler and click holder. A launched effect
    * receives the first button's requester.
    */
   public static final void ProfileFooterSection(Modifier modifier, NoArgAction onFirstClick, NoArgAction onSecondClick, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(-496001097);
      int flags;
      if ((changed & 6) == 0) {
         flags = (context.changed(modifier) ? 4 : 2) | changed;
      } else {
         flags = changed;
      }

      if ((changed & 0x30) == 0) {
         flags |= context.changedInstance(onFirstClick) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         flags |= context.changedInstance(onSecondClick) ? 256 : 128;
      }

      if (context.shouldExecute((flags & 0x93) != 146, flags & 1)) {
         FocusRequester firstFocus = new FocusRequester();
         FocusRequester secondFocus = new FocusRequester();
         Modifier background = Backgrounds.background(ClipKt.clip(androidx.compose.foundation.layout.b.q(androidx.compose.foundation.layout.b.t(modifier)),
               DpUtils.rounded(10.0F)), ColorConstants.dark, ContextMenuColors.rectangleShape);
         Alignment.Vertical verticalCenter = Alignment.Companion.getCenterVertically();
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), verticalCenter, context, 54);
         // This layout hashes the long composite key down to an int. It writes that hash and the
         // deactivation assertion without comparing first, unlike the other layouts here, which
         // check the stored hash.
         int keyHash = Long.hashCode(AttributeUtils.currentCompositeKeyHashLong(context));
         CompositionLocalMap localMap = context.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(context, background);
         ComposeUiNode.Companion.getClass();
         Function0 constructor = ComposeUiNode.Companion.getConstructor();
         context.startNode();
         if (context.getInserting()) {
            context.createNode(constructor);
         } else {
            context.useNode();
         }

         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         AnimationSpecs2.set(context, setMeasurePolicy, rowPolicy);
         Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         AnimationSpecs2.set(context, setLocalMap, localMap);
         Integer boxedKeyHash = keyHash;
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         AnimationSpecs2.setCompositeHash(context, boxedKeyHash, setKeyHash);
         Function1 deactivateHook = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
         Updater2.init(context, deactivateHook);
         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         AnimationSpecs2.set(context, setModifier, materialized);
         Painter painter = PainterResources_androidKt.painterResource(2131231478, context, 0);
         Modifier.Companion empty = Modifier.Companion;
         Icons.icon(painter, null, IntrinsicCalc.paddingDefault(empty, 32.0F, 16.0F, 0.0F, 16.0F, 4), 0L, context, 440, 8);
         String title = StringResources_androidKt.stringResource(2131952711, context, 0);
         long fontSize = TextUnitKt.getSp(22);
         FontFamilyRef fontFamily = FontFamilies.defaultFamily;
         long titleColor = UiHelpers5.colorResource(2131100864, context);
         TvTextViews.text(title, IntrinsicCalc.withPaddingEach(androidx.compose.foundation.layout.b.r(empty, 3), 18.0F, 16.0F, 16.0F, 16.0F), titleColor, fontSize, null, fontFamily,
               0L, null, 0L, 2, false, 3, 0, null, context, 3072, 3120, 120752);
         Modifier columnPadding = IntrinsicCalc.paddingDefault(empty, 0.0F, 25.0F, 32.0F, 25.0F, 1);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), context, 0);
         int columnKeyHash = Long.hashCode(AttributeUtils.currentCompositeKeyHashLong(context));
         CompositionLocalMap columnLocalMap = context.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(context, columnPadding);
         context.startNode();
         if (context.getInserting()) {
            context.createNode(constructor);
         } else {
            context.useNode();
         }

         AnimationSpecs2.set(context, setMeasurePolicy, columnPolicy);
         AnimationSpecs2.set(context, setLocalMap, columnLocalMap);
         AnimationSpecs2.setCompositeHash(context, columnKeyHash, setKeyHash);
         Updater2.init(context, deactivateHook);
         AnimationSpecs2.set(context, setModifier, columnMaterialized);
         Modifier firstPadding = IntrinsicCalc.paddingDefault(empty, 0.0F, 0.0F, 0.0F, 8.0F, 7);
         Object firstKeySlot = context.rememberedValue();
         Object emptySlot = Composer.Companion.getEmpty();
         if (firstKeySlot == emptySlot) {
            firstKeySlot = GestureMarker.firstKeyHandler;
            context.updateRememberedValue(firstKeySlot);
         }

         Modifier firstModifier = KeyInputModifierKt.onKeyEvent(firstPadding, (OneArgFunction) firstKeySlot);
         String firstTitle = StringResources_androidKt.stringResource(2131952713, context, 0);
         // onFirstClick's slot is bits 4 to 6. A value of 32 there means changed, which forces a
         // new click holder; the second button checks 256 in bits 7 to 9 the same way.
         int firstChanged = (flags & 0x70) == 32 ? 1 : 0;
         Object firstClickSlot = context.rememberedValue();
         if (firstChanged != 0 || firstClickSlot == emptySlot) {
            firstClickSlot = new NoArgActionHolder(onFirstClick, (byte) 1);
            context.updateRememberedValue(firstClickSlot);
         }

         ScaledToggleButton(firstModifier, firstTitle, firstFocus, (NoArgAction) firstClickSlot, context, 0);
         Object secondKeySlot = context.rememberedValue();
         if (secondKeySlot == emptySlot) {
            secondKeySlot = GestureMarker.secondKeyHandler;
            context.updateRememberedValue(secondKeySlot);
         }

         Modifier secondModifier = KeyInputModifierKt.onKeyEvent(empty, (OneArgFunction) secondKeySlot);
         String secondTitle = StringResources_androidKt.stringResource(2131952712, context, 0);
         int secondChanged = (flags & 0x380) == 256 ? 1 : 0;
         Object secondClickSlot = context.rememberedValue();
         if (secondChanged != 0 || secondClickSlot == emptySlot) {
            secondClickSlot = new NoArgActionHolder(onSecondClick, (byte) 2);
            context.updateRememberedValue(secondClickSlot);
         }

         ScaledToggleButton(secondModifier, secondTitle, secondFocus, (NoArgAction) secondClickSlot, context, 0);
         context.endNode();
         boolean focusChanged = context.changed(firstFocus);
         Object effectSlot = context.rememberedValue();
         if (focusChanged || effectSlot == emptySlot) {
            effectSlot = new FooterFocusEffect(firstFocus, null);
            context.updateRememberedValue(effectSlot);
         }

         // The effect is keyed on one shared instance. It starts when the footer enters
         // composition and is not restarted when its stored block is replaced.
         EffectsKt.LaunchedEffect(UnitHolder.instance, (SuspendFunction2) effectSlot, context, 0);
         context.endNode();
      } else {
         context.skipToGroupEnd();
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new FooterRestartLambda((byte) 3, changed, modifier, onFirstClick, onSecondClick));
      }
   }

   /**
    * A search bar with a suggestion list. Its container colour animates to a highlight colour
    * while expanded and to the surface colour otherwise. Each bit of defaults marks an argument
    * left out: 2 for enabled, 4 placeholder, 8 onSearch, 0x10 field state and 0x20 suggestions.
    * Defaults are filled inside the defaults group, and the resolved values go to the restart
    * lambda, so a replayed call keeps them.
    */
   public static final void PanelSearchBar(Modifier modifier, boolean enabled, String placeholder, OneArgFunction onSearch, FieldState fieldState, SearchSuggestions suggestions, Composer composer, int changed, int defaults) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(-1415884305);
      int baseFlags = changed | 6;
      int enabledDefault = defaults & 2;
      int flags;
      if (enabledDefault != 0) {
         flags = changed | 0x36;
      } else {
         flags = baseFlags | (context.changed(enabled) ? 32 : 16);
      }

      int placeholderDefault = defaults & 4;
      String usedPlaceholder;
      if (placeholderDefault != 0) {
         flags |= 0x180;
         usedPlaceholder = placeholder;
      } else if ((changed & 0x180) == 0) {
         usedPlaceholder = placeholder;
         flags |= context.changed(placeholder) ? 256 : 128;
      } else {
         usedPlaceholder = placeholder;
      }

      int searchDefault = defaults & 8;
      int flagsWithSearch;
      OneArgFunction usedOnSearch;
      if (searchDefault != 0) {
         flagsWithSearch = flags | 0xc00;
         usedOnSearch = onSearch;
      } else {
         usedOnSearch = onSearch;
         flagsWithSearch = flags | (context.changedInstance(onSearch) ? 2048 : 1024);
      }

      int stateFlag;
      FieldState usedState;
      if ((defaults & 0x10) == 0) {
         usedState = fieldState;
         if (context.changedInstance(fieldState)) {
            stateFlag = 16384;
         } else {
            stateFlag = 8192;
         }
      } else {
         usedState = fieldState;
         stateFlag = 8192;
      }

      int flagsWithState = flagsWithSearch | stateFlag;
      int suggestionsFlag;
      SearchSuggestions usedSuggestions;
      if ((defaults & 0x20) == 0) {
         usedSuggestions = suggestions;
         if (context.changed(suggestions)) {
            suggestionsFlag = 131072;
         } else {
            suggestionsFlag = 65536;
         }
      } else {
         usedSuggestions = suggestions;
         suggestionsFlag = 65536;
      }

      int allFlags = flagsWithState | suggestionsFlag;
      Modifier usedModifier;
      if (context.shouldExecute((0x12493 & allFlags) != 74898, allFlags & 1)) {
         context.startDefaults();
         Object empty = Composer.Companion.getEmpty();
         // A restart whose defaults are still valid skips the defaults group. The slots of a
         // defaulted field state and defaulted suggestions are cleared to 0, so later checks ask
         // the composer instead.
         if ((changed & 1) != 0 && !context.getDefaultsInvalid()) {
            context.skipToGroupEnd();
            if ((defaults & 0x10) != 0) {
               allFlags &= ~0xe000;
            }

            if ((defaults & 0x20) != 0) {
               allFlags &= ~0x70000;
            }

            usedModifier = modifier;
         } else {
            if (enabledDefault != 0) {
               enabled = true;
            }

            if (placeholderDefault != 0) {
               // The default placeholder is the fixed text "Search".
               usedPlaceholder = "Search";
            }

            if (searchDefault != 0) {
               Object searchSlot = context.rememberedValue();
               if (searchSlot == empty) {
                  searchSlot = new SimpleLambda((byte) 29);
                  context.updateRememberedValue(searchSlot);
               }

               usedOnSearch = (OneArgFunction) searchSlot;
            }

            if ((defaults & 0x10) != 0) {
               Object stateSlot = context.rememberedValue();
               if (stateSlot == empty) {
                  // The default field state is created once and remembered, so its text and
                  // visibility persist while this call stays in composition.
                  stateSlot = new FieldState(3);
                  context.updateRememberedValue(stateSlot);
               }

               usedState = (FieldState) stateSlot;
               allFlags &= ~0xe000;
            }

            int suggestionsDefault = defaults & 0x20;
            usedModifier = Modifier.Companion;
            if (suggestionsDefault != 0) {
               Object suggestionsSlot = context.rememberedValue();
               if (suggestionsSlot == empty) {
                  EmptyListHolder emptyList = EmptyListHolder.instance;
                  suggestionsSlot = new SearchSuggestions(emptyList);
                  context.updateRememberedValue(suggestionsSlot);
               }

               usedSuggestions = (SearchSuggestions) suggestionsSlot;
               allFlags &= ~0x70000;
            }
         }

         context.endDefaults();
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelSearchBar (PanelSearchBar.kt:75)");
         }

         // text and visible belong to the field state. Reading their values below subscribes this
         // composition to their changes.
         MutableState text = usedState.text;
         MutableState visible = usedState.visible;
         MutableState items = CharsetUtil.observeState(usedSuggestions.items, context);
         MutableState visibleState = (MutableState) visible;
         long targetColor;
         // The expanded and collapsed colour lookups sit in replace groups with different keys
         // because they read different composition locals.
         if ((Boolean) visibleState.getValue()) {
            context.startReplaceGroup(265083241);
            targetColor = ComposeUtils2.highlightColor(context);
            context.endReplaceGroup();
         } else {
            context.startReplaceGroup(265130919);
            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
            }

            ColorScheme2 colorScheme = (ColorScheme2) context.consume(MaterialColorsLocal.localColors);
            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventEnd();
            }

            targetColor = colorScheme.surface();
            context.endReplaceGroup();
         }

         // The animatable starts at the target colour of the first composition and is then kept.
         // Later targets reach it only through the launched effect below.
         Object animationSlot = context.rememberedValue();
         if (animationSlot == empty) {
            int threshold = AnimationDefaults.visibilityThreshold;
            ColorConstants initial = new ColorConstants(targetColor);
            ColorSpaceRef colorSpace = ColorConstants.colorSpace(targetColor);
            VectorConverters converter = VectorConverters.colorConverter;
            ColorConverterLambda converterLambda = new ColorConverterLambda(colorSpace);
            ConverterPair converterPair = new ConverterPair(converter, converterLambda);
            animationSlot = new Animatable2(initial, converterPair, null, 12);
            context.updateRememberedValue(animationSlot);
         }

         Animatable2 containerAnimation = (Animatable2) animationSlot;
         MutableState textState = (MutableState) text;
         String query = (String) textState.getValue();
         boolean expanded = (Boolean) visibleState.getValue();
         SearchFieldDefaults searchDefaults = SearchFieldDefaults.instance;
         long containerColor = ((ColorConstants) containerAnimation.currentValue()).value;
         long cursorColor = ColorPrimary.cursor;
         InputColors inputColors = SearchFieldDefaults.inputFieldColors(ThemeColors.current(context).onSurface, ThemeColors.current(context).onSurface, ColorValues.withAlpha(0.38F, ThemeColors.current(context).onSurface), cursorColor, 0L, 0L, 0L, context, 0, 8388592);
         long dividerColor = ThemeColors.current(context).surfaceVariant;
         // These tests on 0 are always false. The animated container colour, the surface-variant
         // divider and the first input colours are the ones used.
         if ((0 & 1) != 0) {
            containerColor = ColorSchemes.tokenValue(SearchTokens.containerColor, context);
         }

         long usedDividerColor = (0 & 2) != 0 ? ColorSchemes.tokenValue(UiHelpers5.dividerColor, context) : dividerColor;
         if ((0 & 4) != 0) {
            inputColors = SearchFieldDefaults.inputFieldColors(0L, 0L, 0L, 0L, containerColor, containerColor, containerColor, context, 0 & 0x1c00, 1048575);
         }

         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.material3.SearchBarDefaults.colors (SearchBar.kt:1137)");
         }

         ColoredRangeKey searchColors = new ColoredRangeKey(containerColor, usedDividerColor, inputColors);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }

         boolean textChanged = context.changed(textState);
         Object queryChangeSlot = context.rememberedValue();
         if (textChanged || queryChangeSlot == empty) {
            queryChangeSlot = new FocusHighlightLambda(textState, (byte) 20);
            context.updateRememberedValue(queryChangeSlot);
         }

         OneArgFunction onQueryChange = (OneArgFunction) queryChangeSlot;
         // For suggestions, (slot ^ 0x30000) > 131072 holds when the slot is 0 or has bit 18 set,
         // and only then is the composer asked. Otherwise the slot's changed value, 131072, is
         // read directly. The search action is also rebuilt when the text state, onSearch or the
         // visible state changes.
         boolean searchChanged = context.changed(textState) | ((0x70000 & allFlags ^ 0x30000) > 131072 && context.changedInstance(usedSuggestions) || (allFlags & 0x30000) == 131072)
               | (allFlags & 0x1c00) == 2048 | context.changed(visible);
         Object searchActionSlot = context.rememberedValue();
         if (searchChanged || searchActionSlot == empty) {
            searchActionSlot = new StateMachineFunction(usedSuggestions, usedOnSearch, textState, visible);
            context.updateRememberedValue(searchActionSlot);
         }

         OneArgFunction onSearchAction = (OneArgFunction) searchActionSlot;
         boolean visibleChanged = context.changed(visible);
         Object expandSlot = context.rememberedValue();
         if (visibleChanged || expandSlot == empty) {
            expandSlot = new FocusHighlightLambda(visible, (byte) 21);
            context.updateRememberedValue(expandSlot);
         }

         // allFlags << 15 & 0x380000 moves enabled's slot from bits 4 to 6 up to bits 19 to 21 of
         // the search bar's flags.
         SearchBars.searchBar(query, onQueryChange, onSearchAction, expanded, (OneArgFunction) expandSlot, usedModifier, enabled, ComposableLambdaKt.rememberComposableLambda(-42932120, true, new PanelComposable((byte) 1, usedPlaceholder), context, 54), ComposeUtils2.searchBarShape,
               ComposableLambdaKt.rememberComposableLambda(-516167770, true, new ComposeContentLambda(textState, visible, usedOnSearch, (byte) 20), context, 54), null, searchColors, null,
               ComposableLambdaKt.rememberComposableLambda(-303412382, true, new ScreenContentRenderer(items, textState, usedOnSearch, visible), context, 54), context, 0x36c30000 | allFlags << 15 & 0x380000);
         // getClass() throws if the state held null, which checks the value before it is used as
         // the effect key.
         Boolean expandedKey = (Boolean) visibleState.getValue();
         expandedKey.getClass();
         boolean effectChanged = context.changedInstance(containerAnimation) | context.changed(targetColor);
         Object effectSlot = context.rememberedValue();
         if (effectChanged || effectSlot == empty) {
            effectSlot = new SearchColorEffect(containerAnimation, targetColor, null);
            context.updateRememberedValue(effectSlot);
         }

         // Keyed on the expanded flag, the effect restarts each time the bar opens or closes. It
         // runs the block built with the animatable and the target colour of that composition.
         EffectsKt.LaunchedEffect(expandedKey, (SuspendFunction2) effectSlot, context, 0);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         context.skipToGroupEnd();
         usedModifier = modifier;
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new SearchBarRestartLambda(usedModifier, enabled, usedPlaceholder, usedOnSearch, usedState, usedSuggestions, changed, defaults));
      }
   }

   /**
    * A focusable surface button with an icon and a title that scales to 102% while focused and
    * switches to the focused colour. It remembers an interaction source and a focused flag. The
    * focus callback gets the type and the flag and is rebuilt when onFocusChanged or the type
    * changes, so the caller learns which button took focus. Corners are 12 dp, with a matching
    * border shape.
    */
   public static final void ProfileActionButton(Modifier modifier, FocusRequester focus, FocusedButtonType type, String title, int iconRes, float focusedScale, OneArgFunction onFocusChanged, NoArgAction onClick, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(580808887);
      int flags;
      if ((changed & 6) == 0) {
         flags = (context.changed(modifier) ? 4 : 2) | changed;
      } else {
         flags = changed;
      }

      if ((changed & 0x30) == 0) {
         flags |= context.changed(focus) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         // The type is compared by its ordinal, an int, rather than as an object.
         flags |= context.changedInt(type.ordinal()) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         flags |= context.changed(title) ? 2048 : 1024;
      }

      // 0x30000 fixes the focusedScale slot without a comparison.
      int allFlags = ((changed & 0x6000) == 0 ? flags | (context.changed(iconRes) ? 16384 : 8192) : flags) | 0x30000;
      if ((0x180000 & changed) == 0) {
         allFlags |= context.changedInstance(onFocusChanged) ? 1048576 : 524288;
      }

      if ((0xc00000 & changed) == 0) {
         allFlags |= context.changedInstance(onClick) ? 8388608 : 4194304;
      }

      int zero = 0;
      // 0x492493 compared with 4793490 covers bit 0 and the unchanged bit of all eight slots.
      if (context.shouldExecute((0x492493 & allFlags) != 4793490, allFlags & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.tv.feature.profile.presentation.ProfileActionButton (ProfileScreen.kt:302)");
         }

         Object interactionSlot = context.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (interactionSlot == empty) {
            interactionSlot = new InteractionSourceImpl();
            context.updateRememberedValue(interactionSlot);
         }

         InteractionSourceImpl interactionSource = (InteractionSourceImpl) interactionSlot;
         Object focusedSlot = context.rememberedValue();
         if (focusedSlot == empty) {
            focusedSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            context.updateRememberedValue(focusedSlot);
         }

         MutableState focused = (MutableState) focusedSlot;
         AnimatedFloat scale = AnimationSpecs.animateFloat(((Boolean) focused.getValue()).booleanValue() ? 1.02F : 1.0F, null, null, context, 0, 30);
         Modifier withFocus = FocusRequesterModifierKt.focusRequester(modifier, focus);
         // (0x380000 & allFlags) == 1048576 tests whether onFocusChanged's slot says changed, and
         // (allFlags & 0x380) == 256 tests the same for type's slot.
         int focusChanged = ((0x380000 & allFlags) == 1048576 ? 1 : 0) | ((allFlags & 0x380) == 256 ? 1 : zero);
         Object focusSlot = context.rememberedValue();
         if (focusChanged != 0 || focusSlot == empty) {
            focusSlot = new LaunchChromeTabCallback(onFocusChanged, type, focused, (byte) 16);
            context.updateRememberedValue(focusSlot);
         }

         Modifier focusModifier = FocusChangedModifierKt.onFocusChanged(withFocus, (OneArgFunction) focusSlot);
         float scaleValue = ((Number) scale.getValue()).floatValue();
         Modifier scaled = TvButtons.scale(focusModifier, scaleValue, scaleValue);
         ShapeSpec borderShape = IntrinsicCalc.cornerShape(12.0F, 2);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
         }

         CornerRadiusScale cornerRadius = (CornerRadiusScale) context.consume(TvCornerRadiusTokens.localCornerRadius);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }

         cornerRadius.getClass();
         FixedPaddingValues shape = DpUtils.rounded(12.0F);
         ShapeSpec defaultShape = SurfaceColorsFactory.defaultShape;
         // allFlags >> 21 & 0xe places onClick's slot, bits 22 to 24, in the surface's first slot;
         // for example 8388608 >> 21 = 4.
         Clickables.surface(onClick, scaled, false, interactionSource, null, shape,
               SurfaceColorsFactory.colors(((Boolean) focused.getValue()).booleanValue() ? ColorPrimary.focused : ColorPalette3.buttonBackground, 0L, context, 0, 14), borderShape,
               ComposableLambdaKt.rememberComposableLambda(-1272105273, true, new ActionButtonContent(iconRes, title, focused), context, 54), context, allFlags >> 21 & 0xe | 0x36006c00, 68);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }

         focusedScale = 1.02F;
      } else {
         context.skipToGroupEnd();
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ActionButtonRestartLambda(modifier, focus, type, title, iconRes, focusedScale, onFocusChanged, onClick, changed));
      }
   }

   /**
    * Collects the view model's state, prepares five focus requesters and a counter starting at 0,
    * and hosts the screen content inside a focus-restoring container driven by the given
    * requester. The back handler's lambda receives the counter. The focus effect is keyed on the
    * counter's value, so each change to it relaunches the effect with the current lifecycle owner,
    * requesters and state.
    */
   public static final void ProfileScreen(Modifier modifier, ProfileViewModel viewModel, String version, FocusRequester focus, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(-1593470586);
      int flags = changed | 6 | (context.changedInstance(viewModel) ? 32 : 16) | (context.changed(version) ? 256 : 128) | (context.changed(focus) ? 2048 : 1024);
      Modifier usedModifier;
      if (context.shouldExecute((flags & 0x493) != 1170, flags & 1)) {
         context.startDefaults();
         if ((changed & 1) != 0 && !context.getDefaultsInvalid()) {
            context.skipToGroupEnd();
            usedModifier = modifier;
         } else {
            // When the defaults are recomputed, the modifier is Modifier.Companion.
            usedModifier = Modifier.Companion;
         }

         context.endDefaults();
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.tv.feature.profile.presentation.ProfileScreen (ProfileScreen.kt:74)");
         }

         MutableState state = Objects2.collectAsState(KeyModifiers.toFlow(viewModel.state), null, context, 0, 7);
         Object paidSlot = context.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // Each requester reads its own slot in turn. These five reads must keep their order for
         // each requester to stay in its slot.
         FocusRequester paidFocus = (FocusRequester) (paidSlot == empty ? ComposeInternals.createFocusRequester(context) : paidSlot);
         Object promoSlot = context.rememberedValue();
         FocusRequester promoFocus = (FocusRequester) (promoSlot == empty ? ComposeInternals.createFocusRequester(context) : promoSlot);
         Object safeModeSlot = context.rememberedValue();
         FocusRequester safeModeFocus = (FocusRequester) (safeModeSlot == empty ? ComposeInternals.createFocusRequester(context) : safeModeSlot);
         Object termsSlot = context.rememberedValue();
         FocusRequester termsFocus = (FocusRequester) (termsSlot == empty ? ComposeInternals.createFocusRequester(context) : termsSlot);
         Object logoutSlot = context.rememberedValue();
         FocusRequester logoutFocus = (FocusRequester) (logoutSlot == empty ? ComposeInternals.createFocusRequester(context) : logoutSlot);
         Object counterSlot = context.rememberedValue();
         if (counterSlot == empty) {
            counterSlot = SnapshotIntStateKt.mutableIntStateOf(0);
            context.updateRememberedValue(counterSlot);
         }

         IntValueHolder counter = (IntValueHolder) counterSlot;
         LifecycleOwner lifecycleOwner = (LifecycleOwner) context.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
         Object backSlot = context.rememberedValue();
         if (backSlot == empty) {
            backSlot = new CounterUpdater(counter, (byte) 1);
            context.updateRememberedValue(backSlot);
         }

         FocusProperties.backHandler(null, (OneArgFunction) backSlot, context, 390);
         // The restorer, and likewise the effect below, is rebuilt when the lifecycle owner
         // instance or the collected state object changes.
         boolean restoreChanged = context.changedInstance(lifecycleOwner) | context.changed(state);
         Object restoreSlot = context.rememberedValue();
         if (restoreChanged || restoreSlot == empty) {
            ProfileFocusRestorer restorer = new ProfileFocusRestorer(lifecycleOwner, paidFocus, promoFocus, safeModeFocus, termsFocus, logoutFocus, state);
            context.updateRememberedValue(restorer);
            restoreSlot = restorer;
         }

         // flags >> 6 & 0x70 forwards focus's slot from bits 10 to 12 into the restorer's second
         // slot, next to the fixed bits in 0xc06.
         FocusGroups.focusRestorer(usedModifier, focus, (NoArgAction) restoreSlot,
               ComposableLambdaKt.rememberComposableLambda(242084091, true, new ProfileScreenContent(viewModel, paidFocus, promoFocus, safeModeFocus, termsFocus, logoutFocus, version, state, (byte) 1), context, 54), context,
               0xc06 | flags >> 6 & 0x70, 0);
         Integer counterValue = ((MutableIntStateBase) counter).getIntValue();
         boolean effectChanged = context.changedInstance(lifecycleOwner) | context.changed(state);
         Object effectSlot = context.rememberedValue();
         if (effectChanged || effectSlot == empty) {
            ProfileFocusEffect effect = new ProfileFocusEffect(lifecycleOwner, paidFocus, promoFocus, safeModeFocus, termsFocus, logoutFocus, state, null);
            context.updateRememberedValue(effect);
            effectSlot = effect;
         }

         EffectsKt.LaunchedEffect(counterValue, (SuspendFunction2) effectSlot, context, 0);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         context.skipToGroupEnd();
         usedModifier = modifier;
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new WidgetRefresh(usedModifier, viewModel, version, focus, changed, (byte) 20));
      }
   }

   /**
    * Draws a button's icon from either a URL or a drawable resource. A UrlIconSpec loads a 44 dp
    * remote image clipped to the shape. A ResourceSpec goes to ResourceIcon with the flags
    * remapped. Any other content type throws through the invalid-branch helper. Defaults bit 2
    * supplies a 12 dp rounded shape, and bit 4 sets isFocused to false.
    */
   public static final void RenderButtonIcon(Modifier modifier, CornerBasedShape shape, boolean isFocused, TvButtonStyle content, MutableState focusState, NoArgAction onClick, TvButtonColors colors, Composer composer, int changed, int defaults) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(-291346576);
      int flags = changed | 6;
      CornerBasedShape usedShape;
      if ((changed & 0x30) == 0) {
         int shapeFlag;
         if ((defaults & 2) == 0) {
            usedShape = shape;
            if (context.changed(shape)) {
               shapeFlag = 32;
            } else {
               shapeFlag = 16;
            }
         } else {
            usedShape = shape;
            shapeFlag = 16;
         }

         flags |= shapeFlag;
      } else {
         usedShape = shape;
      }

      int focusedDefault = defaults & 4;
      if (focusedDefault != 0) {
         flags |= 0x180;
      } else if ((changed & 0x180) == 0) {
         flags |= context.changed(isFocused) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         flags |= context.changed(content) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         flags |= context.changed(focusState) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         flags |= context.changedInstance(onClick) ? 131072 : 65536;
      }

      if ((0x180000 & changed) == 0) {
         flags |= context.changed(colors) ? 1048576 : 524288;
      }

      Modifier usedModifier;
      if (context.shouldExecute((0x92493 & flags) != 599186, flags & 1)) {
         context.startDefaults();
         if ((changed & 1) != 0 && !context.getDefaultsInvalid()) {
            context.skipToGroupEnd();
            // When the defaults stay valid and the shape was defaulted, its slot is cleared,
            // because that value was made inside this call.
            flags = (defaults & 2) != 0 ? flags & ~0x70 : flags;
            usedModifier = modifier;
         } else {
            if ((defaults & 2) != 0) {
               if (ComposeTracer.isTraceInProgress()) {
                  ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
               }

               CornerRadiusScale cornerRadius = (CornerRadiusScale) context.consume(TvCornerRadiusTokens.localCornerRadius);
               if (ComposeTracer.isTraceInProgress()) {
                  ComposeTracer.traceEventEnd();
               }

               cornerRadius.getClass();
               usedShape = DpUtils.rounded(12.0F);
               flags &= ~0x70;
            }

            Modifier.Companion empty = Modifier.Companion;
            if (focusedDefault != 0) {
               usedModifier = empty;
               isFocused = false;
            } else {
               usedModifier = empty;
            }
         }

         context.endDefaults();
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.RenderButtonIcon (IconWidget.kt:55)");
         }

         if (content instanceof UrlIconSpec) {
            context.startReplaceGroup(623430238);
            RemoteImage.render(((UrlIconSpec) content).url, ClipKt.clip(SizeModifiers.size(usedModifier, 44.0F), usedShape), SharedInstances2.overlayDefault, context,
                  1572912, 1976);
            context.endReplaceGroup();
         } else {
            if (!(content instanceof ResourceSpec)) {
               throw MiscUtils.invalidBranch(-811175004, context, false);
            }

            context.startReplaceGroup(623765441);
            ResourceSpec resource = (ResourceSpec) content;
            int shifted = flags >> 6;
            // The flags are rearranged into ResourceIcon's slot order. Content moves from bits 10
            // to 12 by >> 9 into slot 0, onClick from 16 to 18 by >> 12 into slot 1, and
            // focusState from 13 to 15 by >> 6 into slot 2. isFocused moves from 7 to 9 by << 3
            // into slot 3, colors from 19 to 21 by >> 6 into slot 4, and the modifier from 1 to 3
            // by << 15 into slot 5. For example, a changed onClick, 131072, becomes 32.
            ResourceIcon(resource, onClick, focusState, isFocused, colors, usedModifier, context,
                  flags >> 9 & 0xe | flags >> 12 & 0x70 | shifted & 0x380 | flags << 3 & 0x1c00 | shifted & 0xe000
                  | flags << 15 & 0x70000);
            context.endReplaceGroup();
         }

         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         context.skipToGroupEnd();
         usedModifier = modifier;
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new DispatchingLambda(usedModifier, usedShape, isFocused, content, focusState, onClick, colors, changed, defaults));
      }
   }

   /**
    * Unwraps the resource id and passes it, with the other arguments, to StaticIcon inside a
    * replace group. The flags are rearranged into StaticIcon's order, which has a fixed size at
    * slot 1. The modifier moves by >> 9 into slot 2, focusState by << 3 into slot 3, onClick by <<
    * 9 into slot 4, colors by << 3 into slot 5 and isFocused by << 9 into slot 6. Slot 0 is left
    * at 0, so StaticIcon compares the id itself.
    */
   public static final void ResourceIcon(ResourceSpec resource, NoArgAction onClick, MutableState focusState, boolean isFocused, TvButtonColors colors, Modifier modifier, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(-713982198);
      int flags;
      if ((changed & 6) == 0) {
         flags = (context.changed(resource) ? 4 : 2) | changed;
      } else {
         flags = changed;
      }

      if ((changed & 0x30) == 0) {
         flags |= context.changedInstance(onClick) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         flags |= context.changed(focusState) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         flags |= context.changed(isFocused) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         flags |= context.changed(colors) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         flags |= context.changed(modifier) ? 131072 : 65536;
      }

      if (context.shouldExecute((0x12493 & flags) != 74898, flags & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.ResourceIcon (IconWidget.kt:89)");
         }

         context.startReplaceGroup(-1564872094);
         int resId = resource.resId;
         int shifted3 = flags << 3;
         int shifted9 = flags << 9;
         StaticIcon(resId, modifier, focusState, onClick, colors, isFocused, context, flags >> 9 & 0x380 | shifted3 & 0x1c00 | 0xe000 & shifted9 | shifted3 & 0x70000 | shifted9 & 0x380000);
         context.endReplaceGroup();
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         context.skipToGroupEnd();
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ResourceIconRestartLambda(resource, onClick, focusState, isFocused, colors, modifier, changed));
      }
   }

   /**
    * Draws a 20 dp icon from a resource with no tint of its own. The colour is applied in a
    * draw-with-content lambda that gets the focus flag, focus state, click action and colours. The
    * size slot compares the constant 20, so it reads unchanged on every recomposition.
    */
   public static final void StaticIcon(int iconRes, Modifier modifier, MutableState focusState, NoArgAction onClick, TvButtonColors colors, boolean isFocused, Composer composer, int changed) {
      ComposerImpl context = (ComposerImpl) composer;
      context.startRestartGroup(1673740317);
      int flags;
      if ((changed & 6) == 0) {
         flags = (context.changed(iconRes) ? 4 : 2) | changed;
      } else {
         flags = changed;
      }

      if ((changed & 0x30) == 0) {
         flags |= context.changed(20.0F) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         flags |= context.changed(modifier) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         flags |= context.changed(focusState) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         flags |= context.changedInstance(onClick) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         flags |= context.changed(colors) ? 131072 : 65536;
      }

      if ((0x180000 & changed) == 0) {
         flags |= context.changed(isFocused) ? 1048576 : 524288;
      }

      int zero = 0;
      if (context.shouldExecute((0x92493 & flags) != 599186, flags & 1)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.StaticIcon (IconWidget.kt:126)");
         }

         Painter painter = PainterResources_androidKt.painterResource(iconRes, context, flags & 0xe);
         long unspecified = ColorKt.UnspecifiedColor;
         Modifier sized = SizeModifiers.size(modifier, 20.0F);
         // The tint lambda is rebuilt when focusState, isFocused, onClick or colors reads changed
         // in its slot. The resource id is not part of this test.
         int tintChanged = ((flags & 0x1c00) == 2048 ? 1 : 0) | ((0x380000 & flags) == 1048576 ? 1 : 0)
               | ((0xe000 & flags) == 16384 ? 1 : 0) | ((flags & 0x70000) == 131072 ? 1 : zero);
         Object tintSlot = context.rememberedValue();
         if (tintChanged != 0 || tintSlot == Composer.Companion.getEmpty()) {
            tintSlot = new IconTintLambda(isFocused, focusState, onClick, colors);
            context.updateRememberedValue(tintSlot);
         }

         Icons.icon(painter, null, ResultFactory.drawWithContent(sized, (OneArgFunction) tintSlot), unspecified, context, 3128, 0);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         context.skipToGroupEnd();
      }

      ScopeUpdateScope scope = context.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ComposeInvokeAction(iconRes, modifier, focusState, onClick, colors, isFocused, changed));
      }
   }

   /**
    * Only the placement that the switch map sends to case 1 becomes BANNER. Every other placement,
    * including any the map does not list, becomes NA.
    */
   public static final AdFormat mapBannerType(AdPlacement placement) {
      switch (AdMappings.$SwitchMap$unnamed$AdPlacement[placement.ordinal()]) {
         case 1:
            return AdFormat.BANNER;
         default:
            return AdFormat.NA;
      }
   }

   /**
    * Rounds up through double, then narrows to int. For example 2.1 gives 3 and -2.7 gives -2. NaN
    * gives 0, and values past the int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
    */
   public static final int ceilToInt(float value) {
      return (int) (float) Math.ceil(value);
   }

   /**
    * Builds an abstract, public, synthesized constructor for the owner. Its value parameters are
    * the owner's leading type parameters with in variance, indexed from 0 and typed by each
    * parameter's default type. They are named "instance" for T, "receiver" for E and the
    * lowercased name otherwise. The return type is the default type of the last type parameter, in
    * variance or not. For <in T, in E, out R> the result takes (instance: T, receiver: E) and
    * returns R.
    */
   public static SyntheticConstructorDescriptor createSyntheticConstructor(SyntheticClassDescriptor owner, boolean isSynthesized) {
      List typeParameters = owner.declaredTypeParameters;
      SyntheticConstructorDescriptor constructor = new SyntheticConstructorDescriptor(owner, null, 1, isSynthesized);
      ReceiverParameter receiver = owner.thisReceiver();
      Iterable parameterIterable = (Iterable) typeParameters;
      // only the leading parameters with "in" variance are turned into value parameters
      ArrayList leadingParameters = new ArrayList<>();
      for (Object item : parameterIterable) {
         // Collection stops at the first parameter without in variance, so an in parameter after
         // it is left out.
         if (((RequestKey) item).variance() != VarianceKind.IN_VARIANCE) {
            break;
         }

         leadingParameters.add(item);
      }

      IndexedIterable indexed = CollectionUtils.withIndex(leadingParameters);
      ArrayList valueParameters = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(indexed, 10));
      Iterator iterator = indexed.iterator();
      while (true) {
         IndexingIterator indexing = (IndexingIterator) iterator;
         if (!indexing.source.hasNext()) {
            break;
         }

         IndexedItem entry = (IndexedItem) indexing.next();
         int index = entry.index;
         RequestKey typeParameter = (RequestKey) entry.value;
         String typeName = typeParameter.getName().asString();
         String parameterName;
         if (typeName.equals("T")) {
            parameterName = "instance";
         } else if (typeName.equals("E")) {
            parameterName = "receiver";
         } else {
            // Locale.ROOT keeps the lowercased name the same whatever the device locale.
            parameterName = typeName.toLowerCase(Locale.ROOT);
         }

         valueParameters.add(new SyntheticValueParameter(constructor, null, index, BeansUtils.emptyAnnotations, ItemName.identifier(parameterName), Objects.requireNonNull(typeParameter.defaultType()), false, false, false, null,
               SourceElements.noSource));
      }

      RenderableType returnType = ((RequestKey) CollectionUtils.last(typeParameters)).defaultType();
      ModalityKind modality = ModalityKind.ABSTRACT;
      VisibilityDescriptor visibility = VisibilityConstants.publicVisibility;
      EmptyListHolder emptyList;
      // No type parameters and no context receivers are given, and one empty list instance serves
      // for both.
      constructor.initialize(null, receiver, emptyList = EmptyListHolder.instance, emptyList, valueParameters, returnType, modality, visibility);
      constructor.synthesized = true;
      return constructor;
   }

   /**
    * Shortens source to at most maxLength characters, ending with an ellipsis when it cuts. A
    * limit of zero or less gives an empty string, a source that fits is returned unchanged, and a
    * limit of 1 gives just the ellipsis. Otherwise maxLength − 1 characters are kept, trailing
    * whitespace is trimmed and the ellipsis is added. For example, "Hello world" with 7 keeps
    * "Hello ", trims it to "Hello" and returns "Hello…", six characters.
    */
   public static final String truncateWithEllipsis(int maxLength, String source) {
      if (maxLength <= 0) {
         return "";
      }

      if (source.length() <= maxLength) {
         return source;
      }

      if (maxLength <= 1) {
         return StringUtils.take(maxLength, "\u2026");
      }

      return MiscUtils.concat(StringUtils.trimEnd(StringUtils.take(maxLength - 1, source)).toString(), "\u2026");
   }

   /**
    * Identity is checked first, so two nulls are equal. A null first argument is unequal to any
    * non-null second one.
    */
   public static boolean areEqualNullable(Object first, Object second) {
      return first == second || first != null && first.equals(second);
   }

   public static final boolean isSameInt(int first, int second) {
      return first == second;
   }

   /**
    * Keeps an item's position tied to its key when the list changes. If the key is null, the list
    * is empty, or the item at the index still has that key, the index is returned as is. Otherwise
    * the key is looked up and its new index is returned when found. Example: key "b" remembered at
    * 3, and the list now holds "b" at 1, so 1 is returned. If "b" is gone, 3 comes back even when
    * it is out of range.
    */
   public static final int coerceKeyIndex(int index, LazyItemProvider provider, Object key) {
      if (key != null && provider.itemCount() != 0 && (index >= provider.itemCount() || !key.equals(provider.keyAt(index)))) {
         int found = provider.indexOf(key);
         if (found != -1) {
            return found;
         }
      }

      return index;
   }

   /**
    * Binary search for the paragraph whose [start, end) holds the offset. An offset past the last
    * paragraph's end is rejected first. A miss gives -(insertion point + 1), which fails the range
    * check and throws with the offset and every paragraph listed. Example: for [0,5), [5,12),
    * [12,20) and offset 7, the first probe is index 1, where 5 ≤ 7 < 12, so 1 is returned.
    */
   public static final int findParagraphIndexByOffset(int offset, List paragraphList) {
      int lastEnd = ((ParagraphInfo) CollectionUtils.last(paragraphList)).getEndIndex();
      if (offset > ((ParagraphInfo) CollectionUtils.last(paragraphList)).getEndIndex()) {
         Checks.throwIllegalArgument("Index " + offset + " should be less or equal than last line's end " + lastEnd);
      }

      int hi = paragraphList.size() - 1;
      int lo = 0;
      int index;
      while (true) {
         if (lo > hi) {
            index = -(lo + 1);
            break;
         }

         // lo + hi >>> 1 parses as (lo + hi) >>> 1, and the unsigned shift keeps the midpoint
         // correct even when the sum overflows.
         index = lo + hi >>> 1;
         ParagraphInfo paragraph = (ParagraphInfo) paragraphList.get(index);
         int comparison;
         if (paragraph.getStartIndex() > offset) {
            comparison = 1;
         } else if (paragraph.getEndIndex() <= offset) {
            comparison = -1;
         } else {
            comparison = 0;
         }

         // A paragraph ending at or before the offset moves the search right, and one starting
         // after it moves the search left.
         if (comparison < 0) {
            lo = index + 1;
            continue;
         }

         if (comparison <= 0) {
            break;
         }

         hi = index - 1;
      }

      if (index >= 0 && index < ((Collection) paragraphList).size()) {
         return index;
      }

      Checks.throwIllegalArgument(MiscUtils.builderWith(index, "Found paragraph index ", " should be in range [0, ").append(paragraphList.size())
            .append(").\nDebug info: index=").append(offset).append(", paragraphs=[")
            .append(Joins.joinToString(paragraphList, null, new SimpleLambda((byte) 6), 31)).append(']').toString());
      return index;
   }

   public static final int binarySearchParagraphOffset(int lineIndex, List paragraphList) {
      int hi = paragraphList.size() - 1;
      int lo = 0;
      while (lo <= hi) {
         int mid = lo + hi >>> 1;
         ParagraphInfo paragraph = (ParagraphInfo) paragraphList.get(mid);
         int comparison;
         if (paragraph.getStartLineIndex() > lineIndex) {
            comparison = 1;
         } else if (paragraph.getEndLineIndex() <= lineIndex) {
            comparison = -1;
         } else {
            comparison = 0;
         }

         if (comparison < 0) {
            lo = mid + 1;
            continue;
         }

         if (comparison <= 0) {
            return mid;
         }

         hi = mid - 1;
      }

      return -(lo + 1);
   }

   /**
    * Finds the paragraph that spans y. A y of 0 or less clamps to paragraph 0, and a y at or below
    * the last bottom clamps to the last index, so positions outside the text still hit a
    * paragraph. Inside, a binary search on [top, bottom) runs. A y in a gap between paragraphs
    * gives -(insertion point + 1).
    */
   public static final int findParagraphByY(ArrayList paragraphs, float y) {
      if (y <= 0.0F) {
         return 0;
      }

      if (y >= ((ParagraphInfo) CollectionUtils.last(paragraphs)).getBottom()) {
         return paragraphs.size() - 1;
      }

      int hi = paragraphs.size() - 1;
      int lo = 0;
      while (lo <= hi) {
         int mid = lo + hi >>> 1;
         ParagraphInfo paragraph = (ParagraphInfo) paragraphs.get(mid);
         int comparison;
         if (paragraph.getTop() > y) {
            comparison = 1;
         } else if (paragraph.getBottom() <= y) {
            comparison = -1;
         } else {
            comparison = 0;
         }

         if (comparison < 0) {
            lo = mid + 1;
            continue;
         }

         if (comparison <= 0) {
            return mid;
         }

         hi = mid - 1;
      }

      return -(lo + 1);
   }

   /**
    * T is erased to Throwable, so the cast checks nothing and any throwable, checked ones
    * included, leaves here. The declared return type only lets callers write throw in front of the
    * call.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
