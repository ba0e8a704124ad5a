/*
 * Value pairing a date string with its list of programs, compared and hashed by both fields.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class DomainDayProgram {
    public final String dateStr;
    public final List programs;

    public DomainDayProgram(String dateStr, List programs) {
        // Only dateStr is checked for null; programs is stored as given.
        Objects.requireNonNull(dateStr);
        this.dateStr = dateStr;
        this.programs = programs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DomainDayProgram)) {
            return false;
        }
        DomainDayProgram domainDayProgram = (DomainDayProgram) obj;
        // dateStr is compared first. The lists are then compared with List.equals, so both order
        // and element equality count.
        if (!Objects2.areEqual(this.dateStr, domainDayProgram.dateStr)) {
            return false;
        }
        return this.programs.equals(domainDayProgram.programs);
    }

    public final int hashCode() {
        // For example, a dateStr hash of 10 and a list hash of 5 give 10*31+5 = 315.
        return this.programs.hashCode() + (this.dateStr.hashCode() * 31);
    }

    public final String toString() {
        return "DomainDayProgram(dateStr=" + this.dateStr + ", programs=" + this.programs + ")";
    }
}
