package com.dalraro.control.define;

/**
 * State of a link to the controller: Normal while a send runs or after it went well, Error once a
 * send failed (no connection, or no good reply after the resends).
 */
public enum CommState {
	Normal,
	Error
}
