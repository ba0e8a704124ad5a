/*
 * Turns player events into values posted to an EventContext, with mode choosing which events are
 * handled. Mode 0 posts title and artist from metadata. Modes 1 and 2 post a level derived from
 * device states and reset it to the NONE level on loading or screen events. Any other mode posts
 * the playback speed as text. Posts triggered by loading, screen and speed events are skipped when
 * the context already holds an equal value.
 */
package unnamed;

public final class PlaybackEventDispatcher extends BasePlaybackListener {
   public final byte mode;

   public PlaybackEventDispatcher(EventContext eventContext, EventSource eventSource, byte mode) {
      super(eventContext);
      eventContext.getClass();
      this.mode = mode;
   }

   public PlaybackEventDispatcher(EventContext eventContext, byte mode) {
      super(eventContext);
      this.mode = mode;
   }

   /**
    * Maps the four DeviceState singletons to their LevelValue counterparts by equals; any other
    * state goes to throwNoWhenBranchMatched. toLevelValueAlt applies the same mapping.
    */
   public static LevelValue toLevelValue(DeviceState state) {
      if (state.equals(HighState.INSTANCE)) {
         LevelValue.Companion.getClass();
         return LevelValue.HIGH;
      } else if (state.equals(MediumState.INSTANCE)) {
         LevelValue.Companion.getClass();
         return LevelValue.MEDIUM;
      } else if (state.equals(LowState.INSTANCE)) {
         LevelValue.Companion.getClass();
         return LevelValue.LOW;
      } else if (state.equals(NoneState.INSTANCE)) {
         LevelValue.Companion.getClass();
         return LevelValue.NONE;
      } else {
         ExceptionThrower.throwNoWhenBranchMatched();
         return null;
      }
   }

   public static LevelValue toLevelValueAlt(DeviceState state) {
      if (state.equals(HighState.INSTANCE)) {
         LevelValue.Companion.getClass();
         return LevelValue.HIGH;
      } else if (state.equals(MediumState.INSTANCE)) {
         LevelValue.Companion.getClass();
         return LevelValue.MEDIUM;
      } else if (state.equals(LowState.INSTANCE)) {
         LevelValue.Companion.getClass();
         return LevelValue.LOW;
      } else if (state.equals(NoneState.INSTANCE)) {
         LevelValue.Companion.getClass();
         return LevelValue.NONE;
      } else {
         ExceptionThrower.throwNoWhenBranchMatched();
         return null;
      }
   }

   @Override
   public final void onEvent(PlayerEvent event) {
      byte mode = this.mode;
      NoneState none = NoneState.INSTANCE;
      EventContext context = this.context;
      // A null event fails here with NullPointerException.
      event.getClass();
      switch (mode) {
         case 0:
            if (event instanceof MetadataEvent) {
               MetadataEvent metadata = (MetadataEvent)event;
               String title = metadata.getTitle();
               context.post(new TitleValue(title));
               String artist = metadata.getArtist();
               context.post(new BatchId(artist));
            }

            return;
         case 1:
            if (event instanceof LoadingEvent) {
               LevelValue level = toLevelValueAlt(none);
               // Converts NoneState to its level and posts it only when it differs from the level
               // the context currently holds, so repeated loading events post nothing new.
               if (!CommonUtils.areEqual(context.get(LevelValue.Companion), level) && level != null) {
                  context.post(level);
               }
            } else if (event instanceof DeviceState) {
               // Device states are posted without comparing to the current value.
               context.post(toLevelValueAlt((DeviceState)event));
            }

            return;
         case 2:
            if (event instanceof ScreenEvent) {
               LevelValue level = toLevelValue(none);
               if (!CommonUtils.areEqual(context.get(LevelValue.Companion), level) && level != null) {
                  context.post(level);
               }
            } else if (event instanceof DeviceState) {
               context.post(toLevelValue((DeviceState)event));
            }

            return;
         default:
            if (event instanceof SpeedChangedEvent) {
               // String.valueOf gives the multiplier's standard Java text, and that text is
               // compared to the current TextValue before posting.
               String speed = String.valueOf(((SpeedChangedEvent)event).speedMultiplier);
               TextValue text = new TextValue(speed);
               if (!text.equals(context.get(TextValue.KEY))) {
                  context.post(text);
               }
            }

            return;
      }

   }
}
