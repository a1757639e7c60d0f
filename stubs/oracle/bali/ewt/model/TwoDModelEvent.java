package oracle.bali.ewt.model;

import java.util.EventObject;

/**
 * Stand-in built on Swing: the rows that a two-D model inserted or removed.
 */
public class TwoDModelEvent extends EventObject
{
  private final int _rowStart;
  private final int _rowCount;

  public TwoDModelEvent(Object source, int rowStart, int rowCount)
  {
    super(source);
    _rowStart = rowStart;
    _rowCount = rowCount;
  }

  public int getRowStartIndex()
  {
    return _rowStart;
  }

  public int getRowCount()
  {
    return _rowCount;
  }
}
