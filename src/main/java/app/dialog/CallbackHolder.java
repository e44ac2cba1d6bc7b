/*
 * Base type holding one mutable zero-argument callback, null until assigned.
 */
package app.dialog;

public class CallbackHolder {
    public ZeroArgFunction callback;
}
