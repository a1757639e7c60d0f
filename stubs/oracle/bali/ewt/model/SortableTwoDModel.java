package oracle.bali.ewt.model;

/**
 * Stand-in built on Swing: the type of a two-D model that sorts its own rows by a column.
 */
public abstract class SortableTwoDModel extends AbstractTwoDModel
{
}
