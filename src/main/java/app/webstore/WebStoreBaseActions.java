package app.webstore;

import app.dialog.CallbackHolder;

/**
 * Declares no members; only the CallbackHolder behavior applies.
 */
public final class WebStoreBaseActions extends CallbackHolder {
    }
