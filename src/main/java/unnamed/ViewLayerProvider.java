/*
 * Creates a new LayerHandle for an AndroidComposeView on each getState call, under lock. On API 29
 * and newer it uses Api29Layer; on older versions it tries NativeLayer while canUseNativeLayers is
 * set, and otherwise uses io5 on a LayerContainer child view that is added on first need.
 * canUseNativeLayers is static, so one failure moves every provider to view-based layers. setState
 * releases a handle at most once.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

/**
 * Provides graphics layers for an AndroidComposeView, falling back to view-based layers when
 * native layers cannot be created.
 */
public final class ViewLayerProvider implements StateHolder10 {
  public final AndroidComposeView composeView;

  public final Object lock;

  public LayerContainer container;

  /**
   * Guards against registering componentCallbacks with the application context twice.
   */
  public boolean listenerRegistered;

  public final LayerComponentCallbacks componentCallbacks;

  /**
   * Static and shared by every provider; once it is false, it never becomes true again.
   */
  public static boolean canUseNativeLayers = true;

  public ViewLayerProvider(AndroidComposeView composeView) {
    this.composeView = composeView;
    this.lock = new Object();
    this.componentCallbacks = new LayerComponentCallbacks();
    // Registration happens here only for a view that is already attached; the attach listener
    // added below is given this provider.
    if (composeView.isAttachedToWindow()) {
      Context context = composeView.getContext();
      LayerComponentCallbacks callbacks = this.componentCallbacks;
      if (!this.listenerRegistered) {
        context.getApplicationContext().registerComponentCallbacks(callbacks);
        this.listenerRegistered = true;
      }
    }

    composeView.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 0));
  }

  @Override
  public final LayerHandle getState() {
    LayerHandle state;
    synchronized (this.lock) {
      View view = this.composeView;
      int sdkInt = Build.VERSION.SDK_INT;
      // invokes getUniqueDrawingId on API 29 and newer
      if (sdkInt >= 29) {
        view.getUniqueDrawingId();
      }
      LayerImpl layer;
      if (sdkInt >= 29) {
        layer = new Api29Layer();
      } else if (canUseNativeLayers) {
        try {
          Object companion = NativeLayer.Companion;
          layer = new NativeLayer(this.composeView);
        } catch (Throwable e) {
          // Native layers could not be created; use view-based layers from now on
          canUseNativeLayers = false;
          Object companion = io5.D;
          LayerContainer layerContainer = this.container;
          // The container is created once, added as the last child (index -1 appends), and reused
          // by later calls.
          if (layerContainer == null) {
            Context context = this.composeView.getContext();
            layerContainer = new LayerContainer(context);
            this.composeView.addView(layerContainer, -1);
            this.container = layerContainer;
          }
          layer = new io5(layerContainer);
        }
      } else {
        Object companion = io5.D;
        LayerContainer layerContainer = this.container;
        if (layerContainer == null) {
          Context context = this.composeView.getContext();
          layerContainer = new LayerContainer(context);
          this.composeView.addView(layerContainer, -1);
          this.container = layerContainer;
        }
        layer = new io5(layerContainer);
      }
      state = new LayerHandle(layer);
    }
    return state;
  }

  @Override
  public final void setState(LayerHandle state) {
    synchronized (this.lock) {
      // The released flag makes release run at most once, even if the same handle is passed again.
      if (!state.released) {
        state.released = true;
        state.release();
      }
    }
  }
}
