package com.heytap.epona.internal;

/**
 * Stands in for the routing SDK's snapshot type, which is not published.
 */
public interface e {
}
