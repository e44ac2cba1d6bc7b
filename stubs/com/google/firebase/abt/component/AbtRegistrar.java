/*
 * Stand-in for Firebase A/B Testing's component registrar (firebase-abt, not served). The app's
 * component factory calls its factory step; without A/B Testing there is no component to build, so
 * the step gives none (Firebase registers no A/B Testing component that could ask for it).
 */
package com.google.firebase.abt.component;

public final class AbtRegistrar {
    private AbtRegistrar() {
    }

    public static Object a(Object container) {
        return null;
    }
}
