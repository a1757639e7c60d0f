/*
 * Called synchronously by LazyNavigator.fireNavigatorEvent, on whatever thread fires the event.
 */
package oracle.help.navigator;

import java.util.EventListener;

/**
 * Hears the events of a navigator.
 */
public interface NavigatorListener extends EventListener
{
  void navigatorEventOccurred(NavigatorEvent event);
}
