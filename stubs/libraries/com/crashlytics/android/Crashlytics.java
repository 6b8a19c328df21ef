/*
 * Stand-in for Crashlytics, the crash-reporting kit of Fabric, which no registry here serves.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Unlike Fabric's Crashlytics, this stub has no methods, such as logException.
 */
public class Crashlytics extends Kit {
}
