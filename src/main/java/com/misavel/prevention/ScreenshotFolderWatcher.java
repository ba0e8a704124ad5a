/*
 * Watches the Screenshots subfolder of the public Pictures and DCIM directories, with one observer
 * for each. setCallback registers observers only when none exist, and start() stops and forgets
 * them all, so the two calls alternate.
 */
package com.misavel.prevention;

import android.os.Environment;
import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.NoArgAction;

public final class ScreenshotFolderWatcher implements Listener {
   public final List observers = new ArrayList();
   public final String[] directories;

   public ScreenshotFolderWatcher() {
      this.directories = new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM};
   }

   @Override
   public void setCallback(NoArgAction l) {
      // While observers exist, a new callback is ignored; call start() first to switch to a
      // different callback.
      if (this.observers.isEmpty()) {
         for (String dir : this.directories) {
            // For example, the Screenshots folder under external Pictures; it is created if
            // missing.
            File screenshots = new File(Environment.getExternalStoragePublicDirectory(dir), "Screenshots");

            try {
               if (!screenshots.exists()) {
                  screenshots.mkdirs();
               }
            } catch (Throwable ignored) {
               // Creating the folder is best effort; the observer is registered either way.
            }

            // Watching starts whether or not mkdirs succeeded.
            FileObserver screenshotObserver = this.createObserver(screenshots, l);
            screenshotObserver.startWatching();
            this.observers.add(screenshotObserver);
         }

      }
   }

   public final FileObserver createObserver(File screenshotsDir, NoArgAction onScreenshot) {
      String path = screenshotsDir.getAbsolutePath();
      return new ScreenshotFileObserver(onScreenshot, path);
   }

   @Override
   public void start() {
      Iterator iterator = this.observers.iterator();

      while(iterator.hasNext()) {
         ((FileObserver)iterator.next()).stopWatching();
      }

      // Clearing the list lets the next setCallback register fresh observers.
      this.observers.clear();
   }
}
