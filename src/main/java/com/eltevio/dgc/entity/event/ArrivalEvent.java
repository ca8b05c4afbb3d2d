package com.eltevio.dgc.entity.event;

/** Posted when a new session arrives; screens treat it as a login change. */
public class ArrivalEvent {
}
