package com.eltevio.dgc.entity.event;

/** Posted from a web page's script bridge; fromActivityId names the screen it speaks to. */
public class JSEvent {
    public int fromActivityId;

    public JSEvent(int fromActivityId) { this.fromActivityId = fromActivityId; }
}
