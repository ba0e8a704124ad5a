/*
 * Immutable content case listing programs together with the index of the active one and a category
 * id. equals, hashCode and toString all cover the three fields.
 */
package unnamed;

public final class ProgramsContent extends ContentBase {
    public final int activeProgramIndex;
    public final String categoryId;
    public final ReadOnlyList programs;

    public ProgramsContent(ReadOnlyList readOnlyList, int i, String categoryId) {
        this.programs = readOnlyList;
        this.activeProgramIndex = i;
        this.categoryId = categoryId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProgramsContent) {
                ProgramsContent programsContent = (ProgramsContent) obj;
                // All three fields must match: programs and categoryId by equals, the index by
                // value.
                if (this.programs.equals(programsContent.programs) && this.activeProgramIndex == programsContent.activeProgramIndex && this.categoryId.equals(programsContent.categoryId)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is categoryId's hash plus hashCombine(activeProgramIndex, programs hash * 31,
        // 31), built from the same fields that equals compares.
        return this.categoryId.hashCode() + DataClassHelpers.hashCombine(this.activeProgramIndex, this.programs.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Content(programs=");
        sb.append(this.programs);
        sb.append(", activeProgramIndex=");
        sb.append(this.activeProgramIndex);
        sb.append(", categoryId=");
        return ToStringHelper.finish(sb, this.categoryId, ")");
    }
}
