/*
 * Defines a message type whose single default instance is created and registered with gdh when the
 * class loads; h answers requests by op number.
 */
package unnamed;

public final class ProtoMessageLite extends gdh {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private int zzd;
    private f9h zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private long zzj;
    private kdh zzk = beh.e;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        gdh.e(ProtoMessageLite.class, protoMessageLite);
    }

    @Override
    public final Object h(int op, gdh arg) {
        // Op 1 returns byte 1, op 3 a ceh built from the default instance and field metadata, op 4
        // a fresh message, op 5 a cah around the default, and op 6 the default itself. Op 2 and
        // any other value throw NullPointerException through throw null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ceh(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[]{"", "", "", n3h.d, "", l3h.d, "", dah.C, "", ha4.u, "", "", f9h.class});
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new cah(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
