package app.prinodor;

/**
 * The routing core that Prinodor holds.
 */
public interface Router {
}
