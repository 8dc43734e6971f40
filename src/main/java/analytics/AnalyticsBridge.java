package analytics;

import android.os.Bundle;

import c5.a_2;

import g4.f_2;

import h4.b_2;
import h4.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Abstracts Firebase Analytics behavior for event logging and listening. */
public class AnalyticsBridge {
  private final a_2<c4.a_2> connectorProvider;

  /**
   * Swapped once the connector is ready. forwardEvent reads it once, so a single call never mixes
   * the initial logger with the replacement.
   */
  private volatile g4.a_2 eventLogger;

  private volatile b_2 listener;

  /**
   * Guarded by this. It is filled only while listener is still the initial c_2, and it is replayed
   * into the new handler when the connector is ready.
   */
  private final List<h4.a_2> pendingListeners;

  public AnalyticsBridge(a_2<c4.a_2> connectorDeferred) {
    this(connectorDeferred, new c_2(), new f_2());
  }

  public AnalyticsBridge(
      a_2<c4.a_2> connectorDeferred,
      b_2 initialListener,
      g4.a_2 initialEventLogger) {
    connectorProvider = connectorDeferred;
    listener = initialListener;
    pendingListeners = new ArrayList<>();
    eventLogger = initialEventLogger;
    // This runs last, so every field is set before onConnectorReady can run.
    subscribeToAnalytics();
  }

  private void subscribeToAnalytics() {
    connectorProvider.a(
        analyticsConnectorDeferred ->
            this.onConnectorReady(analyticsConnectorDeferred));
  }

  private void forwardEvent(String name, Bundle parameters) {
    g4.a_2 eventLogger = this.eventLogger;
    eventLogger.a(name, parameters);
  }

  private void addListener(h4.a_2 newListener) {
    synchronized (this) {
      // Listeners added before the connector is ready are replayed later.
      if (listener instanceof c_2) {
        pendingListeners.add(newListener);
      }
      listener.a(newListener);
    }
  }

  private void onConnectorReady(c5.b_2 analyticsConnectorDeferred) {
    c4.a_2 connector = (c4.a_2) analyticsConnectorDeferred.get();
    g4.e_2 wrappedConnector = new g4.e_2(connector);
    AnalyticsEventForwarder forwarder = new AnalyticsEventForwarder();
    // A null handle means both the "clx" and "crash" origins were refused. The bridge then keeps
    // its initial listener and logger.
    c4.a_2.a_3 registrationHandle = registerCrashlyticsListener(connector, forwarder);
    if (registrationHandle != null) {
      f4.b_2.f().b("Registered Firebase Analytics listener.");
      g4.d_2 breadcrumbHandler = new g4.d_2();
      g4.c_2 breadcrumbLogger =
          new g4.c_2(wrappedConnector, 500, TimeUnit.MILLISECONDS);
      // The replay and swap share the lock with addListener, so a listener added during the swap
      // is either replayed or goes straight to the new handler.
      synchronized (this) {
        for (h4.a_2 listener : pendingListeners) {
          breadcrumbHandler.a(listener);
        }
        // Events whose "_o" param is "clx" go to breadcrumbLogger, and all others go to
        // breadcrumbHandler.
        forwarder.setDefaultListener(breadcrumbHandler);
        forwarder.setClxListener(breadcrumbLogger);
        listener = breadcrumbHandler;
        eventLogger = breadcrumbLogger;
      }
    } else {
      f4.b_2.f().k(
              "Could not register Firebase Analytics listener; a listener is already registered.");
    }
  }

  /**
   * Tries the "clx" origin first and falls back to "crash". It returns null only when both
   * registrations fail.
   */
  private static c4.a_2.a_3 registerCrashlyticsListener(
      c4.a_2 connector, AnalyticsEventForwarder eventForwarder) {
    c4.a_2.a_3 registeredListener =
        connector.b("clx", eventForwarder);
    if (registeredListener == null) {
      f4.b_2.f().b("Could not register AnalyticsConnectorListener with Crashlytics origin.");
      registeredListener =
          connector.b("crash", eventForwarder);
      if (registeredListener != null) {
        f4.b_2.f()
                .k(
                    "A new version of the Google Analytics for Firebase SDK is now available. "
                        + "For improved performance and compatibility with Crashlytics, please "
                        + "update to the latest version.");
      }
    }
    return registeredListener;
  }

  public g4.a_2 getEventLogger() {
    // Delegates on every call, so callers holding this logger pick up the replacement after the
    // connector is ready.
    return (name, parameters) -> this.forwardEvent(name, parameters);
  }

  public b_2 getAnalyticsListener() {
    return newListener -> this.addListener(newListener);
  }
}
