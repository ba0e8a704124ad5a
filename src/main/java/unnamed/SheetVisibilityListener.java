/*
 * Reacts to container visibility changes by copying the new visibility into the sheet state. It
 * also registers or unregisters the sheet anchors, launches a coroutine when the sheet shows with
 * a layout, and cancels the drag callback when it hides. A call whose visibility matches the
 * current sheet state does nothing.
 */
package unnamed;

public final class SheetVisibilityListener implements OneArgFunction {
   public final TextLayoutHolder sheetState;
   public final boolean skipPartiallyExpanded;
   public final boolean isDismissible;
   public final SlotHolder anchorsHolder;
   public final ComponentState2 densityHolder;
   public final MotionHolder motionHolder;
   public final ColorHolder colorHolder;
   public final Timeline dragCallback;
   public final CoroutineScope scope;
   public final Awaitable dispatcher;

   public SheetVisibilityListener(
      TextLayoutHolder sheetState,
      boolean skipPartiallyExpanded,
      boolean isDismissible,
      SlotHolder anchorsHolder,
      ComponentState2 densityHolder,
      MotionHolder motionHolder,
      ColorHolder colorHolder,
      Timeline dragCallback,
      CoroutineScope scope,
      Awaitable dispatcher
   ) {
      this.sheetState = sheetState;
      this.skipPartiallyExpanded = skipPartiallyExpanded;
      this.isDismissible = isDismissible;
      this.anchorsHolder = anchorsHolder;
      this.densityHolder = densityHolder;
      this.motionHolder = motionHolder;
      this.colorHolder = colorHolder;
      this.dragCallback = dragCallback;
      this.scope = scope;
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invoke(Object o) {
      ContainerImpl container = (ContainerImpl) o;
      // This comparison makes repeated calls with the same visibility no-ops.
      if (this.sheetState.isVisible() != container.isVisible()) {
         ((MutableFocusState) this.sheetState.visibleState).setValue(container.isVisible());
         // Anchors are registered only when the sheet is now visible, skips the partially expanded
         // state and cannot be dismissed. Every other case, hiding included, unregisters them.
         if (this.sheetState.isVisible() && this.skipPartiallyExpanded && !this.isDismissible) {
            SheetAnchors.register(this.anchorsHolder, this.sheetState, this.densityHolder, this.motionHolder, this.colorHolder);
         } else {
            SheetAnchors.unregister(this.sheetState);
         }

         if (container.isVisible()) {
            TextLayout layout = this.sheetState.getLayout();
            // Without a layout, showing the sheet launches nothing.
            if (layout != null) {
               SheetLaunchBlock block = new SheetLaunchBlock(this.dispatcher, this.densityHolder, this.sheetState, layout, this.colorHolder, null);
               CoroutineLauncher.launch(this.scope, null, null, block, 3);
            }
         }

         if (!container.isVisible()) {
            // On hide, the drag callback is cancelled with a null cause.
            this.dragCallback.cancel(null);
         }
      }

      return Unit.INSTANCE;
   }
}
