/*
 * Image URL factory that returns null for any id; imageSize must be non-null or getClass throws
 * NullPointerException.
 */
package unnamed;

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize;
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecVideoImageUrlFactory;

public final class NullFormatter implements RenritecVideoImageUrlFactory {
    public static final NullFormatter INSTANCE = new NullFormatter();

    @Override
    public final String create(long value, RenritecImageSize imageSize) {
        imageSize.getClass();
        return null;
    }
}
