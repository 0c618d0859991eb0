package com.zenlera.shoppist.executor;

import rx.Scheduler;

/**
 * Thread abstraction created to change the execution context from any thread to any other thread.
 */
public interface PostExecutionThread {
    /**
     * Scheduler giving the thread that execution is switched to.
     */
    Scheduler getScheduler();
}
