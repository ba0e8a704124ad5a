/*
 * Removes one position from a connection's pending items and item states. When the client state is
 * below 5 and no items remain, it posts a ConnectionTask to run after 500 ms.
 */
package unnamed;

public final class RemoveItemTask implements Runnable {

    public final ClientConnection owner;
    public final int position;

    public RemoveItemTask(ClientConnection owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        ClientConnection owner = this.owner;
        ItemSet items = owner.pendingItems;
        int position = this.position;
        items.remove(position);
        owner.itemStates.delete(position);
        ConnectionInfo info = owner.connectionInfo;
        if (info != null) {
            // Both conditions must hold, and a null connectionInfo skips the follow-up task
            // entirely.
            if (info.client.getState() < 5 && items.isEmpty()) {
                owner.handler.postDelayed(new ConnectionTask(owner, (byte) 0), 500L);
            }
        }

    }
}
