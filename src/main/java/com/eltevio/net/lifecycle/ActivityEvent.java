package com.eltevio.net.lifecycle;

/** Lifecycle events that a request can be bound to. */
public enum ActivityEvent {
    DESTROY
}
