package unnamed;

public interface EventListener4 {
    void onEvent(
            ViewModelProvider viewModel,
            SuspendLambda callback
    );
}
