/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package ixrerex.core;

public interface Marker {
}
