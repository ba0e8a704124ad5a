package unnamed;

/** Marker of a function type, as the Kotlin runtime's kotlin.Function (OneArgFunction extends it); no members. */
public interface FunctionMarker {
}
