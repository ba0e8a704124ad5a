/*
 * An immutable key made of a screen slug, a category id and a position. Equality, hash code and
 * text all use all three fields, so two keys are equal exactly when every field matches.
 */
package unnamed;

public final class TvShowKey {
    public final String screenSlug;
    public final String categoryId;
    public final int position;

    public TvShowKey(String str, String str2, int i) {
        // categoryId must not be null, while screenSlug may be.
        str2.getClass();
        this.screenSlug = str;
        this.categoryId = str2;
        this.position = i;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getScreenSlug() {
        return this.screenSlug;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TvShowKey)) {
            return false;
        }
        TvShowKey tvShowKey = (TvShowKey) obj;
        // The slug comparison goes through Objects2.areEqual because screenSlug can be null.
        if (!Objects2.areEqual(this.screenSlug, tvShowKey.screenSlug)) {
            return false;
        }
        if (!Objects2.areEqual(this.categoryId, tvShowKey.categoryId)) {
            return false;
        }
        return this.position == tvShowKey.position;
    }

    @Override
    public final int hashCode() {
        String str = this.screenSlug;
        // A null screenSlug hashes as 0. That value times 31 is combined with categoryId by
        // FloatHasher, and Integer.hashCode(position), which is position itself, is added.
        int i = FloatHasher.hashWith(this.categoryId, (str == null ? 0 : str.hashCode()) * 31, 31);
        return Integer.hashCode(this.position) + i;
    }

    @Override
    public final String toString() {
        // The text starts with "TvShow(screenSlug=" and ends with the position followed by ")".
        StringBuilder sb = StringBuilders.builder("TvShow(screenSlug=", this.screenSlug, ", categoryId=", this.categoryId, ", position=");
        return StringBuilders.appendAndClose(sb, this.position, ")");
    }
}
