/*
 * Single-method contract that reports an integer count.
 */
package app.lifecycle2;

public interface Counter {
    int count();
}
