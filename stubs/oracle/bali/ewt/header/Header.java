package oracle.bali.ewt.header;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Stand-in built on Swing for the toolkit's column header: a JTableHeader.
 */
public class Header extends JTableHeader
{
  private ItemInputHandler _itemInputHandler;

  public Header(TableColumnModel columns)
  {
    super(columns);
  }

  public void setCanMoveItems(boolean canMove)
  {
    setReorderingAllowed(canMove);
  }

  /** Swing's header items are never selected. */
  public void setHeaderSelectionManager(GeneralHeaderSelectionManager manager)
  {
  }

  public void setItemInputHandler(ItemInputHandler handler)
  {
    _itemInputHandler = handler;
  }

  protected void processMouseEvent(MouseEvent event)
  {
    super.processMouseEvent(event);
    int item = columnAtPoint(event.getPoint());
    if (_itemInputHandler != null && event.getID() == MouseEvent.MOUSE_CLICKED && item != -1)
    {
      _itemInputHandler.itemClicked(getColumnModel().getColumn(item).getModelIndex());
    }
  }
}
