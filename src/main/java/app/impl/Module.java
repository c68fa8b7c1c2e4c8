/*
 * Declares an empty interface that the module classes in this package implement.
 */
package app.impl;

public interface Module {
}
