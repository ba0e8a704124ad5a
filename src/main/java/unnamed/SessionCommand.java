/*
 * A media session command that is either predefined, with a nonzero code and an empty action, or
 * custom, with code 0, an action string and extras. toBundle and fromBundle convert it to and from
 * a Bundle under short fixed keys. Equality ignores the extras.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import com.google.common.collect.ImmutableList;
import androidx.media3.common.util.Util;

import java.util.Objects;

public final class SessionCommand {
    public static final String keyCommandCode;
    public static final String keyCustomAction;
    public static final String keyExtras;
    public final int commandCode;
    public final Bundle extras;

    public static final ImmutableList ratingCommandCode = ImmutableList.of(40_010);
    public static final ImmutableList sessionCommandCodes;

    public final String customAction;

    public SessionCommand(int commandCode) {
        // Code 0 is reserved for custom commands, so this constructor rejects it through the state
        // check.
        PlayerUtilsKt.checkStateMessage("commandCode shouldn't be COMMAND_CODE_CUSTOM", commandCode != 0);
        this.commandCode = commandCode;
        this.customAction = "";
        this.extras = Bundle.EMPTY;
    }

    /**
     * The bundle is copied, so later changes to the caller's bundle do not reach extras. Both the
     * action and the bundle must be non-null.
     */
    public SessionCommand(Bundle bundle, String customAction) {
        this.commandCode = 0;
        customAction.getClass();
        this.customAction = customAction;
        this.extras = new Bundle(Objects.requireNonNull(bundle));
    }

    public static SessionCommand fromBundle(Bundle bundle) {
        // A missing code reads as 0 and the bundle is taken as custom. The custom path then needs
        // a non-null action string, and falls back to empty extras when the extras are missing or
        // invalid.
        int commandCode = bundle.getInt(keyCommandCode, 0);
        if (commandCode != 0) {
            return new SessionCommand(commandCode);
        }
        String customAction = bundle.getString(keyCustomAction);
        Bundle m = Util.convertToNullIfInvalid(bundle.getBundle(keyExtras));
        if (m == null) m = Bundle.EMPTY;
        return new SessionCommand(m, customAction);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(keyCommandCode, this.commandCode);
        bundle.putString(keyCustomAction, this.customAction);
        bundle.putBundle(keyExtras, this.extras);
        return bundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof SessionCommand)) {
            return false;
        }
        SessionCommand sessionCommand = (SessionCommand) object;
        // Two custom commands with the same action but different extras count as equal, and
        // hashCode is consistent with that.
        return this.commandCode == sessionCommand.commandCode
                && TextUtils.equals(this.customAction, sessionCommand.customAction);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.customAction, Integer.valueOf(this.commandCode));
    }

    static {
        Object[] codes = {50_000, 50_001, 50_002, 50_003, 50_004, 50_005, 50_006};
        sessionCommandCodes = ImmutableList.copyOf(codes);
        String str = Util.DEVICE_DEBUG_INFO;
        // Base-36 formatting turns 0, 1 and 2 into the keys "0", "1" and "2".
        keyCommandCode = Integer.toString(0, 36);
        keyCustomAction = Integer.toString(1, 36);
        keyExtras = Integer.toString(2, 36);
    }
}
