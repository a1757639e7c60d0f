package oracle.bali.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Stand-in built on Swing: hears the clicks and key presses on a grid's cells. The table's own
 * selection and keys work beside it.
 */
public class CellInputHandler
{
  public void mouseClicked(MouseEvent event, Grid grid, int row, int column)
  {
  }

  public void keyPressed(KeyEvent event, Grid grid, int row, int column)
  {
  }
}
