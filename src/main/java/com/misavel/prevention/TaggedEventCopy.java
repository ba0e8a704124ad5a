/*
 * TaggedEvent carrying another's id, so the copy and the source compare equal.
 */
package com.misavel.prevention;

public final class TaggedEventCopy extends IdRegistry.TaggedEvent {
    public TaggedEventCopy(IdRegistry.TaggedEvent other) {
        super(other.getId());
    }
}
