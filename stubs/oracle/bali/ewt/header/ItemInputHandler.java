package oracle.bali.ewt.header;

/**
 * Stand-in built on Swing: hears the clicks on a header's items.
 */
public interface ItemInputHandler
{
  void itemClicked(int item);
}
