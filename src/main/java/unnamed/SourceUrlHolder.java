/*
 * Pairs media metadata with a client config and builds an https base URL from the host provider's
 * host, dropping one trailing slash. resolveValue picks the metadata's image URL or title by the
 * client kind's ordinal.
 */
package unnamed;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;

public final class SourceUrlHolder
{
    public final MediaMetadata2 source;
    public final ClientConfig client;
    public final String url;
    
    public SourceUrlHolder(final MediaMetadata2 source, final ClientConfig client, final RenritecHostProvider feedSettings) {
        this.source = source;
        this.client = client;
        final String host = feedSettings.getRenritecHost();
        // A null host fails here with NullPointerException before the URL is built.
        host.getClass();
        // removeSuffix drops at most one trailing slash, so a host ending in two slashes keeps
        // one.
        this.url = kotlin.text.StringsKt.removeSuffix("https://" + host, "/");
    }
    
    public final String resolveValue() {
        final int ordinal = this.client.kind.ordinal();
        final MediaMetadata2 source = this.source;
        // Ordinal 1 returns the title, ordinals 0 and 2 to 6 return the image URL, and any other
        // ordinal throws NoWhenBranchMatchedException.
        switch (ordinal) {
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                return source.getImageUrl();
            }
            case 1: {
                return source.getTitle();
            }
        }
    }
}
