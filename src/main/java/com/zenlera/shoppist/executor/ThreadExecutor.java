package com.zenlera.shoppist.executor;

import java.util.concurrent.Executor;

/**
 * Executor implementation can be based on different frameworks or techniques. Asynchronously
 * executing a use case in a background thread is a simple one.
 */
public interface ThreadExecutor extends Executor {
}
