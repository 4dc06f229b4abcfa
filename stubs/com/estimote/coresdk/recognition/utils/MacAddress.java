/*
 * Stand-in for the Estimote beacon SDK's MacAddress (not served here): a device address as text.
 */
package com.estimote.coresdk.recognition.utils;

public class MacAddress {
    private final String address;

    public MacAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}
