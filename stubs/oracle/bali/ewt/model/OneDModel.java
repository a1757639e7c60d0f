package oracle.bali.ewt.model;

import javax.swing.event.ListDataListener;

/**
 * Stand-in built on Swing for the toolkit's one-D model: items whose changes reach list listeners.
 */
public interface OneDModel
{
  int getItemCount();

  Object getData(int index);

  void addListDataListener(ListDataListener listener);

  void removeListDataListener(ListDataListener listener);
}
