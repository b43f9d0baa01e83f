/*
 * Declares an empty utility class with no fields or methods.
 */
package com.nornera.fut.simulator.util;

public class CameraHelper {
}
