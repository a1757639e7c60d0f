package oracle.bali.ewt.selection;

/**
 * Stand-in built on Swing: the row selected in a table, or -1.
 */
public class TwoDSelection
{
  private final int _row;

  public TwoDSelection(int row)
  {
    _row = row;
  }

  public int getSingleRow()
  {
    return _row;
  }
}
