/*
 * Holds a media session's state for a controller and converts it to and from a Bundle. The state
 * covers the session binder, activity intent, three button lists, session, player and controller
 * commands, two extras bundles, player info and an optional platform token. toBundle writes each
 * field under a fixed short key and leaves out empty button lists and a null token. It also shapes
 * the preference buttons and player info for the receiver's interface version. fromBundle reads
 * the same keys back and replaces absent entries with empty lists, static fallback values or
 * Bundle.EMPTY. If the bundle carries a SessionBinder, fromBundle returns the snapshot held in
 * that binder.
 */
package unnamed;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.common.collect.ImmutableList;
import androidx.media3.session.CommandButton;
import androidx.media3.session.PlayerInfo;
import androidx.media3.session.SessionCommands;

public final class SessionSnapshot {
   public static final String KEY_VERSION;
   public static final String KEY_BINDER;
   public static final String KEY_SESSION_ACTIVITY;
   public static final String KEY_CUSTOM_LAYOUT;
   public static final String KEY_MEDIA_BUTTON_PREFERENCES;
   public static final String KEY_COMMAND_BUTTONS;
   public static final String KEY_SESSION_COMMANDS;
   public static final String KEY_PLAYER_COMMANDS;
   public static final String KEY_CONTROLLER_COMMANDS;
   public static final String KEY_SESSION_EXTRAS;
   public static final String KEY_LIBRARY_EXTRAS;
   public static final String KEY_PLAYER_INFO;
   public static final String KEY_SEQUENCE_NUMBER;
   public static final String KEY_INTERFACE_BINDER;
   public static final String KEY_SESSION_TOKEN;
   /**
    * Read with a default of 0 when its key is missing, as is the sequence number.
    */
   public final int version;
   /**
    * Passed to every CommandButton.fromBundle call and to PlayerInfo.r while decoding, and written
    * back unchanged.
    */
   public final int sequenceNumber;
   /**
    * A local object when the session binder lives in this process, and otherwise a SessionStub
    * over that binder. toBundle sends its binder.
    */
   public final EventReceiver sessionInterface;
   /**
    * May be null: it is read with getParcelable and written even when null.
    */
   public final PendingIntent sessionActivity;
   /**
    * Read from and written under KEY_CUSTOM_LAYOUT, but for receivers before version 7 that key
    * may instead carry the converted preference list.
    */
   public final ImmutableList customLayout;
   /**
    * Holds the media-button preference list, not session commands: it is read from and written
    * under KEY_MEDIA_BUTTON_PREFERENCES.
    */
   public final ImmutableList availableSessionCommands;
   /**
    * Holds the command button list stored under KEY_COMMAND_BUTTONS.
    */
   public final ImmutableList availableCommands;
   public final SessionCommands sessionCommandGroup;
   /**
    * The player and controller command sets are written separately and are also combined when
    * player info is written.
    */
   public final IntFlagSet playerCommands;
   public final IntFlagSet controllerCommands;
   public final Bundle sessionExtras;
   public final Bundle libraryExtras;
   public final PlayerInfo playerInfo;
   /**
    * Optional, and a null token is simply left out of the bundle.
    */
   public final MediaSession.Token sessionToken;

   public SessionSnapshot(
      int version,
      int sequenceNumber,
      EventReceiver sessionInterface,
      PendingIntent sessionActivity,
      ImmutableList customLayout,
      ImmutableList availableSessionCommands,
      ImmutableList availableCommands,
      SessionCommands sessionCommandGroup,
      IntFlagSet playerCommands,
      IntFlagSet controllerCommands,
      Bundle sessionExtras,
      Bundle libraryExtras,
      PlayerInfo playerInfo,
      MediaSession.Token sessionToken
   ) {
      this.version = version;
      this.sequenceNumber = sequenceNumber;
      this.sessionInterface = sessionInterface;
      this.sessionActivity = sessionActivity;
      this.customLayout = customLayout;
      this.availableSessionCommands = availableSessionCommands;
      this.availableCommands = availableCommands;
      this.sessionCommandGroup = sessionCommandGroup;
      this.playerCommands = playerCommands;
      this.controllerCommands = controllerCommands;
      this.sessionExtras = sessionExtras;
      this.libraryExtras = libraryExtras;
      this.playerInfo = playerInfo;
      this.sessionToken = sessionToken;
   }

   public static SessionSnapshot fromBundle(Bundle bundle) {
      // Within the same process the snapshot travels as a binder and is returned as is.
      IBinder inProcessBinder = bundle.getBinder(KEY_INTERFACE_BINDER);
      // No decoding happens on this path: the snapshot field stored in the binder is returned
      // directly.
      if (inProcessBinder instanceof SessionBinder) {
         return ((SessionBinder)inProcessBinder).snapshot;
      } else {
         int version = bundle.getInt(KEY_VERSION, 0);
         int sequenceNumber = bundle.getInt(KEY_SEQUENCE_NUMBER, 0);
         IBinder sessionBinder = bundle.getBinder(KEY_BINDER);
         // The session binder is required, so when KEY_BINDER is absent getClass throws
         // NullPointerException.
         sessionBinder.getClass();
         PendingIntent sessionActivity = (PendingIntent)bundle.getParcelable(KEY_SESSION_ACTIVITY);
         List customLayoutBundles = bundle.getParcelableArrayList(KEY_CUSTOM_LAYOUT);
         ImmutableList customLayout;
         // An absent list becomes an empty immutable list, so none of the three button fields is
         // ever null.
         if (customLayoutBundles == null) {
            ImmutableListIterator emptyIterator = AbstractImmutableList.EMPTY_ITERATOR;
            customLayout = ImmutableList.of();
         } else {
            ImmutableList.Builder builder = ImmutableList.builder();

            for (int index = 0; index < customLayoutBundles.size(); index++) {
               Bundle buttonBundle = (Bundle)customLayoutBundles.get(index);
               // A null entry fails here with NullPointerException, and each button is decoded
               // with the snapshot's sequence number.
               buttonBundle.getClass();
               builder.add(CommandButton.fromBundle(buttonBundle, sequenceNumber));
            }

            customLayout = builder.build();
         }

         // The same decoding is applied to the preference list, which becomes
         // availableSessionCommands.
         List preferenceBundles = bundle.getParcelableArrayList(KEY_MEDIA_BUTTON_PREFERENCES);
         ImmutableList mediaButtonPreferences;
         if (preferenceBundles == null) {
            ImmutableListIterator emptyIterator = AbstractImmutableList.EMPTY_ITERATOR;
            mediaButtonPreferences = ImmutableList.of();
         } else {
            ImmutableList.Builder builder = ImmutableList.builder();

            for (int index = 0; index < preferenceBundles.size(); index++) {
               Bundle buttonBundle = (Bundle)preferenceBundles.get(index);
               buttonBundle.getClass();
               builder.add(CommandButton.fromBundle(buttonBundle, sequenceNumber));
            }

            mediaButtonPreferences = builder.build();
         }

         // The same decoding is applied again to the command buttons, which become
         // availableCommands.
         List commandButtonBundles = bundle.getParcelableArrayList(KEY_COMMAND_BUTTONS);
         ImmutableList commandButtons;
         if (commandButtonBundles == null) {
            ImmutableListIterator emptyIterator = AbstractImmutableList.EMPTY_ITERATOR;
            commandButtons = ImmutableList.of();
         } else {
            ImmutableList.Builder builder = ImmutableList.builder();
            int index = 0;

            while (index < commandButtonBundles.size()) {
               Bundle buttonBundle = (Bundle)commandButtonBundles.get(index);
               buttonBundle.getClass();
               builder.add(CommandButton.fromBundle(buttonBundle, sequenceNumber));
               index++;
            }

            commandButtons = builder.build();
         }

         Bundle sessionCommandsBundle = bundle.getBundle(KEY_SESSION_COMMANDS);
         SessionCommands sessionCommands;
         // Missing command bundles fall back to static values: SessionCommands.b here, and
         // IntFlagSet.EMPTY for both flag sets below.
         if (sessionCommandsBundle == null) {
            sessionCommands = SessionCommands.b;
         } else {
            sessionCommands = SessionCommands.a(sessionCommandsBundle);
         }

         Bundle controllerCommandsBundle = bundle.getBundle(KEY_CONTROLLER_COMMANDS);
         IntFlagSet controllerCommands;
         if (controllerCommandsBundle == null) {
            controllerCommands = IntFlagSet.EMPTY;
         } else {
            controllerCommands = IntFlagSet.fromBundle(controllerCommandsBundle);
         }

         Bundle playerCommandsBundle = bundle.getBundle(KEY_PLAYER_COMMANDS);
         IntFlagSet playerCommands;
         if (playerCommandsBundle == null) {
            playerCommands = IntFlagSet.EMPTY;
         } else {
            playerCommands = IntFlagSet.fromBundle(playerCommandsBundle);
         }

         Bundle extrasBundle = bundle.getBundle(KEY_SESSION_EXTRAS);
         // convertToNullIfInvalid returns null when the bundle cannot be unparcelled in this
         // process, and both extras are replaced by Bundle.EMPTY further down.
         Bundle sessionExtras = androidx.media3.common.util.Util.convertToNullIfInvalid(extrasBundle);
         extrasBundle = bundle.getBundle(KEY_LIBRARY_EXTRAS);
         Bundle libraryExtras = androidx.media3.common.util.Util.convertToNullIfInvalid(extrasBundle);
         Bundle playerInfoBundle = bundle.getBundle(KEY_PLAYER_INFO);
         PlayerInfo playerInfo;
         if (playerInfoBundle == null) {
            playerInfo = PlayerInfo.H;
         } else {
            // Player info is decoded with the sequence number, and without a bundle the static
            // PlayerInfo.H is used.
            playerInfo = PlayerInfo.r(sequenceNumber, playerInfoBundle);
         }

         MediaSession.Token sessionToken = (MediaSession.Token)bundle.getParcelable(KEY_SESSION_TOKEN);
         int transactionCode = SessionInterfaceStub.transactionCode;
         // queryLocalInterface returns the registered local object only when the binder is in this
         // process. A remote binder returns null and gets a SessionStub proxy below.
         IInterface localInterface = sessionBinder.queryLocalInterface("androidx.media3.session.IMediaSession");
         EventReceiver sessionInterface = null;
         if (localInterface != null) {
            if (localInterface instanceof EventReceiver) {
               sessionInterface = (EventReceiver) localInterface;
            }
         }

         if (sessionInterface == null) {
            sessionInterface = new SessionStub(sessionBinder);
         }

         sessionExtras = sessionExtras == null ? Bundle.EMPTY : sessionExtras;
         libraryExtras = libraryExtras == null ? Bundle.EMPTY : libraryExtras;
         // Argument order matters: the preference list goes into availableSessionCommands and the
         // command buttons go into availableCommands.
         return new SessionSnapshot(version, sequenceNumber, sessionInterface, sessionActivity, customLayout, mediaButtonPreferences, commandButtons, sessionCommands, playerCommands, controllerCommands, sessionExtras, libraryExtras, playerInfo, sessionToken);
      }
   }

   /**
    * interfaceVersion is the receiver's version: it decides how the preference list is written and
    * is passed on when player info is turned into a bundle.
    */
   public final Bundle toBundle(int interfaceVersion) {
      Bundle bundle = new Bundle();
      bundle.putInt(KEY_VERSION, this.version);
      IBinder binder = this.sessionInterface.asBinder();
      bundle.putBinder(KEY_BINDER, binder);
      bundle.putParcelable(KEY_SESSION_ACTIVITY, this.sessionActivity);
      ImmutableList buttons = this.customLayout;
      String key;
      // Empty lists are not written, and fromBundle maps the missing key back to an empty list, so
      // the round trip keeps them empty.
      if (!buttons.isEmpty()) {
         ArrayList list = new ArrayList(buttons.size());
         Iterator iterator = buttons.iterator();

         while (iterator.hasNext()) {
            list.add(((CommandButton)iterator.next()).toBundle());
         }

         key = KEY_CUSTOM_LAYOUT;
         bundle.putParcelableArrayList(key, list);
      }

      buttons = this.availableSessionCommands;
      if (!buttons.isEmpty()) {
         // Receivers at version 7 or later get the preference list unchanged under its own key.
         if (interfaceVersion >= 7) {
            ArrayList list = new ArrayList(buttons.size());
            Iterator iterator = buttons.iterator();

            while (iterator.hasNext()) {
               list.add(((CommandButton)iterator.next()).toBundle());
            }

            bundle.putParcelableArrayList(KEY_MEDIA_BUTTON_PREFERENCES, list);
         } else {
            // Controllers before version 7 receive the buttons converted into a custom layout.
            CommandButtonList legacyButtons = CommandButton.i(9, true, true, buttons);
            ArrayList list = new ArrayList(legacyButtons.count);
            ReadOnlyListIterator listIterator = legacyButtons.listIterator(0);
            while (listIterator.hasNext()) {
               list.add(((CommandButton)listIterator.next()).toBundle());
            }

            // Because it is written under KEY_CUSTOM_LAYOUT, this list replaces any custom layout
            // put above, so only the converted preference buttons remain under that key.
            key = KEY_CUSTOM_LAYOUT;
            bundle.putParcelableArrayList(key, list);
         }
      }

      buttons = this.availableCommands;
      if (!buttons.isEmpty()) {
         ArrayList list = new ArrayList(buttons.size());
         Iterator iterator = buttons.iterator();

         while (iterator.hasNext()) {
            list.add(((CommandButton)iterator.next()).toBundle());
         }

         bundle.putParcelableArrayList(KEY_COMMAND_BUTTONS, list);
      }

      SessionCommands sessionCommands = this.sessionCommandGroup;
      // Session commands are always written, even with no entries, as a bundle holding one list of
      // per-command bundles under SessionCommands.c.
      Bundle commandsBundle = new Bundle();
      ArrayList commandList = new ArrayList();
      Iterator commandIterator = sessionCommands.a.elementIterator();
      while (commandIterator.hasNext()) {
         commandList.add(((CommandEntry)commandIterator.next()).toBundle());
      }
      commandsBundle.putParcelableArrayList(SessionCommands.c, commandList);
      bundle.putBundle(KEY_SESSION_COMMANDS, commandsBundle);
      // Both command sets and both extras bundles are always written.
      bundle.putBundle(KEY_PLAYER_COMMANDS, this.playerCommands.toBundle());
      bundle.putBundle(KEY_CONTROLLER_COMMANDS, this.controllerCommands.toBundle());
      bundle.putBundle(KEY_SESSION_EXTRAS, this.sessionExtras);
      bundle.putBundle(KEY_LIBRARY_EXTRAS, this.libraryExtras);
      // The combined player and controller commands go to playerInfo.q with two false flags, and t
      // turns the result into a bundle for interfaceVersion.
      IntFlagSet combinedCommands = PlayerCommandUtils.combine(this.playerCommands, this.controllerCommands);
      Bundle playerInfoBundle = this.playerInfo.q(combinedCommands, false, false).t(interfaceVersion);
      bundle.putBundle(KEY_PLAYER_INFO, playerInfoBundle);
      bundle.putInt(KEY_SEQUENCE_NUMBER, this.sequenceNumber);
      MediaSession.Token token = this.sessionToken;
      // A null token is left out, and on the reading side getParcelable then returns null.
      if (token != null) {
         bundle.putParcelable(KEY_SESSION_TOKEN, token);
      }

      return bundle;
   }

   static {
      // Reading this static field makes sure media3's Util class is initialized before the keys
      // are built.
      String initTrigger = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
      // Each key is the base-36 text of a distinct integer, e.g. 0 gives "0" and 10 gives "a". The
      // integers must stay unique and unchanged, because fromBundle reads the same keys that
      // toBundle writes.
      KEY_VERSION = Integer.toString(0, 36);
      KEY_BINDER = Integer.toString(1, 36);
      KEY_SESSION_ACTIVITY = Integer.toString(2, 36);
      KEY_CUSTOM_LAYOUT = Integer.toString(9, 36);
      KEY_MEDIA_BUTTON_PREFERENCES = Integer.toString(14, 36);
      KEY_COMMAND_BUTTONS = Integer.toString(13, 36);
      KEY_SESSION_COMMANDS = Integer.toString(3, 36);
      KEY_PLAYER_COMMANDS = Integer.toString(4, 36);
      KEY_CONTROLLER_COMMANDS = Integer.toString(5, 36);
      KEY_SESSION_EXTRAS = Integer.toString(6, 36);
      KEY_LIBRARY_EXTRAS = Integer.toString(11, 36);
      KEY_PLAYER_INFO = Integer.toString(7, 36);
      KEY_SEQUENCE_NUMBER = Integer.toString(8, 36);
      KEY_INTERFACE_BINDER = Integer.toString(10, 36);
      KEY_SESSION_TOKEN = Integer.toString(12, 36);
   }
}
