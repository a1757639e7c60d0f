/*
 * _topics and _views are parallel: entry i is a topic and the view it came from, so every change
 * must touch both at the same index. Order is insertion order, and a topic added twice is kept
 * twice.
 */
package oracle.help.navigator.keywordNavigator;

import java.util.ArrayList;
import java.util.List;

import oracle.help.common.Topic;
import oracle.help.common.View;

/**
 * One keyword of the index: its text, and its topics with the view that each one comes from.
 */
public class KeywordListItem
{
  private final String _text;
  private final List<Topic> _topics = new ArrayList<>();
  private final List<View> _views = new ArrayList<>();

  public KeywordListItem(String text)
  {
    _text = text;
  }

  public String getText()
  {
    return _text;
  }

  public int getTopicCount()
  {
    return _topics.size();
  }

  public Topic getTopic(int index)
  {
    return _topics.get(index);
  }

  public View getView(int index)
  {
    return _views.get(index);
  }

  public void addTopic(Topic topic, View view)
  {
    _topics.add(topic);
    _views.add(view);
  }

  public void removeView(View view)
  {
    // Walks backwards so that removing an entry never shifts one not yet checked; views match by
    // identity.
    for (int i = _views.size() - 1; i >= 0; i--)
    {
      if (_views.get(i) == view)
      {
        _views.remove(i);
        _topics.remove(i);
      }
    }
  }
}
