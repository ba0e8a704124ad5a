/*
 * Value pairing a TextIntrinsics instance with a start and an end index. hashCode mixes the
 * intrinsics hash, startIndex and endIndex with multiplier 31 through
 * StringBuildersKt.hashCombine. toString prints under the label ParagraphIntrinsicInfo rather than
 * the class name.
 */
package unnamed;

public final class ParagraphIntrinsicRange {
    public final TextIntrinsics intrinsics;
    public final int startIndex;
    public final int endIndex;

    public ParagraphIntrinsicRange(TextIntrinsics intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphIntrinsicRange)) {
            return false;
        }
        ParagraphIntrinsicRange paragraphIntrinsicRange = (ParagraphIntrinsicRange) obj;
        // This is a reference comparison, so two ranges over distinct but equal TextIntrinsics
        // objects are unequal.
        if (this.intrinsics != paragraphIntrinsicRange.intrinsics) {
            return false;
        }
        if (this.startIndex == paragraphIntrinsicRange.startIndex && this.endIndex == paragraphIntrinsicRange.endIndex) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // intrinsics is dereferenced here, so a null intrinsics throws in hashCode even though
        // equals accepts it.
        return Integer.hashCode(this.endIndex) + StringBuildersKt.hashCombine(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        builder.append(this.intrinsics);
        builder.append(", startIndex=");
        builder.append(this.startIndex);
        builder.append(", endIndex=");
        return StringBuilders.appendAndClose(builder, this.endIndex, ')');
    }
}
