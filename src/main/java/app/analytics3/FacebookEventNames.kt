package app.analytics3

import com.facebook.appevents.AppEvent
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject

/*
 * The Facebook SDK's app-event types under the short names AnalyticsManager's event-bundle code
 * uses (that code is the SDK's RemoteServiceParametersHelper, merged in by the minifier).
 */

/** The kind of bundle sent to the Facebook app's receiver service. */
typealias RemoteEventType = RemoteServiceWrapper.EventType

/** The event name the receiver service is told ("CUSTOM_APP_EVENTS", "MOBILE_APP_INSTALL"). */
val RemoteEventType.eventName: String
    get() = toString()

/** Whether the event was logged implicitly (by the SDK, not the app). */
internal val AppEvent.v: Boolean
    get() = isImplicit

/** The event as JSON. */
internal val AppEvent.n: JSONObject
    get() = jsonObject

/** The app's settings fetched from Facebook (FetchedAppSettingsManager.queryAppSettings). */
internal fun FetchedAppSettingsManager.k(applicationId: String, forceRequery: Boolean): FetchedAppSettings? =
    FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery)

/** Whether implicitly logged events may be sent. */
internal val FetchedAppSettings.a: Boolean
    get() = supportsImplicitLogging()

/** Drops or rewrites the deactivated events (EventDeactivationManager.processEvents). */
internal fun EventDeactivationManager.process(events: MutableList<AppEvent>) =
    EventDeactivationManager.processEvents(events)

/** The kind of bundle the remote-service code sends (RemoteServiceWrapper.EventType). */
typealias ServiceRequest = RemoteServiceWrapper.EventType

/** Whether the Facebook app package is signed by Facebook (FacebookSignatureValidator.validateSignature). */
internal fun com.facebook.internal.FacebookSignatureValidator.a(context: android.content.Context, packageName: String): Boolean =
    com.facebook.internal.FacebookSignatureValidator.validateSignature(context, packageName)
