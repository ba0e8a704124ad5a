package unnamed;

public final class StateFlagUpdater extends StateHolderBase {
    public boolean enabled;

    // Disabled when the container is in mode 1 or its current stage is an active one.
    public final void updateFlag() {
        getContainer();
        int mode = ((StateContainer) getContainer()).getMode();
        boolean shouldEnable = true;
        // Mode 1 disables without reading the stage; other modes disable only for ActiveStage or
        // ActiveStageReplacement.
        if (mode != 1) {
            Stage value = (Stage) ((StateContainer) getContainer()).holder.provide().controller.state.getValue();
            if (value instanceof ActiveStage || value instanceof ActiveStageReplacement) {
                shouldEnable = false;
            }
        } else {
            shouldEnable = false;
        }
        // Overwritten on every call, so the flag turns back on once mode and stage allow it.
        this.enabled = shouldEnable;
    }
}
