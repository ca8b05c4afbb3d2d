package com.eltevio.dgc.entity.event;

/** Posted when a response carries a non-empty auth_action header. */
public class ForbiddenEvent {
    public final String authAction;

    public ForbiddenEvent(String authAction) { this.authAction = authAction; }
}
