package unnamed;

public interface OptionsHolder {
}
