// Stand-in for AddToEndSingleTagStrategy of the later Moxy (com.arellomobile.mvp) releases, which Maven Central
// does not serve (the pom's Moxy 1.5.5 lacks it).
package com.arellomobile.mvp.viewstate.strategy;

import java.util.Iterator;
import java.util.List;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;

/** Removes every queued command with the incoming command's tag, then queues the incoming one. */
public class AddToEndSingleTagStrategy implements StateStrategy {
    @Override
    public <View extends MvpView> void beforeApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand) {
        Iterator<ViewCommand<View>> iterator = currentState.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTag().equals(incomingCommand.getTag())) {
                iterator.remove();
            }
        }
        currentState.add(incomingCommand);
    }

    @Override
    public <View extends MvpView> void afterApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand) {
    }
}
