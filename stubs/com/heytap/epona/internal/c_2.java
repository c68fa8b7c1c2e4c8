package com.heytap.epona.internal;

/**
 * Stands in for the routing SDK's snapshot, which is not published.
 */
public class c_2 implements e {
}
