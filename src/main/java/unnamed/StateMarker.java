package unnamed;

/**
 * A named marker object compared by identity. The kind byte tells which family it belongs to:
 * 4 marks a pipeline phase, 7 a coroutine state symbol.
 */
public final class StateMarker {
    public final int kind;
    public final String name;
    public String id;

    public StateMarker(byte kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return "Phase('" + name + "')";
            case 7:
                return "<" + name + ">";
            default:
                return name;
        }
    }
}
