package oracle.bali.ewt.table;

import java.util.EventObject;

/**
 * Stand-in built on Swing: an event of a spread table.
 */
public class TableEvent extends EventObject
{
  public TableEvent(SpreadTable source)
  {
    super(source);
  }
}
