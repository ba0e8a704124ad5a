/*
 * Immutable value holder for an application record: seven fields set once in the constructor, with
 * equals, hashCode and toString built over all of them in the same order. Every field except
 * execution is compared and hashed null-aware, while execution is dereferenced directly in equals
 * and hashCode and so must be non-null there. equals and hashCode read the same seven fields, so
 * equal instances get equal hashes.
 */
package unnamed;

import java.util.List;

public final class ApplicationInfo3 extends y33 {
    public final Execution execution;
    public final List appProcessDetails;
    public final Boolean background;
    public final List customAttributes;
    public final ProcessDetails currentProcessDetails;
    public final List internalKeys;
    public final int uiOrientation;

    /**
     * Argument order differs from field declaration order: list goes to customAttributes, list2 to
     * internalKeys, bool to background, processDetails to currentProcessDetails and list3 to
     * appProcessDetails, so callers must pass them in this constructor order.
     */
    public ApplicationInfo3(Execution execution2, List list, List list2, Boolean bool, ProcessDetails processDetails, List list3, int i) {
        this.execution = execution2;
        this.customAttributes = list;
        this.internalKeys = list2;
        this.background = bool;
        this.currentProcessDetails = processDetails;
        this.appProcessDetails = list3;
        this.uiOrientation = i;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        if (obj instanceof y33) {
            ApplicationInfo3 other = (ApplicationInfo3) ((y33) obj);
            // Fields are checked one after another and the first mismatch falls through to the
            // final return false; execution is called directly, so a null execution here throws.
            if (this.execution.equals(other.execution)) {
                List list = this.customAttributes;
                // Null-aware comparison: two nulls count as equal and one null as unequal; the
                // same pattern repeats for every nullable field below.
                if (list == null) {
                    if (other.customAttributes == null) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else {
                    z = list.equals(other.customAttributes);
                }
                if (z) {
                    List list2 = this.internalKeys;
                    if (list2 == null) {
                        if (other.internalKeys == null) {
                            z = true;
                        } else {
                            z = false;
                        }
                    } else {
                        z = list2.equals(other.internalKeys);
                    }
                    if (z) {
                        Boolean bool = this.background;
                        if (bool == null) {
                            if (other.background == null) {
                                z = true;
                            } else {
                                z = false;
                            }
                        } else {
                            z = bool.equals(other.background);
                        }
                        if (z) {
                            ProcessDetails processDetails = this.currentProcessDetails;
                            if (processDetails == null) {
                                if (other.currentProcessDetails == null) {
                                    z = true;
                                } else {
                                    z = false;
                                }
                            } else {
                                z = processDetails.equals(other.currentProcessDetails);
                            }
                            if (z) {
                                List list3 = this.appProcessDetails;
                                if (list3 == null) {
                                    if (other.appProcessDetails == null) {
                                        z = true;
                                    } else {
                                        z = false;
                                    }
                                } else {
                                    z = list3.equals(other.appProcessDetails);
                                }
                                // uiOrientation is a primitive, so plain == is used, and this is
                                // the only path that returns true.
                                if (z && this.uiOrientation == other.uiOrientation) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs the running value with one field's hash and multiplies by 1000003, seeded
        // from execution's hash XOR 1000003; for example, an execution hash of 0 gives 1000003 *
        // 1000003, which wraps silently in int arithmetic.
        int hashCode = (this.execution.hashCode() ^ 1000003) * 1000003;
        List list = this.customAttributes;
        // i serves as the appProcessDetails hash and stays 0 when that list is null, like the
        // other null fields.
        int i = 0;
        int hashCode2;
        if (list == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = list.hashCode();
        }
        int hashCode3 = (hashCode ^ hashCode2) * 1000003;
        List list2 = this.internalKeys;
        int hashCode4;
        if (list2 == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = list2.hashCode();
        }
        int hashCode5 = (hashCode3 ^ hashCode4) * 1000003;
        Boolean bool = this.background;
        int hashCode6;
        if (bool == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = bool.hashCode();
        }
        int hashCode7 = (hashCode5 ^ hashCode6) * 1000003;
        ProcessDetails processDetails = this.currentProcessDetails;
        int hashCode8;
        if (processDetails == null) {
            hashCode8 = 0;
        } else {
            hashCode8 = processDetails.hashCode();
        }
        int hashCode9 = (hashCode7 ^ hashCode8) * 1000003;
        List list3 = this.appProcessDetails;
        if (list3 != null) {
            i = list3.hashCode();
        }
        // uiOrientation is XORed in last, with no final multiply.
        return ((hashCode9 ^ i) * 1000003) ^ this.uiOrientation;
    }

    @Override
    public final String toString() {
        // Produces Application{execution=..., customAttributes=..., ..., uiOrientation=N}; the
        // last call receives the builder, the int and the closing brace, and its result is
        // returned.
        StringBuilder sb = new StringBuilder("Application{execution=");
        sb.append(this.execution);
        sb.append(", customAttributes=");
        sb.append(this.customAttributes);
        sb.append(", internalKeys=");
        sb.append(this.internalKeys);
        sb.append(", background=");
        sb.append(this.background);
        sb.append(", currentProcessDetails=");
        sb.append(this.currentProcessDetails);
        sb.append(", appProcessDetails=");
        sb.append(this.appProcessDetails);
        sb.append(", uiOrientation=");
        return StringBuildersKt.appendIntAndString(sb, this.uiOrientation, "}");
    }
}
