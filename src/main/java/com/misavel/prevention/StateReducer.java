/*
 * Turns incoming events into updates of the MainPreferences state. Each handled event type maps to
 * one setter, and each setter copies the current preferences from getActualPreferences with its
 * own values filled in. The copy is then handed to updatePreferences. Events the reducer does not
 * recognise go to the base controller. loadSavedPreferences restores the stored state and falls
 * back to an empty MainPreferences when reading throws or yields null.
 */
package com.misavel.prevention;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FailureResult;
import kotlin.Unit;

public final class StateReducer extends PreferencesController {
   @Override
   public Signal loadSavedPreferences() {
      Object result;
      try {
         result = this.getStorage().getState();
      } catch (Throwable e) {
         result = new FailureResult(e);
      }

      // A failed read is logged with its exception and then treated like a missing state.
      Throwable error = FailureResult.exceptionOrNull(result);
      if (error != null) {
         StringBuilder message = (new StringBuilder()).append("Restore preferences error.");
         LogUtils.logWarning(this, message.toString(), error, null, 4, null);
         result = null;
      }

      Signal restored = (Signal)result;
      if (restored == null) {
         // A read error and a null stored state both end up with the empty preferences.
         restored = MainPreferences.Companion.empty();
      }

      return restored;
   }

   @Override
   public Object handleMessage(Event event, Actor type, Continuation sender) {
      // The first matching instanceof wins. Unmatched events reach super.handleMessage, and its
      // suspension marker is returned so the coroutine can suspend.
      if (event instanceof NamedTimestamp) {
         NamedTimestamp namedTimestamp = (NamedTimestamp)event;
         // The name and timestamp of a NamedTimestamp are written together in a single copy.
         this.setLabel(namedTimestamp.getName(), namedTimestamp.getTimestamp());
      } else if (event instanceof TimestampEvent2) {
         this.setSize(((TimestampEvent2)event).getTimestamp());
      } else if (event instanceof TimestampEvent) {
         this.setTotal(((TimestampEvent)event).getTimestamp());
      } else if (event instanceof IntState) {
         this.setCount(((IntState)event).getValue());
      } else if (event instanceof PacketConfig) {
         PacketConfig config = (PacketConfig)event;
         // All six PacketConfig values go into one copy and one updatePreferences call.
         this.update(config.isActive(), config.getCode(), config.getName(), config.getValue(), config.isEnabled(), config.getTimeoutMs());
      } else if (event instanceof EmptyMarker) {
         this.reset();
      } else if (event instanceof Timestamp) {
         this.setDelay(((Timestamp)event).getTimestamp());
      } else if (event instanceof BooleanFlag) {
         this.setEnabled(((BooleanFlag)event).getValue());
      } else if (event instanceof NullableBoolean) {
         this.setFlag(((NullableBoolean)event).getValue());
      } else if (event instanceof TimestampHolder) {
         this.setTimeout(((TimestampHolder)event).getTimestamp());
      } else if (event instanceof FlagEvent) {
         this.setHidden(((FlagEvent)event).getEnabled());
      } else if (event instanceof BooleanState) {
         this.setActive(((BooleanState)event).getEnabled());
      } else {
         Object superResult = super.handleMessage(event, type, sender);
         if (superResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return superResult;
         }
      }

      return Unit.INSTANCE;
   }

   public final void setEnabled(boolean enabled) {
      // Arguments are positional in the parameter order of MainPreferencesCopy.copy, so adding a
      // MainPreferences field shifts every copy call in this class.
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, 0, 0L, 0L, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, enabled, null, null, false, false, 16252927, null));
   }

   /**
    * Reached through BooleanState events.
    */
   public final void setActive(boolean active) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, 0, 0L, 0L, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, false, null, null, false, active, 8388607, null));
   }

   /**
    * Private, and reached only through NamedTimestamp events.
    */
   private final void setLabel(String name, long timestamp) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, name, timestamp, 0, 0L, 0L, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, false, null, null, false, false, 16777209, null));
   }

   /**
    * Reached through IntState events.
    */
   public final void setCount(int count) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, count, 0L, 0L, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, false, null, null, false, false, 16777207, null));
   }

   /**
    * Reached through TimestampEvent events. Total occupies the sixth value slot of the copy.
    */
   public final void setTotal(long total) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, 0, 0L, total, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, false, null, null, false, false, 16777183, null));
   }

   /**
    * Reached through TimestampEvent2 events. Size sits just before total in the copy arguments.
    */
   public final void setSize(long size) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, 0, size, 0L, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, false, null, null, false, false, 16777199, null));
   }

   /**
    * Reached through FlagEvent events.
    */
   public final void setHidden(boolean hidden) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, 0, 0L, 0L, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, false, null, null, hidden, false, 12582911, null));
   }

   /**
    * Reached through Timestamp events. The delay is the first value after the preferences object.
    */
   public final void setDelay(long delay) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), delay, null, 0L, 0, 0L, 0L, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, false, null, null, false, false, 16777214, null));
   }

   /**
    * Reached through TimestampHolder events.
    */
   public final void setTimeout(long timeout) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, 0, 0L, 0L, null, 0, null, false, 0L, false, timeout, null, null, null, null, null, null, false, null, null, false, false, 16773119, null));
   }

   /**
    * Reached through PacketConfig events. The copy takes name, code, value, active, timeout and
    * enabled, an order that differs from this method's own parameters.
    */
   public final void update(boolean active, int code, String name, String value, boolean enabled, long timeout) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, 0, 0L, 0L, name, code, value, active, timeout, enabled, 0L, null, null, null, null, null, null, false, null, null, false, false, 16773183, null));
   }

   /**
    * Reached through NullableBoolean events. A null flag is passed into the copy unchanged.
    */
   public final void setFlag(Boolean flag) {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, 0, 0L, 0L, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, false, null, flag, false, false, 14680063, null));
   }

   /**
    * Reached through EmptyMarker events. It passes only placeholders and its own trailing number,
    * no caller value.
    */
   public final void reset() {
      this.updatePreferences(MainPreferencesCopy.copy((MainPreferences)this.getActualPreferences(), 0L, null, 0L, 0, 0L, 0L, null, 0, null, false, 0L, false, 0L, null, null, null, null, null, null, false, null, null, false, false, 16261119, null));
   }

   /**
    * When bit 8 of defaultsMask is set, the timeout argument is replaced by
    * PreferencesController's default. For example, mask 8 with timeout 0 uses getDefaultTimeout().
    */
   public StateReducer(BaseEvent2 baseEvent, IdRegistry registry, StateHolder stateHolder, long timeout, int defaultsMask, DefaultConstructorMarker marker) {
      this(baseEvent, registry, stateHolder, (defaultsMask & 8) != 0 ? PreferencesController.Companion.getDefaultTimeout() : timeout, (DefaultConstructorMarker)null);
   }

   public StateReducer(BaseEvent2 baseEvent, IdRegistry registry, StateHolder stateHolder, long timeout) {
      // The timeout is forwarded as given, together with a null argument and the number 8 for the
      // base constructor.
      super(baseEvent, registry, stateHolder, null, timeout, 8, (DefaultConstructorMarker)null);
   }

   public StateReducer(BaseEvent2 baseEvent, IdRegistry registry, StateHolder stateHolder, long timeout, DefaultConstructorMarker marker) {
      this(baseEvent, registry, stateHolder, timeout);
   }
}
