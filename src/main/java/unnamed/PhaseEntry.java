package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A registered phase of an InterceptorPipeline with its interceptors (the pipeline's copy of ktor's
 * PhaseContent; written from its users InterceptorPipeline and SharedHandlers). A new entry holds
 * the one shared empty list and is marked shared, so the first interceptor added copies the list
 * before changing it; InterceptorPipeline also marks an entry shared when its list becomes the
 * pipeline's cached flat list. relation tells where the phase was inserted (the default order, or
 * after another phase).
 */
public final class PhaseEntry {
    private static final ArrayList SHARED_EMPTY = new ArrayList();

    public final StateMarker phase;
    public final Object relation;
    public List interceptors;
    public boolean shared;

    public PhaseEntry(StateMarker phase, Object relation) {
        this.phase = phase;
        this.relation = relation;
        this.interceptors = SHARED_EMPTY;
        this.shared = true;
    }
}
