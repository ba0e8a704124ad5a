package unnamed;

public interface ContextElement extends EventItem {
    Object execute(OneArgFunction oneArgFunction, Continuation continuation);

    @Override // unnamed.EventItem
    default SubtitleDecoderFactory getKey() {
        return ColorPolicy.contextKey;
    }
}
