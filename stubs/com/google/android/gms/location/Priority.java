// Stand-in for the device's Google Play services location API, which this host does not have.
// Only the members the app calls.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {}
}
