/*
 * Holds a transport id and a program id, plus five int-keyed SparseArrays that are created empty
 * in the constructor. streamCallback and trackOutput can be reassigned and start as null.
 */
package unnamed;

import android.util.SparseArray;

public final class TransportStreamState {

    public final int transportId;
    public final int programId;
    public final SparseArray sections;
    public final SparseArray pesReaders;
    public final SparseArray sectionPayloads;
    public StreamCallback streamCallback;
    public uc1 trackOutput;
    public final SparseArray trackAdapters;
    public final SparseArray esReaders;

    public TransportStreamState(int transportId, int programId) {
        this.transportId = transportId;
        this.programId = programId;
        this.sections = new SparseArray();
        this.pesReaders = new SparseArray();
        this.sectionPayloads = new SparseArray();
        this.trackAdapters = new SparseArray();
        this.esReaders = new SparseArray();
    }
}
