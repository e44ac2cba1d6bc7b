/* Stand-in for the AnyThink/TopOn SDK (not served): download confirmation details; the placeholder never asks for one. */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
