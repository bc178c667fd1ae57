// Stand-in for SmartLocation (io.nlopez.smartlocation, not served here): only the members the app calls.
package io.nlopez.smartlocation.location.config;

/**
 * How precise the updates should be; it picks the system location provider that is asked.
 */
public enum LocationAccuracy {
    HIGH,
    MEDIUM,
    LOW,
    LOWEST
}
