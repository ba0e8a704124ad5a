/*
 * Section entry tagged "legal"; the variant argument is not passed on.
 */
package unnamed;

public final class LegalNotice extends SectionEntry {
    public LegalNotice(int variant) {
        super("", "legal");
    }
}
