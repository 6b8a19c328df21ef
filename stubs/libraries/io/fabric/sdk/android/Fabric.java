/*
 * Stand-in for Fabric, the crash-reporting service's SDK, which no registry here serves. It takes
 * the kits and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Empty, unlike the real Fabric.with, which starts the kits.
     */
    public static void with(Context context, Kit... kits) {
    }
}
