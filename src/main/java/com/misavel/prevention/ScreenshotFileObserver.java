/*
 * FileObserver on one path that runs the callback for every event whose mask includes CREATE and
 * ignores all other events.
 */
package com.misavel.prevention;

import android.os.FileObserver;

import unnamed.NoArgAction;

public final class ScreenshotFileObserver extends FileObserver {
   public final NoArgAction callback;

   public ScreenshotFileObserver(NoArgAction callback, String path) {
      super(path);
      this.callback = callback;
   }

   @Override
   public void onEvent(int event, String path) {
      // 0x100 is FileObserver.CREATE.
      if ((event & 0x100) != 0) {
         this.callback.invoke();
      }

   }
}
