/*
 * Queues coroutine Runnables under one lock and runs them in batches. dispatch appends to the
 * queue and, when no drain is pending, posts frameCallback to the Handler and, if not yet done, to
 * the Choreographer; drainQueue then empties the queue, running each task outside the lock. The
 * scheduled flag, shared by both methods, stops further dispatches from posting again while a
 * drain is pending.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreographerDispatcher extends CoroutineContextHolder {
   public static final DefaultBuilder defaultBuilder = new DefaultBuilder((byte)0);
   public static final SynchronizedLazy defaults = new SynchronizedLazy(SharedLambdas.dispatcherDefaults);
   public final Choreographer choreographer;
   public final Handler handler;
   public final Object lock = new Object();
   public final SlidingBuffer queue = new SlidingBuffer();
   /**
    * True from the dispatch that posts frameCallback until drainQueue finds the queue empty under
    * the lock; read and written only while holding lock.
    */
   public boolean scheduled;
   /**
    * Set under lock when frameCallback goes to the Choreographer, so that post is made only while
    * this is false.
    */
   public boolean frameScheduled;
   public ArrayList pendingTasks;
   public ArrayList retainedTasks;
   public final DispatchCallback frameCallback;
   public final ChoreographerFrameClock frameClock;

   public ChoreographerDispatcher(Choreographer choreographer, Handler handler) {
      this.choreographer = choreographer;
      this.handler = handler;
      this.pendingTasks = new ArrayList();
      this.retainedTasks = new ArrayList();
      this.frameCallback = new DispatchCallback(this);
      this.frameClock = new ChoreographerFrameClock(choreographer, this);
   }

   /**
    * Tasks are taken one at a time under lock but run outside it, so other threads can keep
    * dispatching while a task runs, and a task may itself dispatch more work.
    */
   public final void drainQueue() {
      boolean keepGoing;
      do {
         Runnable task;
         synchronized (this.lock) {
            SlidingBuffer queue = this.queue;
            task = (Runnable)(queue.isEmpty() ? null : queue.removeFirst());
         }

         while(task != null) {
            task.run();
            synchronized (this.lock) {
               SlidingBuffer queue = this.queue;
               task = (Runnable)(queue.isEmpty() ? null : queue.removeFirst());
            }
         }

         // Stop only once the queue is seen empty while holding the lock.
         synchronized (this.lock) {
            if (this.queue.isEmpty()) {
               keepGoing = false;
               // Clearing scheduled in the same locked block as the empty check means a racing
               // dispatch either lands before it and is drained by another pass, or sees scheduled
               // false and posts a new callback.
               this.scheduled = false;
            } else {
               keepGoing = true;
            }
         }
      } while(keepGoing);
   }

   @Override
   public final void dispatch(CoroutineContext2 context, Runnable block) {
      // Appending and testing scheduled happen under the lock that drainQueue's final empty check
      // uses, so the two cannot interleave.
      synchronized (this.lock) {
         this.queue.addLast(block);
         if (!this.scheduled) {
            this.scheduled = true;
            this.handler.post(this.frameCallback);
            if (!this.frameScheduled) {
               this.frameScheduled = true;
               this.choreographer.postFrameCallback(this.frameCallback);
            }
         }
      }
   }
}
