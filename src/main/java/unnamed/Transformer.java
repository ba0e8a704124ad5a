package unnamed;

public interface Transformer {
   Object transform(ContinuationHandle continuation);
}
