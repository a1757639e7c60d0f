/*
 * An AWTEvent whose id, kept by AWTEvent and read with getID, tells the kind. Its topic may be
 * null, as the tests expect when a selection is cleared.
 */
package oracle.help.navigator;

import java.awt.AWTEvent;

import oracle.help.common.Topic;

/**
 * An event of a navigator about one of its topics: 2000 when a topic is selected, 2001 when one is
 * opened.
 */
public class NavigatorEvent extends AWTEvent
{
  private final Topic _topic;

  public NavigatorEvent(Object source, int id, Topic topic)
  {
    this(source, id, topic, 0);
  }

  /** The detail qualifies the id; nothing reads it, so it is not kept. */
  public NavigatorEvent(Object source, int id, Topic topic, int detail)
  {
    super(source, id);
    _topic = topic;
  }

  public Topic getTopic()
  {
    return _topic;
  }
}
