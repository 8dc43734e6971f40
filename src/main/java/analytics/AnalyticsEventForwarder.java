/*
 * Receives raw Analytics messages, extracts the event name and parameters, and routes each event
 * to one of two receivers according to its "_o" parameter. Messages without extras or without a
 * name are dropped, and so are events whose chosen receiver has not been set.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

/**
 * Forwards event notifications from Analytics to listener.
 */
class AnalyticsEventForwarder implements AnalyticsConnector.AnalyticsConnectorListener {

  private AnalyticsEventReceiver defaultListener;
  private AnalyticsEventReceiver clxListener;

  private static void dispatch(
          AnalyticsEventReceiver destination,
          String name,
          Bundle parameters) {
    if (destination == null) {
      return;
    }
    destination.onEvent(name, parameters);
  }

  private void dispatchEvent(String name, Bundle parameters) {
    // Example: params with _o equal to "clx" go to clxListener; params with any other _o value, or
    // none, go to defaultListener.
    AnalyticsEventReceiver destination = "clx".equals(parameters.getString("_o"))
            ? clxListener
            : defaultListener;
    dispatch(destination, name, parameters);
  }

  @Override
  public void onMessageTriggered(int messageId, Bundle extras) {
    com.google.firebase.crashlytics.internal.Logger.getLogger().v(
            String.format(
                    Locale.US,
                    "Analytics listener received message. ID: %d, Extras: %s",
                    messageId,
                    extras));
    if (extras == null) {
      return;
    }
    String eventName = extras.getString("name");
    if (eventName == null) {
      return;
    }
    Bundle parameters = extras.getBundle("params");
    if (parameters == null) {
      // A missing params bundle becomes an empty one, so dispatchEvent can read "_o" without a
      // null check; such events route to defaultListener.
      parameters = new Bundle();
    }
    dispatchEvent(eventName, parameters);
  }

  public void setDefaultListener(AnalyticsEventReceiver defaultListener) {
    this.defaultListener = defaultListener;
  }

  public void setClxListener(AnalyticsEventReceiver clxListener) {
    this.clxListener = clxListener;
  }
}
