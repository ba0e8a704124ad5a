package unnamed;

public class BooleanTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonInput jsonInput) {
        if (jsonInput.peekToken() != 9) {
            return Boolean.valueOf(jsonInput.nextString());
        }
        jsonInput.nextNull();
        return null;
    }

    @Override
    public final void write(JsonOutput jsonOutput, Object obj) {
        Boolean bool = (Boolean) obj;
        jsonOutput.writeValue(bool == null ? "null" : bool.toString());
    }
}
