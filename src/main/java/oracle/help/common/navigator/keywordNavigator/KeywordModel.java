/*
 * Parses keyword index XML into one sorted map of items and republishes it after every change. The
 * constructor reads all initial views, and addView and removeView change the map. Each then calls
 * _update, which copies the values into _items, the list the index lookups search, and hands that
 * same list to the keyword list's data.
 */
package oracle.help.common.navigator.keywordNavigator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.navigator.keywordNavigator.KeywordListItem;
import oracle.help.navigator.keywordNavigator.OHJKeywordModelData;

/**
 * The keywords of the views' index files, one item per text, sorted without regard to case. A file
 * holds <code>index/keyword[@text]/topic[@title, @href]</code>, each href relative to the file.
 */
public class KeywordModel
{
  private final OHJKeywordModelData _data;
  /**
   * Texts equal but for case fall back to natural order, so "pages" and "Pages" stay two items,
   * uppercase first; Editing, pages and Printing sort in that order.
   */
  private final Map<String, KeywordListItem> _keywords =
    new TreeMap<>(String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder()));
  private List<KeywordListItem> _items;

  public KeywordModel(OHJKeywordModelData data, View[] initialViews)
  {
    _data = data;
    for (View view : initialViews)
    {
      _readIndex(view);
    }
    _update();
  }

  public void addView(View view)
  {
    _readIndex(view);
    _update();
  }

  /** Takes the view's topics away, and the keywords left with none. */
  public void removeView(View view)
  {
    // Each item first loses the view's topics and is dropped only if none remain, so pages, shared
    // by a.xml and b.xml, survives removing b.xml while Editing goes.
    _keywords.values().removeIf(item ->
    {
      item.removeView(view);
      return item.getTopicCount() == 0;
    });
    _update();
  }

  public OHJKeywordModelData getKeywordModelData()
  {
    return _data;
  }

  /**
   * Returns the index of the first item that begins with the text, without regard to case, or -1.
   */
  public int findClosestListItem(String text)
  {
    for (int i = 0; i < _items.size(); i++)
    {
      // Compares only the first text.length() characters, in sorted order: "PA" skips Editing and
      // returns 1 for pages. An empty text matches item 0, and a text longer than an item never
      // matches it.
      if (_items.get(i).getText().regionMatches(true, 0, text, 0, text.length()))
      {
        return i;
      }
    }
    return -1;
  }

  /** The items and their texts are null out of range. */
  public KeywordListItem getKeywordListItemForIndex(int index)
  {
    return index >= 0 && index < _items.size() ? _items.get(index) : null;
  }

  public String getSortingLabelForIndex(int index)
  {
    KeywordListItem item = getKeywordListItemForIndex(index);
    return item == null ? null : item.getText();
  }

  private void _readIndex(View view)
  {
    URL url = view.getURL();
    try
    {
      NodeList keywords = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(url.toString()).getElementsByTagName("keyword");
      for (int i = 0; i < keywords.getLength(); i++)
      {
        Element keyword = (Element)keywords.item(i);
        NodeList topics = keyword.getElementsByTagName("topic");
        for (int j = 0; j < topics.getLength(); j++)
        {
          Element topic = (Element)topics.item(j);
          // A text that repeats, in the same file or in another view's, adds to one shared item;
          // the href resolves against the index file's URL, so t2.html sits beside a.xml.
          _keywords.computeIfAbsent(keyword.getAttribute("text"), KeywordListItem::new).addTopic(
            new Topic(topic.getAttribute("title"), new URL(url, topic.getAttribute("href"))), view);
        }
      }
    }
    catch (Exception e)
    {
      // Parse, I/O and URL failures all end here, reported with the index URL.
      throw new IllegalArgumentException("Cannot read the keyword index " + url, e);
    }
  }

  private void _update()
  {
    _items = new ArrayList<>(_keywords.values());
    _data.setItems(_items);
  }
}
