/*
 * Three search modes, each with a fixed display description that getDescription returns.
 */
package unnamed;

public enum SearchMode {
    OLD("Поиск только по cтарой аналитке"),
    NEW("Поиск только по новой аналитке"),
    ALL("Поиск по всем ивентам");

    private final String description;

    SearchMode(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }
}
