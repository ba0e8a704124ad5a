/*
 * Actor that reacts to HTTP results by wiping local state on a legal block. handleResult takes a
 * Result-style response. On success it checks the response body with hasLocalEntry. On failure it
 * passes the exception to handleLegalBlock, which restricts only for a KfpException with code 451
 * whose description resolves through KeyResolver. applyRestriction sends TRUE to the session
 * actor, then clears storage, the preference cache and the event monitor.
 */
package com.misavel.prevention;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Dispatchers;
import kotlin.Result;
import kotlin.ResultKt;

public final class RestrictionHandler extends Actor {
   public static final RestrictionHandler.Companion Companion = new RestrictionHandler.Companion(null);
   public static final int stable = 8;
   public final PreferencesController session;
   public final KeyResolver resolver;
   public final CacheStore storage;
   public final PreferenceStore cache;
   public final EventSink monitor;

   public RestrictionHandler(PreferencesController session, KeyResolver resolver, CacheStore storage, PreferenceStore cache, EventSink monitor, CoroutineContext options) {
      super(options);
      this.session = session;
      this.resolver = resolver;
      this.storage = storage;
      this.cache = cache;
      this.monitor = monitor;
   }

   public RestrictionHandler(PreferencesController session, KeyResolver resolver, CacheStore storage, PreferenceStore cache, EventSink monitor, CoroutineContext options, int mask, DefaultConstructorMarker marker) {
      // Bit 0x20 marks the options argument as omitted, in which case Dispatchers.getDefault() is
      // used.
      this(session, resolver, storage, cache, monitor, (mask & 0x20) != 0 ? Dispatchers.getDefault() : options);
   }

   public final Boolean handleResult(Object response) {
      Throwable err = (response instanceof Result.Failure ? ((Result.Failure) response).exception : null);
      if (err == null) {
         // Three possible outcomes: null when the body resolves, false when it does not or is
         // null, and the handleLegalBlock result on failure.
         return (Boolean)(this.hasLocalEntry(((HttpResponse)response).getResponse()) ? null : false);
      } else {
         return this.handleLegalBlock(err);
      }
   }

   // HTTP 451 with a known key wipes the local state
   public final boolean handleLegalBlock(Throwable error) {
      if (error instanceof KfpException) {
         KfpException ex = (KfpException)error;
         // Both conditions are required, so a 451 whose description does not resolve leaves local
         // state untouched.
         if (ex.getErrorCode() == 451 && this.hasLocalEntry(ex.getDescription())) {
            this.applyRestriction();
            return true;
         }
      }

      return false;
   }

   public final void applyRestriction() {
      // The session is told first, then the three stores are cleared in a fixed order.
      this.send(new NullableBoolean(Boolean.TRUE), this.session);
      this.storage.clear();
      this.cache.clear();
      this.monitor.clear();
   }

   /**
    * True only for a non-null key whose resolved value is neither a Result failure nor null.
    */
   public final boolean hasLocalEntry(String key) {
      if (key != null) {
         Object resolved = this.resolver.resolve(key);
         // The cast assumes a successful resolve yields a String.
         if ((String)(resolved instanceof Result.Failure ? null : resolved) != null) {
            return true;
         }
      }

      return false;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
