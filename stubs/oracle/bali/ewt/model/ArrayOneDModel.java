package oracle.bali.ewt.model;

import javax.swing.event.ListDataListener;

/**
 * Stand-in built on Swing: a one-D model over a fixed array.
 */
public class ArrayOneDModel implements OneDModel
{
  private final Object[] _items;

  public ArrayOneDModel(Object[] items)
  {
    _items = items;
  }

  public int getItemCount()
  {
    return _items.length;
  }

  public Object getData(int index)
  {
    return _items[index];
  }

  /** The array never changes. */
  public void addListDataListener(ListDataListener listener)
  {
  }

  public void removeListDataListener(ListDataListener listener)
  {
  }
}
