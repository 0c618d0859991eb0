package com.zenlera.shoppist.models;

/** Stored as its ordinal. */
public enum ItemStatus {
    NOT_DONE, DONE
}
