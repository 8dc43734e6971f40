package analytics;

import android.os.Bundle;

import c4.a_2;

import g4.b_2;

import java.util.Locale;

/**
 * Forwards event notifications from Analytics to listener.
 */
class AnalyticsEventForwarder implements a_2.b_2 {

  /**
   * Both listeners may be null until they are set. dispatch silently drops events in that case.
   */
  private b_2 defaultListener;
  private b_2 clxListener;

  private static void dispatch(
          b_2 destination,
          String name,
          Bundle parameters) {
    if (destination == null) {
      return;
    }
    destination.h(name, parameters);
  }

  private void dispatchEvent(String name, Bundle parameters) {
    // Only an "_o" of exactly "clx" selects clxListener. A missing or different origin goes to
    // defaultListener.
    b_2 destination = "clx".equals(parameters.getString("_o"))
            ? clxListener
            : defaultListener;
    dispatch(destination, name, parameters);
  }

  @Override
  public void a(int messageId, Bundle extras) {
    f4.b_2.f().i(
            String.format(
                    Locale.US,
                    "Analytics listener received message. ID: %d, Extras: %s",
                    messageId,
                    extras));
    // Messages without extras or a "name" are dropped. A missing "params" becomes an empty Bundle
    // so the "_o" lookup still works.
    if (extras == null) {
      return;
    }
    String eventName = extras.getString("name");
    if (eventName == null) {
      return;
    }
    Bundle parameters = extras.getBundle("params");
    if (parameters == null) {
      parameters = new Bundle();
    }
    dispatchEvent(eventName, parameters);
  }

  public void setDefaultListener(b_2 defaultListener) {
    this.defaultListener = defaultListener;
  }

  public void setClxListener(b_2 clxListener) {
    this.clxListener = clxListener;
  }
}
