package com.rsung.dhbplugin.network;

/**
 * Receives the answer of a server request on the main thread, with the request code the caller
 * passed when sending it.
 */
public interface NetworkCallback {

    /** The server answered with a readable JSON envelope; {@code result} is its text. */
    void networkSuccess(int requestCode, Object result);

    /** No connection, an error status or an unreadable answer; {@code result} is the answer text or the error message. */
    void networkFailure(int requestCode, Object result);
}
