/*
 * Slot contract: apply it, read its key and presenter, and get or replace its record.
 */
package unnamed;

public interface SlotHandle {
    void apply();

    Object getKey();

    SlotRecord getRecord();

    SlotPresenter getPresenter();

    void setRecord(SlotRecord record);
}
