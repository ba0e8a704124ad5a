/*
 * Abstract Actor whose subclasses handle an id paired with an actor through process. Its companion
 * issues random int ids that are unique across the process, because every id it issues is recorded
 * in one static set. TaggedEvent gives an event an id, and equality and hashing follow that id
 * alone.
 */
package com.misavel.prevention;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.random.Random;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class IdRegistry extends Actor {
    public static final IdRegistryCompanion companion = new IdRegistryCompanion(null);
    /**
     * Static, so every IdRegistry subclass and the companion share this one set; nextId adds to
     * it, and an id stays in it until something removes it.
     */
    public static final Set registeredIds = new LinkedHashSet();

    public IdRegistry() {
        super();
    }

    public abstract boolean process(int id, Actor e);

    public static final class IdRegistryCompanion {

        public IdRegistryCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public IdRegistryCompanion() {
        }

        // Draws random ids until one is found that has not been handed out yet.
        public final int nextId() {
            int iNextIntBound;
            do {
                // Random.Default.nextInt(Integer.MAX_VALUE) returns values from 0 up to MAX_VALUE
                // - 1, so issued ids are never negative.
                iNextIntBound = Random.Default.nextInt(Integer.MAX_VALUE);
            } while (IdRegistry.getRegisteredIds().contains(Integer.valueOf(iNextIntBound)));
            IdRegistry.getRegisteredIds().add(Integer.valueOf(iNextIntBound));
            return iNextIntBound;
        }
    }

    public static final Set getRegisteredIds() {
        return registeredIds;
    }

    public static abstract class TaggedEvent extends Event {

        public final int id;

        public TaggedEvent(int i) {
            this.id = i;
        }

        public final int getId() {
            return this.id;
        }
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TaggedEvent)) {
                return false;
            }
            // Equality ignores the concrete subclass: any two TaggedEvents with the same id are
            // equal, which stays consistent with hashCode.
            return this.id == ((TaggedEvent) obj).id;
        }
        public int hashCode() {
            return Integer.hashCode(this.id);
        }
    }
}
