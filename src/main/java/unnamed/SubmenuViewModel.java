/*
 * Drives a submenu back-stack screen. The stack lives in a MutableStateFlow kept in the
 * saved-state registry under "key_submenu_back_stack", so an existing stack is reused and
 * otherwise one is seeded with an empty initial submenu. state exposes the stack's current submenu
 * within the view-model scope. onAction handles a tapped item by type and then navigates for any
 * Navigable item. Each stack change is a compareAndSet loop that recomputes from the latest value
 * when another update wins.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import ru.renritec.mainbottomsheet.submenu.Submenu;
import ru.renritec.mainbottomsheet.manager.SubmenuEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SubmenuViewModel extends ViewModel {
   public final TaskScheduler repository;
   public final EventSender eventSender;
   public final ScreenState3 navigator;
   public final EventQueue scope;
   public final StateFlow state;
   public final Submenu initialState;
   public final DurationHolder backStack;
   public Serializable payload;
   public static final MultiTypeHolder3 HOLDER;

   public SubmenuViewModel(TaskScheduler repository, EventSender eventSender, ScreenState3 navigator, SavedStateStore savedState) {
      super();
      this.repository = repository;
      this.eventSender = eventSender;
      this.navigator = navigator;
      this.initialState = new Submenu((TranslatableText)null, false, AbstractImmutableList.EMPTY, (String)null, 51);
      SubmenuBackStack initialBackStack = new SubmenuBackStack(this.initialState);
      // The same key may not be used for LiveData as well, so this throws if a LiveData already
      // exists for it.
      if (savedState.liveDatas.containsKey("key_submenu_back_stack")) {
         throw new IllegalArgumentException("StateFlow and LiveData are mutually exclusive for the same key. Please use either 'getMutableStateFlow' or 'getLiveData' for key 'key_submenu_back_stack', but not both.");
      }

      StateRegistry registry = savedState.registry;
      LinkedHashMap values = (LinkedHashMap)registry.values;
      LinkedHashMap flows = (LinkedHashMap)registry.flows;
      Object backStackFlow = flows.get("key_submenu_back_stack");
      // An existing flow is reused as is. Otherwise a saved value wins over the initial stack,
      // which is written only when the key is absent, and the new flow is registered for later
      // lookups.
      if (backStackFlow == null) {
         if (!values.containsKey("key_submenu_back_stack")) {
            values.put("key_submenu_back_stack", initialBackStack);
         }

         backStackFlow = StateFlowKt.MutableStateFlow(values.get("key_submenu_back_stack"));
         flows.put("key_submenu_back_stack", backStackFlow);
      }

      // The registered flow must also be a DurationHolder, or this cast throws.
      this.backStack = (DurationHolder)backStackFlow;
      this.scope = new EventQueue(ViewModelKt.getViewModelScope(this), 2);
      // The initial value is the current top of the stack, so state has a value before any
      // collector starts.
      this.state = FlowKt.stateIn(new FlowCollectorAdapter(this.backStack, (byte)8), ViewModelKt.getViewModelScope(this), AndroidHelper.KIND_0, ((SubmenuBackStack)((MutableStateFlow)this.backStack).getValue()).current());
   }

   public final void navigate(PopupAction action) {
      // Ordinal 0 does nothing, 1 launches FlowEmitCoroutine, 2 pops the stack, and any other
      // ordinal ends in throwNoWhenBranchMatched.
      int ordinal = action.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               ExceptionThrower.throwNoWhenBranchMatched();
               return;
            }

            MutableStateFlow stackState;
            Object current;
            do {
               stackState = (MutableStateFlow)this.backStack;
               current = stackState.getValue();
            } while (!stackState.compareAndSet(current, ((SubmenuBackStack)current).pop()));
         } else {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FlowEmitCoroutine(this, null), 3);
         }
      }
   }

   public final void onAction(MenuItem3 action) {
      boolean hasValue = action instanceof ValueProvider4;
      EventSender sender = this.eventSender;
      if (hasValue) {
         ValueProvider4 valueItem = (ValueProvider4)action;
         // payload is overwritten even with null, but an event is sent only for a non-null value.
         this.payload = valueItem.getValue();
         Serializable value = valueItem.getValue();
         if (value != null) {
            SubmenuEvent event = new SubmenuEvent(value);
            ((EventChannel2)sender).send(event);
         }
      }

      boolean selectable = action instanceof SelectableItem;
      PopupAction noAction = PopupAction.None;
      DurationHolder backStackFlow = this.backStack;
      if (selectable) {
         // marks the chosen item as selected and keeps the selected item's text with the updated submenu
         MutableStateFlow stackState;
         Object current;
         SubmenuBackStack stack;
         Submenu updatedMenu;
         SelectableItem selectedItem;
         do {
            stackState = (MutableStateFlow)backStackFlow;
            current = stackState.getValue();
            stack = (SubmenuBackStack)current;
            Submenu menu = stack.current();
            String key = menu.getKey();
            Iterable items = (Iterable)menu.getItems();
            ArrayList updatedItems = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(items, 10));
            for (MenuItem3 item : (Iterable<MenuItem3>)items) {
               if (item instanceof SelectableItem) {
                  SelectableItem selectableItem = (SelectableItem)item;
                  // Each selectable item is rebuilt with selected set only when its id equals the
                  // tapped item's id, so every other selectable item is deselected.
                  item = SelectableItem.copyWithSelected(selectableItem, Objects2.areEqual(selectableItem.getId(), ((SelectableItem)action).getId()));
               }

               updatedItems.add(item);
            }

            updatedMenu = Submenu.copyWith(menu, updatedItems, key, 55);
            // The tapped item must be Navigable, or this cast throws. With no navigation, the
            // stack is reset to the updated menu before the update below.
            if (((Navigable)action).getNavigationType() == noAction) {
               stack = stack.resetTo(updatedMenu);
            }

            Iterable updatedMenuItems = (Iterable)updatedMenu.getItems();
            ArrayList selectableItems = new ArrayList<>();
            for (Object candidate : updatedMenuItems) {
               if (candidate instanceof SelectableItem) {
                  selectableItems.add(candidate);
               }
            }

            Iterator iterator = selectableItems.iterator();
            Object found;
            // Finds the first selected item in the updated list, or null when none is selected.
            do {
               if (!iterator.hasNext()) {
                  found = null;
                  break;
               }

               found = iterator.next();
            } while (!((SelectableItem)found).isSelected());

            selectedItem = (SelectableItem)found;
         } while (!stackState.compareAndSet(current, stack.update(updatedMenu, selectedItem != null ? selectedItem.getText() : null)));
      } else if (action instanceof SwitchableText) {
         // toggles the matching switch
         MutableStateFlow stackState;
         Object current;
         SubmenuBackStack stack;
         Submenu updatedMenu;
         do {
            stackState = (MutableStateFlow)backStackFlow;
            current = stackState.getValue();
            stack = (SubmenuBackStack)current;
            Submenu menu = stack.current();
            String key = menu.getKey();
            Iterable items = (Iterable)menu.getItems();
            ArrayList updatedItems = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(items, 10));
            for (MenuItem3 item : (Iterable<MenuItem3>)items) {
               if (item instanceof SwitchableText) {
                  SwitchableText switchable = (SwitchableText)item;
                  if (Objects2.areEqual(switchable.getId(), ((SwitchableText)action).getId())) {
                     // Only the switch with the matching id flips; for example enabled true
                     // becomes false, and other switches are unchanged.
                     item = SwitchableText.copyWithEnabled(switchable, !switchable.isEnabled());
                  }
               }

               updatedItems.add(item);
            }

            updatedMenu = Submenu.copyWith(menu, updatedItems, key, 55);
            if (((Navigable)action).getNavigationType() == noAction) {
               stack = stack.resetTo(updatedMenu);
            }
         } while (!stackState.compareAndSet(current, stack.update(updatedMenu, null)));
      } else if (action instanceof ActionItem) {
         // Navigation here uses the current submenu's type rather than the item's, and the event
         // carries the tapped item itself.
         this.navigate(((Submenu)this.state.delegate.getValue()).getNavigationType());
         SubmenuEvent event = new SubmenuEvent(action);
         ((EventChannel2)sender).send(event);
      }

      // This runs after whichever branch above ran, so a Navigable action item navigates once by
      // the submenu's type and again by its own.
      if (action instanceof Navigable) {
         this.navigate(((Navigable)action).getNavigationType());
      }
   }

   static {
      TwoArgFunction saver = new TwoArgFunction((byte)26);
      OneArgFunction restorer = new OneArgFunction((byte)7);
      HOLDER = new MultiTypeHolder3(saver, restorer, (byte)15);
   }
}
