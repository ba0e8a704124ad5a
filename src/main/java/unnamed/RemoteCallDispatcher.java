/*
 * Delivers a session command result to a sink through one of four channels picked by opcode,
 * passing the connection handle, the result code and the two stored integers.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallDispatcher implements SessionCommand {

    public final byte opcode;
    public final Object target;
    public final int arg1;
    public final int arg2;

    /**
     * The constructor takes arg1 and arg2 before the target, while each deliver call receives them
     * after the handle and result code.
     */
    public RemoteCallDispatcher(byte opcode, int arg1, int arg2, Object target) {
        this.opcode = opcode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onResult(RemoteCommandSink sink, int resultCode) throws RemoteException {
        // Opcodes 0, 1 and 2 require target to be a Connection; any other opcode requires a
        // ConnectionHolder, whose connection supplies the handle, and a mismatched target throws
        // ClassCastException.
        byte op = opcode;
        int secondArg = arg2;
        int firstArg = arg1;
        Object ref = target;
        switch (op) {
            case 0:
                sink.deliverPrimary(((Connection) ref).handle, resultCode, firstArg, secondArg);
                break;
            case 1:
                sink.deliverSecondary(((Connection) ref).handle, resultCode, firstArg, secondArg);
                break;
            case 2:
                sink.deliverTertiary(((Connection) ref).handle, resultCode, firstArg, secondArg);
                break;
            default:
                ConnectionHolder holder = (ConnectionHolder) ref;
                sink.deliverFallback(holder.connection.handle, resultCode, firstArg, secondArg);
                break;
        }
    }
}
