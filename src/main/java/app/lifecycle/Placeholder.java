package app.lifecycle;

/**
 * Package-private with no members, so it is visible only within app.lifecycle.
 */
class Placeholder {
}
