/*
 * Stand-in for the Firebase SDK's Timestamp (not served here): a point in time in whole seconds.
 */
package com.google.firebase;

public class Timestamp {
    private final long seconds;

    public Timestamp(long seconds) {
        this.seconds = seconds;
    }

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis() / 1000);
    }

    public long getSeconds() {
        return seconds;
    }
}
