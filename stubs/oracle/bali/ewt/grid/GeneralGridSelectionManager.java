package oracle.bali.ewt.grid;

import javax.swing.DefaultListSelectionModel;

/**
 * Stand-in built on Swing: the selection model of a grid's rows.
 */
public class GeneralGridSelectionManager extends DefaultListSelectionModel
{
  /** Selects one whole row at a time. */
  public static GeneralGridSelectionManager createSingleRowSelectionManager()
  {
    GeneralGridSelectionManager manager = new GeneralGridSelectionManager();
    manager.setSelectionMode(SINGLE_SELECTION);
    return manager;
  }
}
