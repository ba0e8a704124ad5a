/*
 * Keeps a device tag string and a timestamp in memory, loading each from shared preferences under
 * the keys "a01" and "a02" on first use and writing through on every set. The constructor marks
 * both values as not loaded: the tag with the empty string and the timestamp with -1. The
 * PreferencesSource passed in must be a SharedPreferencesSource, because every read and write
 * casts it to that type.
 */
package com.misavel.prevention;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FailureResult;
import unnamed.PreferencesSource;
import unnamed.SharedPreferencesSource;

public final class DeviceTagStore2 implements Timestamped {
   public final PreferencesSource preferences;
   public String deviceTag;
   public long timestamp;
   public static final int CACHE_SIZE;
   public static final Companion Companion;

   @Override
   public long getTimestamp() {
      long cached = this.timestamp;
      // -1 means not loaded yet. A missing stored value reads as 0 and is then cached, so later
      // calls return the field without touching preferences.
      if (cached == -1L) {
         SharedPreferencesSource source = (SharedPreferencesSource)this.preferences;
         cached = source.sharedPreferences.getLong("a02", 0L);
         this.timestamp = cached;
      }

      return cached;
   }

   @Override
   public String getDeviceTag() {
      // An empty tag counts as unloaded. If the stored value is empty as well, every call reads
      // preferences again.
      if (this.deviceTag.length() == 0) {
         Object result;

         try {
            String fallback = this.deviceTag;
            result = fallback;
            SharedPreferencesSource source = (SharedPreferencesSource)this.preferences;
            String stored = source.sharedPreferences.getString("a01", fallback);
            if (stored != null) {
               result = stored;
            }
         } catch (Throwable e) {
            result = new FailureResult(e);
         }

         // Any exception from the read becomes a logged warning and an empty tag, so callers never
         // see the exception.
         Throwable error = FailureResult.exceptionOrNull(result);
         if (error != null) {
            LogUtils.logWarning(this, new StringBuilder("Error getString from setting: ").append(error).toString(), null, null, 6, null);
            result = "";
         }

         this.deviceTag = (String)result;
      }

      return this.deviceTag;
   }

   @Override
   public void setDeviceTag(String deviceTag) {
      // The field is set before the write, so the next getDeviceTag returns the new tag without
      // reading preferences.
      this.deviceTag = deviceTag;
      ((SharedPreferencesSource)this.preferences).putString("a01", deviceTag);
   }

   @Override
   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      SharedPreferences.Editor editor = ((SharedPreferencesSource)this.preferences).sharedPreferences.edit().putLong("a02", timestamp);
      // apply() commits asynchronously, so the new timestamp is visible through the field at once
      // but may reach storage later.
      editor.apply();
   }

   public DeviceTagStore2(PreferencesSource preferences) {
      this.preferences = preferences;
      this.deviceTag = "";
      this.timestamp = -1L;
   }

   static {
      Companion = new Companion((DefaultConstructorMarker)null);
      CACHE_SIZE = 8;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
