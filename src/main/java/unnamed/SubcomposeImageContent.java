/*
 * Composable content block that runs inside a box. It first passes the box's constraints to
 * contentScope, then calls contentSlot with an ImageContentScope built from the box, painter,
 * state and loader.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import coil3.compose.AsyncImagePainter;

public final class SubcomposeImageContent implements Function3 {
   public final Resolver contentScope;
   public final ComposableLambdaImpl contentSlot;
   public final AsyncImagePainter painter;
   public final ImageState imageState;
   public final LongCombiner imageLoader;

   public SubcomposeImageContent(Resolver contentScope, ComposableLambdaImpl contentSlot, AsyncImagePainter painter, ImageState imageState, LongCombiner imageLoader) {
      this.contentScope = contentScope;
      this.contentSlot = contentSlot;
      this.painter = painter;
      this.imageState = imageState;
      this.imageLoader = imageLoader;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      BoxScopeImpl boxScope = (BoxScopeImpl)p1;
      Composer $composer = (Composer)p2;
      int $changed = ((Number)p3).intValue();
      // When the caller has not set the box scope's bits (mask 6), they are computed from the
      // composer: 4 if the scope changed, 2 if not.
      if (($changed & 6) == 0) {
         $changed |= ((ComposerImpl)$composer).changed(boxScope) ? 4 : 2;
      }

      ComposerImpl composerImpl;
      // With the masked bits equal to 18 the inputs count as unchanged, and if the composer is
      // also skipping, the whole body is skipped.
      if (($changed & 19) == 18 && (composerImpl = (ComposerImpl)$composer).isSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("coil3.compose.SubcomposeAsyncImage.<anonymous> (SubcomposeAsyncImage.kt:215)");
         }

         ((ConstraintResolver)this.contentScope).updateConstraints(boxScope.constraints);
         ImageState imageState = this.imageState;
         LongCombiner imageLoader = this.imageLoader;
         AsyncImagePainter painter = this.painter;
         ImageContentScope scope = new ImageContentScope(boxScope, painter, imageState, imageLoader);
         Integer zero = 0;
         // Runs after the constraint update above, with 0 passed as the slot's changed flags.
         this.contentSlot.invoke(scope, $composer, zero);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
