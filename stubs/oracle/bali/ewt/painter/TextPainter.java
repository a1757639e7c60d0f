package oracle.bali.ewt.painter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Stand-in built on Swing: paints a cell's value as text.
 */
public class TextPainter extends DefaultTableCellRenderer
{
}
