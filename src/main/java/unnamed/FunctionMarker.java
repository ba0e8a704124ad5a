package unnamed;

public interface FunctionMarker {
    xf5 getFunctionDelegate();
}
