/*
 * A one-argument function that ignores its argument and, on every call, builds a fresh state
 * object from the stored player and state flow.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
public final class TypedFactory2 implements OneArgFunction {
    public final byte type;
    public final PlayerState player;
    public final MutableStateFlow scope;

    public TypedFactory2(PlayerState player, MutableStateFlow scope, byte b2) {
        this.type = b2;
        this.player = player;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b2 = this.type;
        MutableStateFlow scope = this.scope;
        PlayerState player = this.player;
        // type picks which state object gets built
        switch (b2) {
            case 0:
                return new PlayerSessionState(player, scope);
            // Any type other than 0, not only 1, produces a CarouselController.
            default:
                return new CarouselController(player, scope);
        }
    }
}
