/*
 * Implements the empty Module interface and contributes no behaviour of its own.
 */
package app.impl;

public class ModuleF implements Module {
}
