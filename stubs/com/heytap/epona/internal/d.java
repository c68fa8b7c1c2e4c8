package com.heytap.epona.internal;

import app.prinodor.Router;

/**
 * Stands in for the routing SDK's router, which is not published.
 */
public class d implements Router {
}
