/*
 * Immutable value holding a screen slug, category id, list position and context string. It
 * compares and hashes field by field and prints itself with the label "Content" rather than the
 * class name.
 */
package unnamed;

public final class ContentParams {
    public final String categoryId;
    public final String context;
    public final int position;
    public final String screenSlug;

    /**
     * Position comes first here but last in the three-argument constructor, so swapping the two
     * overloads changes which string lands in which field.
     */
    public ContentParams(int position2, String screenSlug2, String categoryId2, String context2) {
        this.screenSlug = screenSlug2;
        this.categoryId = categoryId2;
        this.position = position2;
        this.context = context2;
    }

    /**
     * Context defaults to "content", so new ContentParams("home", "42", 3) equals new
     * ContentParams(3, "home", "42", "content").
     */
    public ContentParams(String screenSlug2, String categoryId2, int position2) {
        this(position2, screenSlug2, categoryId2, "content");
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getContext() {
        return this.context;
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
        if (!(obj instanceof ContentParams)) {
            return false;
        }
        ContentParams other = (ContentParams) obj;
        // Fields are compared in declaration-unrelated order: slug, category, position, context;
        // all four must match.
        if (!Objects2.areEqual(this.screenSlug, other.screenSlug)) {
            return false;
        }
        if (!Objects2.areEqual(this.categoryId, other.categoryId)) {
            return false;
        }
        if (this.position != other.position) {
            return false;
        }
        if (!Objects2.areEqual(this.context, other.context)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null slug or category counts as 0, but context is dereferenced directly, so hashCode
        // requires a non-null context, which only the four-argument constructor can break.
        String screenSlug = this.screenSlug;
        int result = (screenSlug == null ? 0 : screenSlug.hashCode()) * 31;
        String categoryId = this.categoryId;
        int result2 = (result + (categoryId != null ? categoryId.hashCode() : 0)) * 31;
        // Position is folded in after the two strings and context is added last, keeping the hash
        // consistent with the four fields equals compares.
        int combined = DataClassHelpers.hashCombine(this.position, result2, 31);
        return this.context.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return StringBuilders.startBuilder("Content(screenSlug=", this.screenSlug, ", categoryId=", this.categoryId, ", position=")
                .append(this.position).append(", context=").append(this.context).append(")").toString();
    }
}
