/*
 * Immutable and compared by identity: equals isn't overridden and KeywordListItem matches views
 * with ==, so removing a view needs the very instance that was added.
 */
package oracle.help.common;

import java.net.URL;

/**
 * One help view: the class name of the navigator that shows it, its label, shown as the source of
 * its topics, and the URL of its data.
 */
public class View
{
  private final String _type;
  private final String _label;
  private final URL _url;

  public View(String type, String label, URL url)
  {
    _type = type;
    _label = label;
    _url = url;
  }

  public String getType()
  {
    return _type;
  }

  public String getLabel()
  {
    return _label;
  }

  public URL getURL()
  {
    return _url;
  }
}
