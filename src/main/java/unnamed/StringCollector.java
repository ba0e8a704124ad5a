package unnamed;

import java.util.ArrayList;

/**
 * Collects only the String items passed to addItem and hands them to consume as an array on flush.
 */
public abstract class StringCollector implements EventHandler {

    public final ArrayList items;

    @Override
    public Result2 resolve(ChangeEvent e) {
        return null;
    }

    public StringCollector(byte kind) {
        switch (kind) {
            case 1:
                this.items = new ArrayList();
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }

    @Override
    public void addItem(Object item) {
        // Non-String items are silently dropped, so consume only ever receives strings.
        if (item instanceof String) {
            items.add((String) item);
        }
    }

    @Override
    public void flush() {
        // The list is not cleared here, so each flush delivers every string collected so far.
        consume((String[]) items.toArray(new String[0]));
    }

    public abstract void consume(String[] v);

    @Override
    public void handle(ChangeEvent event, Name name) {
    }

    @Override
    public void onChanged(Scope2 scope) {
    }
}
