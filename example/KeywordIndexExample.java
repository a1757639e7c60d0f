/*
 * Builds a keyword navigator over the index files named as arguments, prints each event it fires,
 * and shows it in a window that is built on the Swing event thread.
 */
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.navigator.keywordNavigator.KeywordNavigator;

/**
 * Shows the keyword index of the index files named on the command line, and prints each navigator
 * event: its id, then the topic's title and URL, or "none".
 */
public class KeywordIndexExample
{
  public static void main(String[] args) throws Exception
  {
    KeywordNavigator navigator = new KeywordNavigator();
    for (String arg : args)
    {
      File file = new File(arg);
      // The type is the navigator's own class name, and the bare file name becomes the label that
      // names this file's topics as their source.
      navigator.addView(new View(KeywordNavigator.class.getName(), file.getName(),
                                 file.toURI().toURL()));
    }
    navigator.addNavigatorListener(event ->
    {
      Topic topic = event.getTopic();
      System.out.println(event.getID() + " "
                         + (topic == null ? "none" : topic.getTitle() + " " + topic.getURL()));
    });
    SwingUtilities.invokeLater(() ->
    {
      JFrame frame = new JFrame(navigator.getDefaultLabel());
      // Closing the window exits the JVM; main itself returns as soon as the window is queued.
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.add(navigator);
      frame.pack();
      frame.setVisible(true);
    });
  }
}
