package unnamed;

import kotlin.Unit;
import ru.renritec.uikit.stub.RenritecStubView;

public final class StubViewCallback implements NoArgAction {
    public final byte kind;

    public final StubState owner;

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        StubState owner = this.owner;
        // kind 0 runs primaryAction and any other value runs secondaryAction. A null action is
        // ignored. The actions are read from owner on every call, and Unit.INSTANCE is
        // always returned.
        switch (kind) {
            case 0:
                int i = RenritecStubView.DEFAULT_FLAGS;
                NoArgAction primaryAction = owner.primaryAction;
                if (primaryAction != null) {
                    primaryAction.invoke();
                    break;
                }
                break;
            default:
                int i2 = RenritecStubView.DEFAULT_FLAGS;
                NoArgAction secondaryAction = owner.secondaryAction;
                if (secondaryAction != null) {
                    secondaryAction.invoke();
                    break;
                }
                break;
        }
        return unit;
    }

    public StubViewCallback(StubState owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

}
