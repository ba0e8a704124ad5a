package unnamed;

public interface DelegateCarrier {
}
