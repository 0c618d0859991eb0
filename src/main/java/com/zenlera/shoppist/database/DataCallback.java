package com.zenlera.shoppist.database;

/** The answer of an App manager, given on the main thread. */
public interface DataCallback<T> {

    void onSuccess(T result);

    void onError(Exception e);
}
