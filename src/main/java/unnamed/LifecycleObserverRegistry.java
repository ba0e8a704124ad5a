/*
 * Indexes observer methods by the lifecycle event they handle and invokes them reflectively. The
 * constructor turns the given method-to-event map into event-to-method-list, and dispatchEvent
 * walks one such list, calling each method with no arguments, the owner, or the owner and event,
 * as its call type says.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LifecycleObserverRegistry {
   public final HashMap eventToObservers = new HashMap();
   public final HashMap methodToEvent;

   public LifecycleObserverRegistry(HashMap methods) {
      this.methodToEvent = methods;
      // Each method lands in exactly one list; methods sharing an event keep the map's iteration
      // order.
      Iterator iterator = methods.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         LifecycleEvent event = (LifecycleEvent)entry.getValue();
         List existing = (List)this.eventToObservers.get(event);
         List observers = existing;
         if(existing == null) {
            observers = new ArrayList();
            this.eventToObservers.put(event, observers);
         }

         observers.add((ObserverMethodInfo)entry.getKey());
      }

   }

   public static void dispatchEvent(List infos, LifecycleOwner owner, LifecycleEvent event, LifecycleObserver observer) {
      // A null list means no method handles this event, so nothing runs.
      if(infos != null) {
         // Walks from the end, so methods run in reverse of the order they were added.
         for(int index = infos.size() - 1; index >= 0; --index) {
            ObserverMethodInfo info = (ObserverMethodInfo)infos.get(index);
            Method method = info.method;

            try {
               // The call type tells how many arguments the observer method takes.
               int callType = info.callType;
               if(callType != 0) {
                  if(callType != 1) {
                     // Any other call type value is skipped without a call.
                     if(callType == 2) {
                        method.invoke(observer, owner, event);
                     }
                  } else {
                     method.invoke(observer, owner);
                  }
               } else {
                  method.invoke(observer);
               }
            } catch (InvocationTargetException e) {
               // The return stops the loop, so methods later in the list are not called once one
               // throws.
               Preconditions.throwRuntimeWithCause("Failed to call observer method", e.getCause());
               return;
            } catch (IllegalAccessException e) {
               // An access failure is only logged, and the rest of the list is skipped too.
               ErrorLogger.log(e);
               return;
            }
         }
      }

   }
}
