package oracle.bali.ewt.model;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

/**
 * Stand-in built on Swing: a Swing list model over a one-D model.
 */
public class OneDListModel implements ListModel
{
  private final OneDModel _model;

  public OneDListModel(OneDModel model)
  {
    _model = model;
  }

  public int getSize()
  {
    return _model.getItemCount();
  }

  public Object getElementAt(int index)
  {
    return _model.getData(index);
  }

  public void addListDataListener(ListDataListener listener)
  {
    _model.addListDataListener(listener);
  }

  public void removeListDataListener(ListDataListener listener)
  {
    _model.removeListDataListener(listener);
  }
}
