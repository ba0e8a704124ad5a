/*
 * Serializable settings holding a debug configuration, an identifier and a flag saying whether the
 * debug configuration is in use; only the configuration and the flag have getters.
 */
package unnamed;

import java.io.Serializable;

import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs.DebugConfiguration;

public final class ChannelSettings implements Serializable {
    private static final long serialVersionUID = 0L;

    private final boolean useDebugConfiguration;
    private final String channelId;
    private final DebugConfiguration debugConfiguration;
    private final Serializable identifier;

    // Set bits in flagBits replace the matching arguments with their defaults
    public ChannelSettings(
            DebugConfiguration debugConfiguration,
            Serializable identifier,
            int flagBits) {
        // Bit 1 clears the flag, bit 4 drops the configuration and bit 8 drops the identifier; for
        // flagBits 5 the flag is false, the configuration is null and the identifier is kept.
        boolean useDebug = (flagBits & 1) == 0;
        DebugConfiguration configuration = (flagBits & 4) != 0 ? null : debugConfiguration;
        Serializable id = (flagBits & 8) != 0 ? null : identifier;
        this.useDebugConfiguration = useDebug;
        // channelId is set to null in every case.
        this.channelId = null;
        this.debugConfiguration = configuration;
        this.identifier = id;
    }

    public final DebugConfiguration getDebugConfiguration() {
        return debugConfiguration;
    }

    public final boolean isUseDebugConfiguration() {
        return useDebugConfiguration;
    }
}
