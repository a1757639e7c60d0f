package oracle.bali.ewt.table;

import java.util.EventListener;

/**
 * Stand-in built on Swing: hears the user drag a column divider (resizing), then let go (resized).
 */
public interface TableResizeListener extends EventListener
{
  void columnResizing(TableEvent event);

  void columnResized(TableEvent event);
}
