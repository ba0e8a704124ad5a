/*
 * A message class with one default instance, registered with the base class when the class loads.
 * Its fields are private and reachable only through the dispatch in h.
 */
package unnamed;

// field names are resolved reflectively from the message info
public final class PlaybackEventProto extends gdh {
    private static final PlaybackEventProto DEFAULT_INSTANCE = new PlaybackEventProto();
    private int zzd;
    private Timing zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzj;
    private int zzk;
    private int zzl;
    private long zzm;
    private Metadata zzn;
    private long zzo;
    private ProtoMessage6 zzp;
    private PlaybackState zzq;
    private int zzr;
    private String zzi = "";

    static {
        gdh.e(PlaybackEventProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object h(int i, gdh message) {
        // The code is shifted down by one and then dispatched: 0 returns the byte 1, 2 builds a
        // ceh, 3 a new instance, 4 a cah wrapping the default instance, and 5 the default instance
        // itself. A shifted value of 1, or anything else, throws NullPointerException through
        // throw null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", TypedHandler.KIND_8};
                PlaybackEventProto playbackEventProto = DEFAULT_INSTANCE;
                return new ceh(playbackEventProto, "", objArr);
            }
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new cah(DEFAULT_INSTANCE);
            }
            return new PlaybackEventProto();
        }
        return (byte)1;
    }
}
