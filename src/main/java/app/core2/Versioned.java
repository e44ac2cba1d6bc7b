/*
 * Declares one contract: implementing types report an integer code through getCode.
 */
package app.core2;

public interface Versioned {

    int getCode();
}
