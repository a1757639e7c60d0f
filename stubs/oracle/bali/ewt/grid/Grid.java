package oracle.bali.ewt.grid;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Stand-in built on Swing for the toolkit's grid, the cells of a table: a JTable.
 */
public class Grid extends JTable
{
  private CellInputHandler _inputHandler;

  public Grid(TableModel model)
  {
    super(model);
  }

  public void setGridSelectionManager(ListSelectionModel manager)
  {
    setSelectionModel(manager);
  }

  public void setPreferredRowsOnScreen(int rows)
  {
    setPreferredScrollableViewportSize(
      new Dimension(getPreferredScrollableViewportSize().width, rows * getRowHeight()));
  }

  public void setColumnPainter(int column, TableCellRenderer painter)
  {
    getColumnModel().getColumn(column).setCellRenderer(painter);
  }

  public void setDefaultInputHandler(CellInputHandler handler)
  {
    _inputHandler = handler;
  }

  protected void processMouseEvent(MouseEvent event)
  {
    super.processMouseEvent(event);
    if (_inputHandler != null && event.getID() == MouseEvent.MOUSE_CLICKED)
    {
      _inputHandler.mouseClicked(event, this, rowAtPoint(event.getPoint()),
                                 columnAtPoint(event.getPoint()));
    }
  }

  /**
   * The handler hears a key first; the table's keys ignore a key that it consumes.
   */
  protected void processKeyEvent(KeyEvent event)
  {
    if (_inputHandler != null && event.getID() == KeyEvent.KEY_PRESSED)
    {
      _inputHandler.keyPressed(event, this, getSelectedRow(), getSelectedColumn());
    }
    super.processKeyEvent(event);
  }
}
