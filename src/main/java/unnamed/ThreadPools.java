/*
 * Static holders: a mutable sharedState slot, a logger, a default Logger3, and a coroutine scope
 * dispatched on ExecutorHolder.POOL, created during class initialization.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class ThreadPools {

	public static ReflectionUtil sharedState;
	public static final DnsProbe2 logger = new DnsProbe2();
	public static final Logger3 defaultSpec = new Logger3((byte) 12);
	public static final CoroutineScopeHolder executorScope;

	static {
		ThreadPoolExecutor executor = ExecutorHolder.POOL;
		executorScope = CoroutineScopeFactory.scopeOf(new ExecutorDispatcher(executor));
	}
}
