package oracle.bali.ewt.model;

/**
 * Stand-in built on Swing: a listener of a two-D model, with empty methods to override.
 */
public class TwoDModelAdapter
{
  public void rowsInserted(TwoDModelEvent event)
  {
  }

  public void rowsRemoved(TwoDModelEvent event)
  {
  }
}
