/*
 * Connects Crashlytics to Firebase Analytics, whose connector may become available only later.
 * Until the deferred connector resolves, events go to the initial logger and breadcrumb handlers
 * are queued. Once it resolves, onConnectorReady registers an AnalyticsEventForwarder with the
 * connector. Under the object lock it then swaps in a breadcrumb receiver and a blocking logger.
 * The logger and listener returned by the public getters read the current fields on every call, so
 * callers that took them early use the new ones without fetching them again.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.inject.Deferred;

import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Abstracts Firebase Analytics behavior for event logging and listening. */
public class AnalyticsBridge {
  private final Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> connectorDeferred;

  /**
   * Volatile so that a swap made in onConnectorReady is seen by threads calling forwardEvent,
   * which does not take the lock.
   */
  private volatile com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger eventLogger;

  private volatile BreadcrumbSource listener;

  /**
   * Guarded by this. It is filled only while listener is still the initial DisabledBreadcrumbSource, and it is replayed
   * into the new handler when the connector is ready.
   */
  private final List<com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler> pendingListeners;

  public AnalyticsBridge(Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> connectorDeferred) {
    this(connectorDeferred, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
  }

  public AnalyticsBridge(
      Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> connectorDeferred,
      BreadcrumbSource initialListener,
      com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger initialEventLogger) {
    this.connectorDeferred = connectorDeferred;
    listener = initialListener;
    pendingListeners = new ArrayList<>();
    eventLogger = initialEventLogger;
    // Subscribing inside the constructor means the connector may resolve and swap the fields
    // before any getter is used.
    subscribeToAnalytics();
  }

  private void subscribeToAnalytics() {
    connectorDeferred.whenAvailable(
        connectorProvider ->
            this.onConnectorReady(connectorProvider));
  }

  private void forwardEvent(String name, Bundle parameters) {
    this.eventLogger.logEvent(name, parameters);
  }

  private void addListener(com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler newListener) {
    synchronized (this) {
      // Listeners added before the connector is ready are replayed later.
      if (listener instanceof DisabledBreadcrumbSource) {
        // Example: handler A added before the connector resolves is queued here and later
        // registered on the breadcrumb receiver; handler B added afterwards goes straight to that
        // receiver and is not queued.
        pendingListeners.add(newListener);
      }
      // Runs in both states, so a queued handler is also passed to the initial source.
      listener.registerBreadcrumbHandler(newListener);
    }
  }

  private void onConnectorReady(com.google.firebase.inject.Provider connectorProvider) {
    com.google.firebase.analytics.connector.AnalyticsConnector connector = (com.google.firebase.analytics.connector.AnalyticsConnector) connectorProvider.get();
    com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger wrappedConnector = new com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger(connector);
    AnalyticsEventForwarder forwarder = new AnalyticsEventForwarder();
    // The forwarder is registered before its receivers are set; events arriving in between are
    // dropped, because dispatch ignores a null destination.
    com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle registrationHandle = registerCrashlyticsListener(connector, forwarder);
    if (registrationHandle != null) {
      com.google.firebase.crashlytics.internal.Logger.getLogger().d("Registered Firebase Analytics listener.");
      com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver breadcrumbHandler = new com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver();
      com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger blockingEventLogger =
          new com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger(wrappedConnector, 500, TimeUnit.MILLISECONDS);
      // Draining the queue and switching the listener happen under the same lock as addListener,
      // so no handler can be queued after the drain and then miss the new receiver.
      synchronized (this) {
        for (com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler listener : pendingListeners) {
          breadcrumbHandler.registerBreadcrumbHandler(listener);
        }
        // Events whose "_o" param is "clx" go to blockingEventLogger, and all others go to
        // breadcrumbHandler.
        forwarder.setDefaultListener(breadcrumbHandler);
        forwarder.setClxListener(blockingEventLogger);
        listener = breadcrumbHandler;
        eventLogger = blockingEventLogger;
      }
    } else {
      // On this path the fields keep their initial values, so events still go to the initial
      // logger and new handlers keep being queued.
      com.google.firebase.crashlytics.internal.Logger.getLogger().w(
              "Could not register Firebase Analytics listener; a listener is already registered.");
    }
  }

  private static com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle registerCrashlyticsListener(
      com.google.firebase.analytics.connector.AnalyticsConnector connector, AnalyticsEventForwarder eventForwarder) {
    com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle registeredListener =
        connector.registerAnalyticsConnectorListener("clx", eventForwarder);
    if (registeredListener == null) {
      com.google.firebase.crashlytics.internal.Logger.getLogger().d("Could not register AnalyticsConnectorListener with Crashlytics origin.");
      registeredListener =
          connector.registerAnalyticsConnectorListener("crash", eventForwarder);
      if (registeredListener != null) {
        com.google.firebase.crashlytics.internal.Logger.getLogger()
                .w(
                    "A new version of the Google Analytics for Firebase SDK is now available. "
                        + "For improved performance and compatibility with Crashlytics, please "
                        + "update to the latest version.");
      }
    }
    return registeredListener;
  }

  public com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger getEventLogger() {
    // The lambda reads eventLogger at each call, not when the lambda is created.
    return (name, parameters) -> this.forwardEvent(name, parameters);
  }

  public BreadcrumbSource getAnalyticsListener() {
    return newListener -> this.addListener(newListener);
  }
}
