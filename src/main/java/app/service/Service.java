/*
 * Declares an empty interface that ServiceHolder implements.
 */
package app.service;

public interface Service { }
