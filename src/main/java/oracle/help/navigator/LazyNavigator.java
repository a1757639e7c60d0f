/*
 * Until the panel first gets a native peer, addView and removeView only edit a pending list.
 * addNotify then calls doInitializationNow once, where a subclass reads getInitialViewsArray, and
 * from then on view changes go straight to addViewNow and removeViewNow. Listeners are called
 * synchronously, in the order they were added.
 */
package oracle.help.navigator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import oracle.help.common.View;

/**
 * The base of a navigator panel that builds itself when it is first displayed, with the views that
 * it was handed until then.
 */
public abstract class LazyNavigator extends JPanel
{
  private final List<View> _initialViews = new ArrayList<>();
  private final List<NavigatorListener> _listeners = new ArrayList<>();
  private boolean _initialized;

  public void addView(View view)
  {
    if (_initialized)
    {
      addViewNow(view);
    }
    else
    {
      _initialViews.add(view);
    }
  }

  public void removeView(View view)
  {
    if (_initialized)
    {
      removeViewNow(view);
    }
    else
    {
      _initialViews.remove(view);
    }
  }

  public void addNavigatorListener(NavigatorListener listener)
  {
    _listeners.add(listener);
  }

  public void addNotify()
  {
    if (!_initialized)
    {
      // Set before initializing, so removing and re-adding the panel never builds it twice.
      _initialized = true;
      // Runs ahead of super.addNotify, so the children it adds get their peers in the same pass.
      doInitializationNow();
    }
    super.addNotify();
  }

  protected View[] getInitialViewsArray()
  {
    return _initialViews.toArray(new View[0]);
  }

  protected void fireNavigatorEvent(NavigatorEvent event)
  {
    for (NavigatorListener listener : _listeners)
    {
      listener.navigatorEventOccurred(event);
    }
  }

  protected abstract void addViewNow(View view);

  protected abstract void removeViewNow(View view);

  protected abstract void doInitializationNow();
}
