package com.zenlera.shoppist.exception;

/**
 * Wrapper around an Exception used to manage errors.
 */
public interface ErrorBundle {
    Exception getException();

    /**
     * Readable message describing the error held by this bundle.
     */
    String getErrorMessage();
}
