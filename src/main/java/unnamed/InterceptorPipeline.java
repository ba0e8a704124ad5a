/*
 * Keeps an ordered list of phases, each with its own interceptors, and runs them as one flattened
 * chain per execute call. A phase sits in phases as its bare StateMarker until findPhase replaces
 * it in place with a PhaseEntry that holds its list. execute builds and caches the chain on
 * demand: empty with no interceptors, the single phase's own list with exactly one, and otherwise
 * a new list joining all phases in order. addInterceptor either appends to the cached chain or
 * drops it so the next execute rebuilds it.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public abstract class InterceptorPipeline {
    /**
     * Set by execute once the cached chain is handed to a pipeline context. While it is set,
     * addInterceptor does not append to that chain in place.
     */
    public boolean executing;
    /**
     * The phase whose own list object is the cached chain. Only the one-interceptor build sets it;
     * otherwise it is null.
     */
    public StateMarker currentPhase;
    /**
     * Elements are bare StateMarker objects or PhaseEntry objects, matched by identity. Their
     * order is the order of the flattened chain.
     */
    public final ArrayList phases;
    /**
     * The cached chain, or null when it has to be rebuilt. It is volatile so a cleared or rebuilt
     * value is visible to other threads.
     */
    private volatile Object interceptors;
    /**
     * Number of interceptors added so far. execute uses it to choose between the empty chain, a
     * shared single phase list and a joined list.
     */
    public int state;

    public InterceptorPipeline(StateMarker... stateMarkers) {
        this.phases = kotlin.collections.CollectionsKt.arrayListOf(Arrays.copyOf(stateMarkers, stateMarkers.length));
        this.interceptors = null;
    }

    public abstract boolean isDebugEnabled();

    /**
     * obj goes to pipelineContextFor as the context and obj2 as the subject; obj2 is also passed
     * to execute$ktor_utils.
     */
    public final Object execute(Object obj, Object obj2, Continuation2 continuation) {
        kotlin.coroutines.CoroutineContext context = continuation.getContext();
        buildInterceptors:
        if (this.interceptors == null) {
            int i10 = this.state;
            if (i10 == 0) {
                this.interceptors = EmptyList.INSTANCE;
                this.executing = false;
                this.currentPhase = null;
            } else {
                ArrayList arrayList = this.phases;
                if (i10 == 1) {
                    // a single interceptor: share the list of the phase that holds it
                    int m10 = arrayList.size() - 1;
                    if (m10 >= 0) {
                        int i11 = 0;
                        while (true) {
                            Object obj3 = arrayList.get(i11);
                            if (!(obj3 instanceof PhaseEntry)) {
                                obj3 = null;
                            }
                            PhaseEntry phaseEntry = (PhaseEntry) obj3;
                            // Example: with phases [A with no interceptors, B with [f], bare C]
                            // and state 1, A is passed over, B's list becomes the chain and
                            // currentPhase is B.
                            if (phaseEntry != null && !phaseEntry.interceptors.isEmpty()) {
                                List list = phaseEntry.interceptors;
                                // Marking the list shared makes a later add outside the direct
                                // path copy it first instead of changing the cached chain.
                                phaseEntry.shared = true;
                                this.interceptors = list;
                                this.executing = false;
                                this.currentPhase = phaseEntry.phase;
                                break buildInterceptors;
                            }
                            if (i11 == m10) {
                                break;
                            } else {
                                i11++;
                            }
                        }
                    }
                }
                // Reached with two or more interceptors, or when the one-interceptor search finds
                // no non-empty phase; bare markers add nothing. Example: A [f], bare B and C [g,
                // h] give [f, g, h].
                ArrayList arrayList2 = new ArrayList();
                int m11 = arrayList.size() - 1;
                if (m11 >= 0) {
                    int i12 = 0;
                    while (true) {
                        Object obj4 = arrayList.get(i12);
                        if (!(obj4 instanceof PhaseEntry)) {
                            obj4 = null;
                        }
                        PhaseEntry phaseEntry2 = (PhaseEntry) obj4;
                        if (phaseEntry2 != null) {
                            arrayList2.addAll(phaseEntry2.interceptors);
                        }
                        if (i12 == m11) {
                            break;
                        } else {
                            i12++;
                        }
                    }
                }
                this.interceptors = arrayList2;
                this.executing = false;
                this.currentPhase = null;
            }
        }
        this.executing = true;
        Object obj5 = this.interceptors;
        Objects.requireNonNull(obj5);
        List list = (List) obj5;
        // Debug mode is on when either the global DebugFlags switch or this pipeline's
        // isDebugEnabled is true.
        boolean debug = isDebugEnabled();
        return io.ktor.util.pipeline.PipelineContextKt.pipelineContextFor(obj, list, obj2, context, DebugFlags.enabled || debug).execute$ktor_utils(obj2, continuation);
    }

    /**
     * Matches by identity. A bare marker is replaced in phases by a new PhaseEntry with relation
     * Last, so this lookup changes the list and later lookups return that same entry. A null
     * result means the phase was never registered.
     */
    public final PhaseEntry findPhase(StateMarker stateMarker) {
        Object obj;
        ArrayList arrayList = this.phases;
        int size = arrayList.size();
        for (int i10 = 0; i10 < size; i10++) {
            Object obj2 = arrayList.get(i10);
            if (obj2 == stateMarker) {
                PhaseEntry phaseEntry = new PhaseEntry(stateMarker, io.ktor.util.pipeline.PipelinePhaseRelation.Last.INSTANCE);
                arrayList.set(i10, phaseEntry);
                return phaseEntry;
            }
            if (obj2 instanceof PhaseEntry) {
                obj = obj2;
            } else {
                obj = null;
            }
            PhaseEntry phaseEntry2 = (PhaseEntry) obj;
            if (phaseEntry2 != null && phaseEntry2.phase == stateMarker) {
                return phaseEntry2;
            }
        }
        return null;
    }

    /**
     * Same identity match as findPhase, but it leaves the list unchanged and returns -1 when the
     * phase is absent.
     */
    public final int indexOfPhase(StateMarker stateMarker) {
        Object obj;
        ArrayList arrayList = this.phases;
        int size = arrayList.size();
        for (int i10 = 0; i10 < size; i10++) {
            Object obj2 = arrayList.get(i10);
            if (obj2 == stateMarker) {
                return i10;
            }
            if (obj2 instanceof PhaseEntry) {
                obj = obj2;
            } else {
                obj = null;
            }
            PhaseEntry phaseEntry = (PhaseEntry) obj;
            if (phaseEntry != null && phaseEntry.phase == stateMarker) {
                return i10;
            }
        }
        return -1;
    }

    public final boolean containsPhase(StateMarker stateMarker) {
        PhaseEntry phaseEntry;
        ArrayList arrayList = this.phases;
        int size = arrayList.size();
        for (int i10 = 0; i10 < size; i10++) {
            Object obj = arrayList.get(i10);
            if (obj == stateMarker) {
                return true;
            }
            Object obj2 = null;
            if (obj instanceof PhaseEntry) {
                phaseEntry = (PhaseEntry) obj;
            } else {
                phaseEntry = null;
            }
            if (phaseEntry != null && phaseEntry.phase == stateMarker) {
                obj2 = phaseEntry;
            }
            if (obj2 != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The findPhase call turns a bare marker into a PhaseEntry before any add. An unregistered
     * phase throws InvalidPhaseException.
     */
    public final void addInterceptor(StateMarker stateMarker, Function3 function3) {
        PhaseEntry findPhase = findPhase(stateMarker);
        if (findPhase != null) {
            Object obj = this.interceptors;
            // A direct append needs a non-empty phase list, a built chain not yet handed out, and
            // a list that is not a Kotlin read-only view (KMappedMarker without KMutableList).
            if (!this.phases.isEmpty() && obj != null && !this.executing && (obj instanceof List) && (!(obj instanceof kotlin.jvm.internal.markers.KMappedMarker) || (obj instanceof kotlin.jvm.internal.markers.KMutableList))) {
                // The chain is this phase's own list object, so one add updates both.
                if (Intrinsics.areEqual(this.currentPhase, stateMarker)) {
                    ((List) obj).add(function3);
                    this.state++;
                    return;
                } else if (stateMarker == CollectionUtils.lastOrNull(this.phases) || indexOfPhase(stateMarker) == this.phases.size() - 1) {
                    // Here the phase is last, so appending to the end of the chain keeps its
                    // order. The reference test catches a bare marker at the end, and indexOfPhase
                    // catches a PhaseEntry there.
                    PhaseEntry findPhase2 = findPhase(stateMarker);
                    Objects.requireNonNull(findPhase2);
                    if (findPhase2.shared) {
                        findPhase2.interceptors = new ArrayList((Collection) findPhase2.interceptors);
                        findPhase2.shared = false;
                    }
                    findPhase2.interceptors.add(function3);
                    ((List) obj).add(function3);
                    this.state++;
                    return;
                }
            }
            // a shared list is copied before it is changed
            if (findPhase.shared) {
                findPhase.interceptors = new ArrayList((Collection) findPhase.interceptors);
                findPhase.shared = false;
            }
            findPhase.interceptors.add(function3);
            this.state++;
            // Dropping the chain and resetting executing and currentPhase makes the next execute
            // rebuild from the phase lists.
            this.interceptors = null;
            this.executing = false;
            this.currentPhase = null;
        } else {
            throw sneakyThrow(new io.ktor.util.pipeline.InvalidPhaseException("Phase " + stateMarker + " was not registered for this pipeline"));
        }
    }

    /**
     * Throws any Throwable without a throws clause, because the cast to T is erased at run time.
     * The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
