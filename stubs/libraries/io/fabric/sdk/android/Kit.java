/*
 * Stand-in for Fabric's Kit, which no registry here serves: a service that Fabric starts.
 */
package io.fabric.sdk.android;

/**
 * Declares none of the real Kit's abstract methods.
 */
public abstract class Kit {
}
