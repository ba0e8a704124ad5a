package unnamed;

/**
 * The type a timer stub is handed around as; its implementation adds only its own fields.
 */
public interface TimerModel {
}
