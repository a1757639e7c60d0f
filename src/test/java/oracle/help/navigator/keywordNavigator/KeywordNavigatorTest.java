/*
 * Each test writes three index files to a temporary folder and queues views a.xml and c.xml on a
 * navigator that is not yet shown. _show then, in one event-thread task, displays it, adds b.xml
 * and c.xml again, finds the inner components by walking the tree and runs the checks. Input is
 * dispatched straight to components, and events collect in firing order.
 */
package oracle.help.navigator.keywordNavigator;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.table.SpreadTable;
import oracle.help.common.View;
import oracle.help.common.navigator.keywordNavigator.KeywordModel;
import oracle.help.navigator.NavigatorEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the panel in a frame, as the example does.
 */
public class KeywordNavigatorTest
{
  /**
   * The Contents view uses another type, and its keyword Other is expected never to reach the
   * list.
   */
  private static final String TYPE = KeywordNavigator.class.getName();

  @Rule public TemporaryFolder _folder = new TemporaryFolder();

  private final List<NavigatorEvent> _events = new ArrayList<>();
  private final KeywordNavigator _navigator = new KeywordNavigator();
  private final JFrame _frame = new JFrame();
  private View _first;
  private View _second;
  private View _other;
  private JTextField _field;
  private JList _list;
  private SpreadTable _table;
  private JButton _open;

  @Before
  public void setUp() throws Exception
  {
    // a.xml holds Printing and pages, and b.xml holds pages and Editing, so pages has one topic
    // from each file; c.xml holds Other.
    _first = _view("a.xml", TYPE, "Printing", "Print a page", "pages", "Page setup");
    _second = _view("b.xml", TYPE, "pages", "Adding pages", "Editing", "Edit text");
    _other = _view("c.xml", "Contents", "Other", "Other");
    _navigator.addView(_first);
    _navigator.addView(_other);
    _navigator.addNavigatorListener(_events::add);
  }

  @After
  public void tearDown() throws Exception
  {
    SwingUtilities.invokeAndWait(_frame::dispose);
  }

  @Test
  public void testShowIndex() throws Exception
  {
    // Other, from the Contents view, is absent, and case is ignored in the order.
    _show(() -> assertEquals(List.of("Editing", "pages", "Printing"), _items()));
  }

  @Test
  public void testRemoveView() throws Exception
  {
    _show(() ->
    {
      _list.setSelectedIndex(1);
      _navigator.removeView(_second);
      // Editing came only from b.xml and disappears; the table is expected to stay empty until a
      // keyword is picked again.
      assertEquals(List.of("pages", "Printing"), _items());
      assertEquals(0, _table.getRowCount());
      // the shared keyword keeps the other view's topic
      _list.setSelectedIndex(0);
      assertEquals(List.of("Page setup", "a.xml"), _rows());
    });
  }

  @Test
  public void testTypeAhead() throws Exception
  {
    _show(() ->
    {
      // Setting the text selects the first keyword that starts with it, ignoring case, and shows
      // that keyword's first topic.
      _field.setText("PA");
      assertEquals(1, _list.getSelectedIndex());
      assertEquals("Page setup", _table.getValueAt(0, 0));
      // PAx matches no keyword; the list is expected to keep pages selected and the table its two
      // rows.
      _field.replaceSelection("x");
      assertEquals(1, _list.getSelectedIndex());
      assertEquals(2, _table.getRowCount());
    });
  }

  @Test
  public void testPickKeyword() throws Exception
  {
    _show(() ->
    {
      _list.setSelectedIndex(1);
      // Picking a keyword copies its text into the field; rows follow the order the topics were
      // read, a.xml before b.xml.
      assertEquals("pages", _field.getText());
      assertEquals(List.of("Page setup", "a.xml", "Adding pages", "b.xml"), _rows());
    });
  }

  @Test
  public void testSelectTopic() throws Exception
  {
    _show(() ->
    {
      _list.setSelectedIndex(1);
      // Row 1 is Adding pages; this selection gives the first event, while picking the keyword
      // gave none.
      _table.setRowSelectionInterval(1, 1);
      assertEquals(2000, _events.get(0).getID());
      assertEquals("Adding pages", _events.get(0).getTopic().getTitle());
      assertSame(_events.get(0).getTopic(), _navigator.getCurrentSelection());
      assertTrue(_open.isEnabled());
      // Index 2 is Printing; switching keyword is expected to report a cleared selection with a
      // null topic and to disable Open.
      _list.setSelectedIndex(2);
      assertEquals(2, _events.size());
      assertNull(_events.get(1).getTopic());
      assertFalse(_open.isEnabled());
    });
  }

  @Test
  public void testOpenTopic() throws Exception
  {
    _show(() ->
    {
      _list.setSelectedIndex(1);
      // With no topic selected, neither the Open button nor a double click (click count 2) may
      // fire anything.
      _open.doClick();
      _mouse(_table, MouseEvent.MOUSE_CLICKED, 5, 2);
      // Selecting row 0, Page setup, fires 2000; Open, the double click and Enter then each fire
      // 2001.
      _table.setRowSelectionInterval(0, 0);
      _open.doClick();
      _mouse(_table, MouseEvent.MOUSE_CLICKED, 5, 2);
      _table.dispatchEvent(new KeyEvent(_table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      // the selection, then three openings
      assertEquals(4, _events.size());
      for (NavigatorEvent event : _events.subList(1, 4))
      {
        assertEquals(2001, event.getID());
        assertSame(_navigator.getCurrentSelection(), event.getTopic());
      }
      // the topic's href is resolved against its index file
      assertEquals(_folder.getRoot().toURI() + "t2.html", _events.get(0).getTopic().getURL().toString());
    });
  }

  @Test
  public void testSortTopics() throws Exception
  {
    _show(() ->
    {
      _list.setSelectedIndex(1);
      // x 5 lies in column 0, Topic, so the rows sort by title.
      _mouse(_table.getColumnHeader(), MouseEvent.MOUSE_CLICKED, 5, 1);
      assertEquals(List.of("Adding pages", "b.xml", "Page setup", "a.xml"), _rows());
      _table.setRowSelectionInterval(0, 0);
      assertEquals("Adding pages", _navigator.getCurrentSelection().getTitle());
      // Just past column 0's width is column 1, Source, which puts a.xml's topic first again.
      _mouse(_table.getColumnHeader(), MouseEvent.MOUSE_CLICKED, _table.getColumnWidth(0) + 5, 1);
      assertEquals(List.of("Page setup", "a.xml", "Adding pages", "b.xml"), _rows());
    });
  }

  @Test
  public void testColumnWidths() throws Exception
  {
    _show(() ->
    {
      _frame.setSize(601, 500);
      _frame.validate();
    });
    // lets the resize events, then the layout, run first
    SwingUtilities.invokeAndWait(() -> { });
    SwingUtilities.invokeAndWait(() ->
    {
      int width = _table.getParent().getWidth();
      // Columns share the viewport width 70 to 30, each share truncated: a 500-pixel viewport
      // gives 350 and 150.
      assertEquals((int)(0.7 * width), _table.getColumnWidth(0));
      assertEquals((int)(0.3 * width), _table.getColumnWidth(1));
      // drags the divider 40 pixels to the left
      int x = _table.getColumnWidth(0) - 1;
      _mouse(_table.getColumnHeader(), MouseEvent.MOUSE_PRESSED, x, 1);
      _mouse(_table.getColumnHeader(), MouseEvent.MOUSE_DRAGGED, x - 40, 1);
      _mouse(_table.getColumnHeader(), MouseEvent.MOUSE_RELEASED, x - 40, 1);
      // x - 39 is the old width less 40, and column 1 gains those pixels, so both still fill the
      // table's width.
      assertEquals(x - 39, _table.getColumnWidth(0));
      assertEquals(_table.getWidth() - x + 39, _table.getColumnWidth(1));
    });
  }

  @Test
  public void testLabels() throws Exception
  {
    _show(() ->
    {
      List<String> shown = new ArrayList<>(List.of(_navigator.getDefaultLabel()));
      for (JLabel label : _find(JLabel.class))
      {
        // Appending the mnemonic to the text checks both at once, as in "Type a keyword:T".
        shown.add(label.getText() + (char)label.getDisplayedMnemonic());
      }
      shown.add(_open.getText() + (char)_open.getMnemonic());
      shown.add(_table.getColumnModel().getColumn(0).getHeaderValue() + ", "
                + _table.getColumnModel().getColumn(1).getHeaderValue());
      assertEquals(List.of("Index", "Type a keyword:T", "Select a topic:S", "OpenO", "Topic, Source"),
                   shown);
    });
  }

  @Test
  public void testShowOpenButton() throws Exception
  {
    // Set before display; the choice is expected to hold when the panel is built and to follow a
    // later call.
    _navigator.showOpenButton(false);
    _show(() ->
    {
      assertFalse(_open.isVisible());
      _navigator.showOpenButton(true);
      assertTrue(_open.isVisible());
    });
  }

  @Test
  public void testEmptyIndexAndOutOfRange() throws Exception
  {
    // With no views _items is empty: the search gives -1, and lookups at 0 and -1 give null.
    KeywordModel model = new KeywordModel(new OHJKeywordModelData(), new View[0]);
    assertEquals(-1, model.findClosestListItem("a"));
    assertNull(model.getKeywordListItemForIndex(0));
    assertNull(model.getSortingLabelForIndex(-1));
  }

  @Test
  public void testUnreadableIndex() throws Exception
  {
    // A bare < inside an attribute is not well-formed XML, so the constructor's parse fails, and
    // the message must name the file.
    View[] broken = { _view("broken.xml", TYPE, "<", "") };
    Exception e = assertThrows(IllegalArgumentException.class,
                               () -> new KeywordModel(new OHJKeywordModelData(), broken));
    assertTrue(e.getMessage().contains("broken.xml"));
  }

  /** Writes an index file of keywords, each with one topic: text, title, text, title... */
  private View _view(String name, String type, String... keywords) throws Exception
  {
    String index = "<index>";
    // Expects text, title pairs; an odd count makes keywords[i + 1] throw.
    for (int i = 0; i < keywords.length; i += 2)
    {
      // The href uses the pair's array index, so the first pair links t0.html and the second
      // t2.html; texts go in unescaped.
      index += "<keyword text='" + keywords[i] + "'><topic title='" + keywords[i + 1] + "' href='t" + i
               + ".html'/></keyword>";
    }
    File file = _folder.newFile(name);
    Files.writeString(file.toPath(), index + "</index>");
    return new View(type, name, file.toURI().toURL());
  }

  /** Shows the panel, adds the second view and the other one again, then takes the step. */
  private void _show(Runnable step) throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      _frame.add(_navigator);
      _frame.pack();
      _frame.setVisible(true);
      _navigator.addView(_second);
      _navigator.addView(_other);
      _field = _find(JTextField.class).get(0);
      _list = _find(JList.class).get(0);
      _table = _find(SpreadTable.class).get(0);
      _open = _find(JButton.class).stream().filter(b -> !b.getText().isEmpty()).findFirst().get();
      // The checks run in the same task as the setup, so no queued event runs between them.
      step.run();
    });
  }

  private static void _mouse(Component target, int id, int x, int clicks)
  {
    // Sent straight to the component, not through the event queue; y is always 5 and the event
    // carries no modifiers.
    target.dispatchEvent(new MouseEvent(target, id, 0, 0, x, 5, clicks, false));
  }

  private List<String> _items()
  {
    List<String> items = new ArrayList<>();
    for (int i = 0; i < _list.getModel().getSize(); i++)
    {
      items.add((String)_list.getModel().getElementAt(i));
    }
    return items;
  }

  private List<Object> _rows()
  {
    List<Object> cells = new ArrayList<>();
    for (int row = 0; row < _table.getRowCount(); row++)
    {
      cells.add(_table.getValueAt(row, 0));
      cells.add(_table.getValueAt(row, 1));
    }
    return cells;
  }

  private <T> List<T> _find(Class<T> type)
  {
    List<T> found = new ArrayList<>();
    // The list doubles as the queue: each visited component's children are appended, and size() is
    // reread on every pass, giving a breadth-first walk.
    List<Component> all = new ArrayList<>(List.of(_navigator));
    for (int i = 0; i < all.size(); i++)
    {
      if (type.isInstance(all.get(i)))
      {
        found.add(type.cast(all.get(i)));
      }
      all.addAll(List.of(((Container)all.get(i)).getComponents()));
    }
    return found;
  }
}
