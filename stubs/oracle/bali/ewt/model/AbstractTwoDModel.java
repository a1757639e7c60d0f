package oracle.bali.ewt.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Stand-in built on Swing for the toolkit's two-D model: a Swing table model whose cells are read
 * column first, and whose model listeners hear of rows inserted and removed.
 */
public abstract class AbstractTwoDModel extends AbstractTableModel
{
  private final List<TwoDModelAdapter> _listeners = new ArrayList<>();

  public abstract Object getData(int column, int row);

  public Object getValueAt(int row, int column)
  {
    return getData(column, row);
  }

  public void addModelListener(TwoDModelAdapter listener)
  {
    _listeners.add(listener);
  }

  /**
   * The tables hear first, so that their selections follow before the model listeners hear.
   */
  protected void fireRowsChanged(boolean inserted, int start, int count)
  {
    if (count > 0)
    {
      TwoDModelEvent event = new TwoDModelEvent(this, start, count);
      if (inserted)
      {
        fireTableRowsInserted(start, start + count - 1);
      }
      else
      {
        fireTableRowsDeleted(start, start + count - 1);
      }
      for (TwoDModelAdapter listener : _listeners)
      {
        if (inserted)
        {
          listener.rowsInserted(event);
        }
        else
        {
          listener.rowsRemoved(event);
        }
      }
    }
  }
}
