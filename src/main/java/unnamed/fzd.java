package unnamed;

public interface fzd {
    Object get();
}
