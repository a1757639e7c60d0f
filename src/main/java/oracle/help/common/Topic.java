/*
 * Immutable title and page URL of one topic; KeywordModel builds one for each topic element, and
 * navigator events carry it.
 */
package oracle.help.common;

import java.net.URL;

/**
 * A help topic: its title and the URL of its page.
 */
public class Topic
{
  private final String _title;
  private final URL _url;

  public Topic(String title, URL url)
  {
    _title = title;
    _url = url;
  }

  public String getTitle()
  {
    return _title;
  }

  public URL getURL()
  {
    return _url;
  }
}
