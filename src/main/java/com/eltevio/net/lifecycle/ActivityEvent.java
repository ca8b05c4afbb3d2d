package com.eltevio.net.lifecycle;

public enum ActivityEvent {
    DESTROY
}
