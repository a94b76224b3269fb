package com.syrofen.rest;

import mig.socket.Response;

/**
 * The answer to an auth SDK request: the app's Response callback.
 */
public interface AuthResponse extends Response {
}
