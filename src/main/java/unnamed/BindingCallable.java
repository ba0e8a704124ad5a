package unnamed;

public interface BindingCallable {
}
