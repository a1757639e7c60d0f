package oracle.bali.ewt.table;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.AbstractTwoDModel;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.selection.TwoDSelection;

/**
 * Stand-in built on Swing for the toolkit's spread table: a JTable over a two-D model, with the
 * labels of a one-D header model, as wide as its viewport. Each change of the selected row fires
 * the property change "selection".
 */
public class SpreadTable extends Grid
{
  private final List<TableResizeListener> _resizeListeners = new ArrayList<>();
  private int _selectedRow = -1;

  /** Row headers are not shown. */
  public SpreadTable(AbstractTwoDModel data, OneDModel columnHeaderModel, OneDModel rowHeaderModel)
  {
    super(data);
    for (int i = 0; i < getColumnCount(); i++)
    {
      getColumnModel().getColumn(i).setHeaderValue(columnHeaderModel.getData(i));
    }
    MouseInputAdapter dividerWatcher = new MouseInputAdapter()
    {
      private boolean _dragging;

      public void mouseDragged(MouseEvent event)
      {
        _dragging = getTableHeader().getResizingColumn() != null;
        if (_dragging)
        {
          _fireResize(false);
        }
      }

      public void mouseReleased(MouseEvent event)
      {
        if (_dragging)
        {
          _dragging = false;
          _fireResize(true);
        }
      }
    };
    getTableHeader().addMouseListener(dividerWatcher);
    getTableHeader().addMouseMotionListener(dividerWatcher);
  }

  /** Only the callers and the user's drags set the column widths. */
  public void doLayout()
  {
  }

  public void valueChanged(ListSelectionEvent event)
  {
    super.valueChanged(event);
    int oldRow = _selectedRow;
    _selectedRow = getSelectedRow();
    firePropertyChange("selection", oldRow, _selectedRow);
  }

  public TwoDSelection getSelection()
  {
    return new TwoDSelection(getSelectedRow());
  }

  public Header getColumnHeader()
  {
    return (Header)getTableHeader();
  }

  public Grid getGrid()
  {
    return this;
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    setShowHorizontalLines(visible);
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    setShowVerticalLines(visible);
  }

  /** Swing's table scrolls by rows already. */
  public void setScrollByRow(boolean byRow)
  {
  }

  public void setColumnWidth(int column, int width)
  {
    TableColumn tableColumn = getColumnModel().getColumn(column);
    tableColumn.setPreferredWidth(width);
    tableColumn.setWidth(width);
  }

  public int getColumnWidth(int column)
  {
    return getColumnModel().getColumn(column).getWidth();
  }

  public void addResizeListener(TableResizeListener listener)
  {
    _resizeListeners.add(listener);
  }

  protected JTableHeader createDefaultTableHeader()
  {
    return new Header(getColumnModel());
  }

  private void _fireResize(boolean ended)
  {
    TableEvent event = new TableEvent(this);
    for (TableResizeListener listener : _resizeListeners)
    {
      if (ended)
      {
        listener.columnResized(event);
      }
      else
      {
        listener.columnResizing(event);
      }
    }
  }
}
