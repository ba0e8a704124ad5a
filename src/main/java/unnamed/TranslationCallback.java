/*
 * ViewTranslationCallback for a Compose view that records the translation mode on its
 * content-capture manager and triggers semantics actions on the tracked nodes. Each method casts
 * the view to AndroidComposeView, sets manager.e, and walks the node map from manager.e() slot by
 * slot. For each node it reads the qnc.E entry to decide whether to run an action. The three
 * methods differ only in the mode, the entry test, and which action they call with which argument,
 * and all of them always return true.
 */
package unnamed;

import android.view.View;
import android.view.translation.ViewTranslationCallback;

import androidx.compose.ui.platform.AndroidComposeView;

public final class TranslationCallback implements ViewTranslationCallback {
  public static final TranslationCallback INSTANCE = new TranslationCallback();

  /**
   * Clear: any node whose qnc.E entry is non-null has its fnc.n action, a no-argument function,
   * invoked.
   */
  @Override
  public boolean onClearTranslation(View view) {
    view.getClass();
    b10 manager$ui = ((AndroidComposeView) view).getContentCaptureManager$ui();
    manager$ui.getClass();
    // The mode is stored before any node action runs.
    manager$ui.e = w00.SHOW_ORIGINAL;
    wd6 nodes = manager$ui.e();
    Object[] current = nodes.c;
    long[] position = nodes.a;
    // position holds the metadata longs and c holds the node objects at index groupIndex*8+i. With
    // fewer than two longs nothing is walked and true is returned.
    int lastGroup = position.length - 2;
    if (lastGroup >= 0) {
      int groupIndex = 0;
      // Walk the occupied slots of the node map, eight slots per metadata group.
      while (true) {
        long slotBits = position[groupIndex];
        // A group whose metadata test yields exactly the all-high-bits pattern is skipped without
        // reading its slots.
        if ((~slotBits << 7 & slotBits & 0x8080808080808080L) != -9187201950435737472L) {
          // bitCount is 8 for every group before the last and 7 for the last. With lastGroup 2 at
          // groupIndex 0, ~(-2)=1 shifts to 0, giving 8. At groupIndex 2, ~0=-1 shifts to 1,
          // giving 7.
          int bitCount = 8 - (~(groupIndex - lastGroup) >>> 31);
          for (int i = 0; i < bitCount; i++) {
            // A slot counts only when its low metadata byte is below 128; the long is then shifted
            // right by 8 to reach the next slot's byte.
            if ((0xffL & slotBits) < 128L) {
              vq8 semanticsConfiguration = ((onc) current[(groupIndex << 3) + i]).a.d.a;
              Object showing = semanticsConfiguration.g(qnc.E);
              Object actionHolder = null;
              if (showing == null) {
                showing = null;
              }
              if (showing != null) {
                Object found = semanticsConfiguration.g(fnc.n);
                if (found != null) {
                  actionHolder = found;
                }
                j5 action = (j5) actionHolder;
                // Nodes without the action, or whose action holds a null function, are skipped.
                if (action != null) {
                  kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) action.b;
                  if (callback != null) {
                    Boolean handled = (Boolean) callback.invoke();
                  }
                }
              }
            }
            slotBits >>= 8;
          }
          // Only the final group has fewer than 8 slots, so finishing it ends the walk.
          if (bitCount != 8) {
            return true;
          }
        }
        if (groupIndex == lastGroup) {
          return true;
        }
        groupIndex++;
      }
    }
    return true;
  }

  /**
   * Hide: the mode is also set to SHOW_ORIGINAL, and only nodes whose qnc.E entry matches
   * Boolean.TRUE under jh6.g have fnc.m called with FALSE.
   */
  @Override
  public boolean onHideTranslation(View view) {
    view.getClass();
    b10 manager$ui = ((AndroidComposeView) view).getContentCaptureManager$ui();
    manager$ui.getClass();
    manager$ui.e = w00.SHOW_ORIGINAL;
    wd6 nodes = manager$ui.e();
    Object[] current = nodes.c;
    long[] position = nodes.a;
    int lastGroup = position.length - 2;
    if (lastGroup >= 0) {
      int groupIndex = 0;
      while (true) {
        long slotBits = position[groupIndex];
        if ((~slotBits << 7 & slotBits & 0x8080808080808080L) != -9187201950435737472L) {
          int bitCount = 8 - (~(groupIndex - lastGroup) >>> 31);
          for (int i = 0; i < bitCount; i++) {
            if ((0xffL & slotBits) < 128L) {
              vq8 semanticsConfiguration = ((onc) current[(groupIndex << 3) + i]).a.d.a;
              Object showing = semanticsConfiguration.g(qnc.E);
              Object actionHolder = null;
              if (showing == null) {
                showing = null;
              }
              if (jh6.g(showing, Boolean.TRUE)) {
                Object found = semanticsConfiguration.g(fnc.m);
                if (found != null) {
                  actionHolder = found;
                }
                j5 action = (j5) actionHolder;
                if (action != null) {
                  kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) action.b;
                  if (callback != null) {
                    Boolean handled = (Boolean) callback.invoke(Boolean.FALSE);
                  }
                }
              }
            }
            slotBits >>= 8;
          }
          if (bitCount != 8) {
            return true;
          }
        }
        if (groupIndex == lastGroup) {
          return true;
        }
        groupIndex++;
      }
    }
    return true;
  }

  /**
   * Show: sets SHOW_TRANSLATED and calls fnc.m with TRUE on nodes whose qnc.E entry matches
   * Boolean.FALSE under jh6.g.
   */
  @Override
  public boolean onShowTranslation(View view) {
    view.getClass();
    b10 manager$ui = ((AndroidComposeView) view).getContentCaptureManager$ui();
    manager$ui.getClass();
    manager$ui.e = w00.SHOW_TRANSLATED;
    wd6 nodes = manager$ui.e();
    Object[] current = nodes.c;
    long[] position = nodes.a;
    int lastGroup = position.length - 2;
    if (lastGroup >= 0) {
      int groupIndex = 0;
      while (true) {
        long slotBits = position[groupIndex];
        if ((~slotBits << 7 & slotBits & 0x8080808080808080L) != -9187201950435737472L) {
          int bitCount = 8 - (~(groupIndex - lastGroup) >>> 31);
          for (int i = 0; i < bitCount; i++) {
            if ((0xffL & slotBits) < 128L) {
              vq8 semanticsConfiguration = ((onc) current[(groupIndex << 3) + i]).a.d.a;
              Object showing = semanticsConfiguration.g(qnc.E);
              Object actionHolder = null;
              if (showing == null) {
                showing = null;
              }
              if (jh6.g(showing, Boolean.FALSE)) {
                Object found = semanticsConfiguration.g(fnc.m);
                if (found != null) {
                  actionHolder = found;
                }
                j5 action = (j5) actionHolder;
                if (action != null) {
                  kotlin.jvm.functions.Function1 functionCallback = (kotlin.jvm.functions.Function1) action.b;
                  if (functionCallback != null) {
                    Boolean handled = (Boolean) functionCallback.invoke(Boolean.TRUE);
                  }
                }
              }
            }
            slotBits >>= 8;
          }
          if (bitCount != 8) {
            return true;
          }
        }
        if (groupIndex == lastGroup) {
          return true;
        }
        groupIndex++;
      }
    }
    return true;
  }
}
