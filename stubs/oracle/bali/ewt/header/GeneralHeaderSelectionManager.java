package oracle.bali.ewt.header;

/**
 * Stand-in built on Swing: decides which header items can be selected.
 */
public class GeneralHeaderSelectionManager
{
  /** No header item can be selected under this one. */
  public static GeneralHeaderSelectionManager getNullHeaderSelectionManager()
  {
    return new GeneralHeaderSelectionManager();
  }
}
