/*
 * A message with a list of items and an optional metadata field. Its static block registers the
 * single default instance with Host, and dispatch answers Host's numbered requests for it.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends Host {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int zzb;
    private Metadata2 zze;
    private ISliceableList zzd = EmptyProtoList.EMPTY;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        Host.registerDefault(ItemListMessage.class, itemListMessage);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getItemsList() {
        return this.zzd;
    }

    public final Metadata2 getMetadata() {
        Metadata2 metadata2 = this.zze;
        // An unset metadata field reads as Metadata2's default instance.
        return metadata2 == null ? Metadata2.getDefaultInstance() : metadata2;
    }

    @Override
    public final Object dispatch(int i) {
        // The code is shifted down by one. So i = 1 returns 1, i = 3 the message info, i = 4 a new
        // empty message, i = 5 a factory and i = 6 the shared default; any other code throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", EffectLibrary.class, ""});
            case 3:
                return new ItemListMessage();
            case 4:
                return new DefaultSourceFactory((byte) 18);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
