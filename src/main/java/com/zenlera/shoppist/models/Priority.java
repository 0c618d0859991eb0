package com.zenlera.shoppist.models;

/** Stored as its ordinal. */
public enum Priority {
    NO_PRIORITY, LOW, MEDIUM, HIGH
}
