/*
 * Callback interface with one method, onComplete, taking and returning nothing.
 */
package com.elrador.independenceday.photo.frames.listener;

public interface CompletionListener {
    void onComplete();
}
