/*
 * Stand-in for Firebase Sessions' component registrar (firebase-sessions, not served). The app's
 * component factory calls its factory steps; without Sessions there are no components to build, so
 * the steps give none (Firebase registers no Sessions component that could ask for them).
 */
package com.google.firebase.sessions;

public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {
    }

    public static Object a(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }

    public static Object c(Object container) {
        return null;
    }

    public static Object d(Object container) {
        return null;
    }

    public static Object e(Object container) {
        return null;
    }

    public static Object f(Object container) {
        return null;
    }
}
