/*
 * Both factories take the first ampersand out of the shown text and make the character after it
 * the mnemonic, underlined at the ampersand's old index, which after removal is that character's
 * own: "&Open" shows "Open" with O at 0. Later ampersands stay in the text.
 */
package oracle.help.java.util;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Creates labels and buttons from texts that mark their mnemonic with an ampersand, as in "&amp;Open".
 * The mark itself is not shown.
 */
public final class MnemonicUtils
{
  public static JLabel createLabel(String text, Component labelFor)
  {
    int index = text.indexOf('&');
    JLabel label = new JLabel(_removeMark(text, index));
    if (index != -1)
    {
      // Needs a character after the ampersand: a text ending in one makes charAt throw.
      label.setDisplayedMnemonic(text.charAt(index + 1));
      label.setDisplayedMnemonicIndex(index);
    }
    label.setLabelFor(labelFor);
    return label;
  }

  public static JButton createButton(String text)
  {
    int index = text.indexOf('&');
    JButton button = new JButton(_removeMark(text, index));
    if (index != -1)
    {
      button.setMnemonic(text.charAt(index + 1));
      button.setDisplayedMnemonicIndex(index);
    }
    return button;
  }

  private static String _removeMark(String text, int index)
  {
    return index == -1 ? text : text.substring(0, index) + text.substring(index + 1);
  }
}
