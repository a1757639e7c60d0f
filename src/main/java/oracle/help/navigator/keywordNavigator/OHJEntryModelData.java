/*
 * Rows are indexes into the shown item's topics, so sorting reorders only _rows and never the
 * item, and every cell lookup maps its row through _rows first. Both setListItem and itemClicked
 * go through _setRows, which reports all old rows removed and then all new rows inserted.
 */
package oracle.help.navigator.keywordNavigator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import oracle.bali.ewt.header.ItemInputHandler;
import oracle.bali.ewt.model.SortableTwoDModel;
import oracle.help.common.Topic;

/**
 * The topic table's model: a row for each topic of a keyword, with the topic's title in column 0
 * and its source, the label of its view, in column 1. A click on a column's header sorts the rows by
 * that column.
 */
public class OHJEntryModelData extends SortableTwoDModel implements ItemInputHandler
{
  private KeywordListItem _item;
  // the item's topic index for each row, in the order of the rows
  private List<Integer> _rows = new ArrayList<>();

  /** Puts the item's topics in the rows, or no rows for null. */
  public void setListItem(KeywordListItem item)
  {
    List<Integer> rows = new ArrayList<>();
    for (int i = 0; item != null && i < item.getTopicCount(); i++)
    {
      rows.add(i);
    }
    _setRows(item, rows);
  }

  /** The rows are in the order that they have now. */
  public Topic getTopic(int row)
  {
    // After pages' topics are sorted by title, row 0 maps to topic 1, Adding pages.
    return _item.getTopic(_rows.get(row));
  }

  public int getRowCount()
  {
    return _rows.size();
  }

  public int getColumnCount()
  {
    return 2;
  }

  public Object getData(int column, int row)
  {
    return _getCell(column, _rows.get(row));
  }

  public void itemClicked(int column)
  {
    List<Integer> rows = new ArrayList<>(_rows);
    // List.sort is stable, so rows with equal cells keep their present order; column 1 compares
    // view labels, putting a.xml's topic before b.xml's.
    rows.sort(Comparator.comparing(topic -> _getCell(column, topic), String.CASE_INSENSITIVE_ORDER));
    _setRows(_item, rows);
  }

  private String _getCell(int column, int topic)
  {
    return column == 0 ? _item.getTopic(topic).getTitle() : _item.getView(topic).getLabel();
  }

  private void _setRows(KeywordListItem item, List<Integer> rows)
  {
    int oldCount = _rows.size();
    _rows = new ArrayList<>();
    // _rows is emptied before the removal event, so a listener reading the model then sees no
    // rows, as the event says; _item changes only after it.
    fireRowsChanged(false, 0, oldCount);
    _item = item;
    _rows = rows;
    fireRowsChanged(true, 0, rows.size());
  }
}
