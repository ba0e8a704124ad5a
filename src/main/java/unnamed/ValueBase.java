package unnamed;

/** Common base of the typed value markers (Sentinel, TypedKey, ReaderAdapter...); it declares no members. */
public abstract class ValueBase {
}
