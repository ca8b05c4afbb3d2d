package com.eltevio.dgc.entity.event;

/** Posted when the user logs in or out. */
public class LoginStatusEvent {
}
