/*
 * Implements the empty Module interface with no fields or methods of its own.
 */
package app.impl;

public class ModuleB implements Module {
}
