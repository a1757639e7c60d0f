/*
 * setItems swaps in the whole list and tells each listener that every old item went away and every
 * new one arrived, as inclusive ranges: three old items give 0 to 2. An empty old or new list
 * skips its event, and getData shows an item by its text.
 */
package oracle.help.navigator.keywordNavigator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import oracle.bali.ewt.model.OneDModel;

/**
 * The keyword list's model: the keywords in order, shown by their text.
 */
public class OHJKeywordModelData implements OneDModel
{
  private List<KeywordListItem> _items = new ArrayList<>();
  private final List<ListDataListener> _listeners = new ArrayList<>();

  public void setItems(List<KeywordListItem> items)
  {
    int oldCount = _items.size();
    // Kept as passed, not copied, so it is the same list object as KeywordModel's _items.
    _items = items;
    for (ListDataListener listener : _listeners)
    {
      if (oldCount > 0)
      {
        listener.intervalRemoved(
          new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, 0, oldCount - 1));
      }
      if (!items.isEmpty())
      {
        listener.intervalAdded(
          new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, 0, items.size() - 1));
      }
    }
  }

  public int getItemCount()
  {
    return _items.size();
  }

  public Object getData(int index)
  {
    return _items.get(index).getText();
  }

  public void addListDataListener(ListDataListener listener)
  {
    _listeners.add(listener);
  }

  public void removeListDataListener(ListDataListener listener)
  {
    _listeners.remove(listener);
  }
}
