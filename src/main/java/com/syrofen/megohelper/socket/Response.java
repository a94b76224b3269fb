package com.syrofen.megohelper.socket;

/**
 * The answer to a help-desk request: the app's Response callback.
 */
public interface Response extends mig.socket.Response {
}
