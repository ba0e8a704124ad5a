/*
 * Tracks one solver variable and the rows that use it: clientEquations is a growable array whose
 * first clientEquationCount slots hold the live rows, without duplicates. addClientEquation and
 * removeClientEquation maintain that list. resolve and removeFromRow push either a fixed value or
 * a row substitution into each listed row and then empty the list. reset returns the object to a
 * blank state so it can be reused, and ordering compares ids.
 */
package unnamed;

import java.util.Arrays;

public final class EquationVariable implements Comparable {
    public int cachedClientEquationCount = 0;
    public int clientEquationCount = 0;
    public boolean isSynonym = false;
    public boolean inGoal;
    public int id = -1;
    public int definitionId = -1;
    public int referenceCount = 0;
    /**
     * Starts with room for 16 rows and doubles when full; for example, the 17th add copies the
     * array to 32 slots.
     */
    public EquationRow[] clientEquations = new EquationRow[16];
    public int type;
    public float value;
    public final float[] strengths = new float[9];
    public final float[] synonymDeltas = new float[9];

    public EquationVariable(int type) {
        this.type = type;
    }

    public final void removeClientEquation(EquationRow equation) {
        int count = this.clientEquationCount;
        for (int i = 0; i < count; i++) {
            if (this.clientEquations[i] == equation) {
                // The loop keeps the same i and shifts each later entry left by one, so order is
                // kept; the old last slot keeps its reference.
                for (; i < count - 1; i++) {
                    EquationRow[] equations = this.clientEquations;
                    equations[i] = equations[i + 1];
                }
                this.clientEquationCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        this.referenceCount = 0;
        this.id = -1;
        this.definitionId = -1;
        this.value = 0.0f;
        this.isSynonym = false;
        int count = this.clientEquationCount;
        for (int i = 0; i < count; i++) {
            this.clientEquations[i] = null;
        }
        this.clientEquationCount = 0;
        this.cachedClientEquationCount = 0;
        this.inGoal = false;
        Arrays.fill(this.synonymDeltas, 0.0f);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Negative when this id is lower; for example, ids 3 and 7 give -4.
        return this.id - ((EquationVariable) obj).id;
    }

    public final void resolve(EquationSystem system, float value) {
        this.value = value;
        this.isSynonym = true;
        // The count is read before the loop, and the list is emptied afterwards whatever the rows
        // did.
        int count = this.clientEquationCount;
        this.definitionId = -1;
        for (int i = 0; i < count; i++) {
            this.clientEquations[i].applyFinalVariable(system, this, false);
        }
        this.clientEquationCount = 0;
    }

    public final void removeFromRow(EquationSystem system, EquationRow row) {
        int count = this.clientEquationCount;
        for (int i = 0; i < count; i++) {
            this.clientEquations[i].substituteRow(system, row, false);
        }
        this.clientEquationCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }

    public final void addClientEquation(EquationRow equation) {
        // A linear scan makes adding a row that is already listed do nothing.
        for (int i = 0; i < this.clientEquationCount; i++) {
            if (this.clientEquations[i] == equation) {
                return;
            }
        }
        // Grows only when every slot is in use, so the write below stays in bounds.
        if (this.clientEquationCount >= this.clientEquations.length) {
            this.clientEquations = Arrays.copyOf(this.clientEquations, this.clientEquations.length * 2);
        }
        this.clientEquations[this.clientEquationCount] = equation;
        this.clientEquationCount++;
    }
}
