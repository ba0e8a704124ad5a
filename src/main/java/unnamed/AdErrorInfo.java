/*
 * Carries the AdInfo of an ad block that failed, with value equality, hashing and string form all
 * taken from that one field.
 */
package unnamed;

import ru.renritec.rutubeplayer.player.log.AdInfo;

/**
 * Информация об ошибке в рекламном блоке.
 */
public final class AdErrorInfo extends ScopeBase {

    public final AdInfo info;

    public AdErrorInfo(final AdInfo info) {
        this.info = info;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdErrorInfo)) {
            return false;
        }
        final AdErrorInfo adErrorInfo = (AdErrorInfo) obj;
        // The info field is dereferenced without a null check, so equals and hashCode both need a
        // non-null info; two instances are equal exactly when their infos are equal.
        if (!this.info.equals(adErrorInfo.info)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.info.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        return ("AdError(" + "info=" + this.info + ')');
    }
}
