/*
 * Links the topic table to its data: populateModel records the chosen keyword item and hands it to
 * OHJEntryModelData, which rebuilds its rows, and getTopicForRow reads back through that data, so
 * it follows the rows' current sort order.
 */
package oracle.help.common.navigator.keywordNavigator;

import oracle.help.common.Topic;
import oracle.help.navigator.keywordNavigator.KeywordListItem;
import oracle.help.navigator.keywordNavigator.OHJEntryModelData;

/**
 * The topics of the keyword that is shown.
 */
public class EntryModel
{
  private final OHJEntryModelData _data;
  private KeywordListItem _listItem;

  public EntryModel(OHJEntryModelData data)
  {
    _data = data;
  }

  public void populateModel(KeywordListItem listItem)
  {
    _listItem = listItem;
    _data.setListItem(listItem);
  }

  public KeywordListItem getListItem()
  {
    return _listItem;
  }

  public Topic getTopicForRow(int row)
  {
    return _data.getTopic(row);
  }

  public OHJEntryModelData getEntryModelData()
  {
    return _data;
  }
}
