/*
 * Holds a weighted edge between two ModifierList values. same records, once at construction,
 * whether both ends are the same instance by reference.
 */
package unnamed;

public final class Edge {
    public final ModifierList from;
    public final boolean same;
    public final ModifierList to;
    public final int weight;

    public Edge(ModifierList modifierList, ModifierList modifierList2, int i) {
        this.from = modifierList;
        this.to = modifierList2;
        this.weight = i;
        this.same = modifierList == modifierList2;
    }
}
