/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.quavetro.platform.listener;

public interface InputEventListener {
}
