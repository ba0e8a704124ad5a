/*
 * Stores the current Activity in a static weak reference, so holding it does not keep the Activity
 * alive; getActivity returns null before any setActivity call or once the Activity has been
 * collected.
 */
package com.misavel.prevention;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActivityHolder {
   public static WeakReference activityRef;
   public static final ActivityHolder instance = new ActivityHolder();
   public static final int capacity;

   static {
      capacity = 8;
   }

   public final Activity getActivity() {
      Reference ref = activityRef;
      if (ref != null) {
         return (Activity)ref.get();
      }

      return null;
   }

   public final ActivityHolder setActivity(Activity activity) {
      activityRef = new WeakReference(activity);
      return this;
   }
}
