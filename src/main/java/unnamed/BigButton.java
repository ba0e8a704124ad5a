/*
 * Draws a fixed-height button as a Compose surface that scales to 1.1 and switches its container
 * color while focused, with its label content built by ComposeBlock from the text, the optional
 * integer and the focus flag. A remembered interaction tracker and a remembered boolean state
 * persist across recompositions. The focus callback is handed that state, and both the animated
 * scale and the color choice read it. The Compose changed-flags protocol decides whether the body
 * runs or is skipped, and a restart lambda lets the runtime re-invoke the call with the same
 * arguments.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Shared style values for the button, filled in once by the static block.
 */
public abstract class BigButton {
 public static final long ContentColor;
 public static final long SurfaceColor;
 public static final FontWeight ButtonShape;
 public static final long FocusedSurfaceColor;
 public static final long FocusedContentColor;
 public static final FontWeight FocusedButtonShape;
 public static final float ButtonSize;
 public static final float ButtonPadding;
 public static final long TextSize;

 /**
  * n2 carries the caller's changed bits, three per parameter slot with slot k starting at bit 1 +
  * 3k. Each check below fills a slot the caller left as zero (uncertain) by asking the composer,
  * writing the slot's "different" code (4, 32, 256...) or its "same" code (2, 16, 128...).
  */
 public static final void BigButton(
  final Modifier combinable,
  final String s,
  final Integer n,
  final NoArgAction noArgAction,
  Composer composer2,
  int n2
 ) {
  // Throws NullPointerException for a null text before any composer group is opened.
  s.getClass();
  final ComposerImpl composerImpl = (ComposerImpl)composer2;
  composerImpl.startRestartGroup(-1599965991);
  // The caller's original flags are kept in n3 for the slot tests and the restart lambda, while n2
  // is rebuilt from them.
  final int n3 = n2;
  if ((n2 & 0x6) == 0x0) {
   if (composerImpl.changed(combinable)) {
    n2 = 4;
   } else {
    n2 = 2;
   }
   n2 |= n3;
  } else n2 = n3;
  if ((n3 & 0x30) == 0x0) {
   int n4;
   if (composerImpl.changed(s)) {
    n4 = 32;
   } else {
    n4 = 16;
   }
   n2 |= n4;
  }
  if ((n3 & 0x180) == 0x0) {
   int n5;
   if (composerImpl.changed(n)) {
    n5 = 256;
   } else {
    n5 = 128;
   }
   n2 |= n5;
  }
  if ((n3 & 0x6000) == 0x0) {
   int n6;
   // This slot is compared against a fixed string literal, not a parameter, so after the first
   // composition it reports unchanged.
   if (composerImpl.changed("ad_skip_button_text")) {
    n6 = 16384;
   } else {
    n6 = 8192;
   }
   n2 |= n6;
  }
  if ((0x30000 & n3) == 0x0) {
   int n7;
   // changedInstance compares by identity, so a newly allocated action object counts as changed
   // even if it behaves the same.
   if (composerImpl.changedInstance(noArgAction)) {
    n7 = 131072;
   } else {
    n7 = 65536;
   }
   n2 |= n7;
  }
  // Mask 0x12093 keeps bit 0 (forced recomposition) and the low "same" bit of each slot filled
  // above. The body is skipped only when the result is exactly 0x12092, meaning every one of those
  // slots reported unchanged and nothing forced a run.
  if (composerImpl.shouldExecute((n2 & 0x12093) != 0x12092, n2 & 0x1)) {
   if (ComposeTracer.isTraceInProgress()) {
    ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.uikit.BigButton (BigButton.kt:64)");
   }
   // Remembered once for this call site, so the same tracker survives recomposition and is passed
   // to the surface.
   Object m0 = composerImpl.rememberedValue();
   final Object empty = Composer.Companion.getEmpty();
   if (m0 == empty) {
    m0 = new InteractionTracker();
    composerImpl.updateRememberedValue(m0);
   }
   final InteractionTracker clickableFocusState = (InteractionTracker)m0;
   Object m1 = composerImpl.rememberedValue();
   if (m1 == empty) {
    // The focus flag starts false; structural equality means writing the value it already holds
    // does not invalidate readers.
    m1 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    composerImpl.updateRememberedValue(m1);
   }
   final MutableState focusable = (MutableState)m1;
   // Target scale is 1.1 while the flag is true and 1.0 otherwise; the returned state is read
   // below as the current scale.
   final StateValue scale = AnimationDefaultsHolder.animateFloat(((Boolean) focusable.getValue()).booleanValue() ? 1.1F : 1.0F, null, null, composerImpl, 0, 30);
   final Modifier sizedModifier = SizeModifiers.height(combinable, BigButton.ButtonSize);
   final float scaleValue = ((Number) scale.getValue()).floatValue();
   // Height is applied before the scale, so ButtonSize is the unscaled height; the same factor on
   // both axes keeps proportions.
   final Modifier scaledModifier = CloseablesKt.focusable(ScaleModifiers.scaleModifierIfChanged(sizedModifier, scaleValue, scaleValue), false, null, 3);
   Object m2 = composerImpl.rememberedValue();
   if (m2 == empty) {
    // Created once and reused, so onFocusChanged gets the same callback on every recomposition; it
    // is built around the focus flag.
    m2 = new FocusHighlightLambda(focusable, (byte)5);
    composerImpl.updateRememberedValue(m2);
   }
   final Modifier buttonModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(scaledModifier, (kotlin.jvm.functions.Function1) m2);
   final CornerShape shape = CornerShapes.of(6.0F);
   final DefaultColors colorDefaults = SurfaceDefaults.DEFAULTS;
   // Passes the action, the assembled modifier, the tracker, a 6-radius corner shape, a color
   // picked by the focus flag, 10 padding on all sides and the remembered label content. n2 >> 15
   // & 0xe moves the action's slot bits (16 and 17) into slot 0: a changed action gives 0x20000 >>
   // 15 = 4, the "different" code for the surface's first parameter.
   CloseablesKt.surface(
     noArgAction,
     buttonModifier,
     false,
     clickableFocusState,
     null,
     shape,
     SurfaceDefaults.colors(((Boolean) focusable.getValue()).booleanValue() ? BigButton.ContentColor : FocusedSurfaceColor, 0L, composerImpl, 0, 14),
     AndroidUtils.createPaddingAll(10.0F, 2),
     ComposableLambdaKt.rememberComposableLambda(-2027237655, true, new ComposeBlock(s, n, focusable, (byte) 0), composerImpl, 54),
     composerImpl,
     n2 >> 15 & 0xe | 0x36006c00, 68);
   if (ComposeTracer.isTraceInProgress()) {
    ComposeTracer.traceEventEnd();
   }
  } else {
   composerImpl.skipToGroupEnd();
  }
  // Null comes back when nothing in this group read snapshot state; otherwise the lambda stores
  // the arguments and the original flags n3 so the runtime can rerun just this call.
  ScopeUpdateScope composerImpl3 = composerImpl.endRestartGroup();
  if (composerImpl3 != null) {
   composerImpl3.updateScope(new ComposableRestartLambda(combinable, s, n, noArgAction, n3, (byte) 1));
  }
 }

 static {
  // Color takes red, green, blue and alpha channels in 0..255: opaque white for content and a dark
  // gray and a lighter gray for the two surface colors.
  ContentColor = ColorKt.Color(255, 255, 255, 255);
  SurfaceColor = ColorKt.Color(20, 21, 29, 255);
  ButtonShape = FontWeight.DEFAULT_WEIGHT;
  FocusedSurfaceColor = ColorKt.Color(43, 44, 52, 255);
  FocusedContentColor = ColorKt.Color(255, 255, 255, 255);
  FocusedButtonShape = FontWeight.FOCUSED_WEIGHT;
  ButtonSize = 44.0f;
  ButtonPadding = 20.0f;
  TextSize = ContextMenuColors.toSp(21);
 }
}
