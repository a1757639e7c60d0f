/*
 * A keyword index panel with a text field, a keyword list, and a table of topic entries for the
 * chosen keyword, plus an Open button. Typing selects the closest keyword in the list and refills
 * the entry table. Picking a keyword writes its sorting label back into the field. Two counters
 * stop each side's listener from re-running the other while a sync is in progress. Selecting a
 * table row enables Open and fires a selection event, and Open, a double click or Enter fires an
 * activation event for that topic. Models and widgets are created in doInitializationNow, and most
 * methods read the fields it sets.
 */
package oracle.help.navigator.keywordNavigator;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.GeneralGridSelectionManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.GeneralHeaderSelectionManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.bali.ewt.model.OneDListModel;
import oracle.bali.ewt.model.TwoDModelAdapter;
import oracle.bali.ewt.model.TwoDModelEvent;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.table.TableEvent;
import oracle.bali.ewt.table.TableResizeListener;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.navigator.keywordNavigator.EntryModel;
import oracle.help.common.navigator.keywordNavigator.KeywordModel;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.util.MnemonicUtils;
import oracle.help.navigator.LazyNavigator;
import oracle.help.navigator.NavigatorEvent;

/**
 * The navigator is itself the listener for the field's document, the keyword list's selection and
 * the Open button.
 */
public class KeywordNavigator extends LazyNavigator
  implements ListSelectionListener,
             DocumentListener,
             ActionListener
{
  //
  // UI components
  //
  private static int BORDER_SIZE = 8;
  /**
   * Half the border, so 4 pixels; used as the vertical gap between the instruction label and the
   * text field.
   */
  private static int SPACE_SIZE = BORDER_SIZE/2;
  private JTextField _typeField;
  private JList _keywordList;
  private JList _entryList;
  private JButton _openButton;
  /**
   * Remembers the caller's choice while _openButton is still null; doInitializationNow applies it
   * when it creates the button.
   */
  private boolean _openButtonShown = true;
  private SpreadTable _entryTable;
  /**
   * Tracks the selected table row and its topic. It is null until the entry table is built, so
   * getCurrentSelection returns null before then.
   */
  private EntryTableSelectionListener _selectionListener;
  //
  // data models
  //
  private KeywordModel _dataModel;
  private EntryModel _entryModel;
  /**
   * Kept as a field because it is both the table's data source and the column header's item input
   * handler.
   */
  private OHJEntryModelData _entryModelData;

  /**
   * Nonzero while text-to-list syncing runs, so valueChanged ignores the list selection changes
   * that this syncing itself causes; _syncingTextWithList does the same for the document events
   * caused by setText.
   */
  private int _syncingListWithText;
  private int _syncingTextWithList;

  //
  // won't need to localize these values because they never show up in the UI
  //
  private static String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic";
  private static String MENU_RESOURCE_BUNDLE = "oracle.help.resource.MenuLabels";
  /**
   * Only views whose type equals this string are shown; the check is in _isKeywordView.
   */
  private static String TYPE_KEYWORD_NAVIGATOR =
  "oracle.help.navigator.keywordNavigator.KeywordNavigator";
  private static String DEFAULT_LABEL_ID = "navigator.keywordNavigator.default_label";
  private static String LABEL_INSTRUCTION =
    "navigator.keywordNavigator.instruct";
  private static String LABEL_SELECT =
    "navigator.keywordNavigator.select";

  private static String BUTTON_OPEN =
    "navigator.keywordNavigator.open";
  /**
   * The list sizes its cells from this text instead of measuring every keyword.
   */
  private static String PROTOTYPE_CELL =
    "This is a long index item";

  /**
   *  Creates a new navigator.
   */
  public KeywordNavigator()
  {
    super();
  }

  /**
   * Returns the topic of the selected table row. It returns null before initialization or when no
   * row is selected.
   */
  public Topic getCurrentSelection()
  {
    if (_selectionListener != null)
    {
      return _selectionListener.getSelectedTopic();
    }
    return null;
  }

  /**
   * getString throws MissingResourceException if the key is absent from the bundle for the current
   * static locale.
   */
  public String getDefaultLabel()
  {
    return
      ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale())
      .getString(DEFAULT_LABEL_ID);
  }

  public void showOpenButton(boolean buttonShown)
  {
    // Until doInitializationNow creates _openButton, the choice is kept for it.
    _openButtonShown = buttonShown;
    if (_openButton != null)
    {
      _openButton.setVisible(buttonShown);
    }
  }

  /*
    implements DocumentListener methods
  */

  /**
   *  Implements the insertUpdate method in DocumentListener.
   *  Listens on text changes in the Text Field.
   */
  public void insertUpdate(DocumentEvent e)
  {
    // Skipped while valueChanged is writing the field, otherwise setText would run a fresh
    // closest-match search against the list.
    if (_syncingTextWithList == 0)
    {
      _syncListWithTextField();
    }
  }

  /**
   *  Listens on text changes in the Text Field.
   *  Implements the removeUpdate method in DocumentListener.
   */
  public void removeUpdate(DocumentEvent e)
  {
    if (_syncingTextWithList == 0)
    {
      _syncListWithTextField();
    }
  }

  /**
   *  Implements the changedUpdate method in DocumentListener.
   *  Listens on text changes in the Text Field.
   */
  public void changedUpdate(DocumentEvent e)
  {
    if (_syncingTextWithList == 0)
    {
      _syncListWithTextField();
    }
  }

  /**
   * Selects the item in the list with the closest match to the text that
   * the user has typed, and updates the entry table to match it.
   */
  private void _syncListWithTextField()
  {
    // Raised before setSelectedIndex, so the list selection event this causes is ignored by
    // valueChanged; lowered at the end.
    _syncingListWithText++;

    String typedText = _typeField.getText();

    // An empty keyword model has nothing to match, so the list and table are left as they are.
    if (typedText != null &&
        _dataModel.getKeywordModelData().getItemCount() > 0)
    {
      int index = _dataModel.findClosestListItem(typedText);

      // -1 means the typed text matched no item in the index model.
      if (index != -1)
      {
        _keywordList.ensureIndexIsVisible(index);
        _keywordList.setSelectedIndex(index);
        // The table is refreshed here because valueChanged is suppressed for this selection
        // change.
        _updateEntryTable(_dataModel.getKeywordListItemForIndex(index));
      }
    }

    _syncingListWithText--;
  }

  /*
    implements ListSelectionListener methods
  */

  /**
   * Implements the valueChanged method in ListSelectionListener.
   * Listens on selection changes in the Index List and updates the
   * text field and the entry table to match the selected item.
   */
  public void valueChanged(ListSelectionEvent event)
  {
    // Runs only for selections made by the user, not for ones made by _syncListWithTextField.
    if (_syncingListWithText == 0)
    {
      _syncingTextWithList++;

      int index = _keywordList.getSelectedIndex();
      // The counter above makes the document events from this setText skip the closest-match
      // search.
      _typeField.setText(_dataModel.getSortingLabelForIndex(index));
      _updateEntryTable(_dataModel.getKeywordListItemForIndex(index));

      _syncingTextWithList--;
    }
  }

   /**
    * Fires the topic activation event to the parent.
    */
  public void actionPerformed(ActionEvent e)
  {
    // Only events whose source is _openButton are handled; the table's input handler builds such
    // events so that a double click or Enter takes this same path.
    if (e != null && e.getSource() == _openButton)
    {
      Topic curItem = _selectionListener.getSelectedTopic();
      // No selected row means no topic, so nothing is fired.
      if (curItem != null)
      {
        _fireTopicActivated(curItem);
      }
    }
  }

   /**
    * Adds the view to the data model. Views of other types are ignored.
    */
  protected void addViewNow(View view)
  {
    if (_isKeywordView(view))
    {
      _dataModel.addView(view);
    }
  }

   /**
    * Removes the view from the data model and clears the entry table.
    * Views of other types are ignored.
    * @param view View that should no longer be shown.
    */
  protected void removeViewNow(View view)
  {
    if (_isKeywordView(view))
    {
      _dataModel.removeView(view);
      // Passing null lets _updateEntryTable repopulate the model unless it is already empty.
      _updateEntryTable(null);
    }
  }

  /**
   * Builds the data models and the UI components of the panel.
   */
  protected void doInitializationNow()
  {
    // 1. data model initializations
    // Initial views of other types are ignored too.
    View[] views = Arrays.stream(getInitialViewsArray())
      .filter(KeywordNavigator::_isKeywordView)
      .toArray(View[]::new);
    // Initial views are passed in already filtered. The entry models must exist before the UI,
    // because the list and table read from them.
    _dataModel = new KeywordModel(new OHJKeywordModelData(), views);
    _entryModelData = new OHJEntryModelData();
    _entryModel = new EntryModel(_entryModelData);
    // Lets row removals clear a selection that points at a row that no longer exists.
    _entryModelData.addModelListener(new EntryTableDataListener(this));

    // 2. create UI components
    ResourceBundle ohjLabels =
      ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale());

    setLayout(new BorderLayout(0, BORDER_SIZE));
    setBorder(new EmptyBorder(BORDER_SIZE, BORDER_SIZE,
                              BORDER_SIZE, BORDER_SIZE));

    _typeField = new JTextField();
    _typeField.getDocument().addDocumentListener(this);
    Container instructionPanel = new JPanel();

    instructionPanel.setLayout(new GridLayout(2, 1, 0, SPACE_SIZE));
    instructionPanel.add(MnemonicUtils.createLabel(ohjLabels.getString(LABEL_INSTRUCTION),
                                                   _typeField));
    instructionPanel.add(_typeField);
    add(instructionPanel, BorderLayout.NORTH);

    _keywordList = new JList(new OneDListModel(_dataModel.getKeywordModelData()));
    _keywordList.setPrototypeCellValue(PROTOTYPE_CELL);
    _keywordList.addListSelectionListener(this);
    add(new JScrollPane(_keywordList), BorderLayout.CENTER);

    Container entryPanel = new JPanel();
    // Must run before the label below is made, because it assigns _entryTable, which is the
    // label's mnemonic target.
    JComponent entryTable = _createEntryTableComponent(ohjLabels);

    entryPanel.setLayout(new BorderLayout(0, BORDER_SIZE));
    entryPanel.add(MnemonicUtils.createLabel(ohjLabels.getString(LABEL_SELECT), _entryTable),
                                             BorderLayout.NORTH);
    entryPanel.add(entryTable, BorderLayout.CENTER);

    Container buttonPanel = new JPanel();
    buttonPanel.setLayout(new BorderLayout());
    _openButton = MnemonicUtils.createButton(ohjLabels.getString(BUTTON_OPEN));
    _openButton.addActionListener(this);
    // Starts disabled; EntryTableSelectionListener enables it once a selected row has a topic.
    _openButton.setEnabled(false);
    _openButton.setVisible(_openButtonShown);
    buttonPanel.add(_openButton, BorderLayout.EAST);
    entryPanel.add(buttonPanel, BorderLayout.SOUTH);

    add(entryPanel, BorderLayout.SOUTH);

    // 3. more data model initializations
    _syncingListWithText = 0;
    _syncingTextWithList = 0;
    validate();
  }

  /**
   * Whether the view is of the type that this navigator shows.
   */
  private static boolean _isKeywordView(View view)
  {
    // Null views are rejected before getType is called.
    return view != null && view.getType().equals(TYPE_KEYWORD_NAVIGATOR);
  }

  private void _updateEntryTable(KeywordListItem listItem)
  {
    // don't update the table if we are already at the listItem
    if (_entryModel.getListItem() != listItem)
    {
      _entryModel.populateModel(listItem);
    }
  }

  private JComponent _createEntryTableComponent(ResourceBundle ohjLabels)
  {
    String[] headerData =
    {
      ohjLabels.getString("navigator.keywordNavigator.topictitle"),
      ohjLabels.getString("navigator.keywordNavigator.source")
    };
    ArrayOneDModel headerModel = new ArrayOneDModel(headerData);
    // Rows come from the entry model data, and the two column titles come from the header model.
    _entryTable = new SpreadTable(_entryModel.getEntryModelData(), headerModel, null);

    _entryTable.setHorizontalSeparatorsVisible(false);
    _entryTable.setVerticalSeparatorsVisible(false);
    _entryTable.setScrollByRow(true);

    // header setup
    Header colHead = _entryTable.getColumnHeader();
    colHead.setCanMoveItems(false);
    // The header cannot select columns; clicks on header items go to _entryModelData instead.
    colHead.setHeaderSelectionManager(GeneralHeaderSelectionManager.getNullHeaderSelectionManager());
    colHead.setItemInputHandler(_entryModelData);

    // grid setup
    Grid tableGrid = _entryTable.getGrid();
    // Single-row selection matches EntryTableSelectionListener, which reads getSingleRow.
    tableGrid.setGridSelectionManager(GeneralGridSelectionManager.createSingleRowSelectionManager());
    tableGrid.setPreferredRowsOnScreen(3);

    // painters
    TextPainter textpainter = new TextPainter();
    tableGrid.setColumnPainter(0, textpainter);
    textpainter = new TextPainter();
    tableGrid.setColumnPainter(1, textpainter);

    // mouse click handler - specially handle double-clicking of an entry.
    tableGrid.setDefaultInputHandler(new EntryTableInputHandler(this));

    // One object handles both the table's column resizes and the scroll pane's component resizes.
    TableResizer tableListener = new TableResizer(this);
    _entryTable.addResizeListener(tableListener);

    // These are starting widths only; resizing the scroll pane replaces them with a 70/30 split.
    _entryTable.setColumnWidth(0, 250);
    _entryTable.setColumnWidth(1, 100);

    _selectionListener = new EntryTableSelectionListener();
    _entryTable.addPropertyChangeListener(_selectionListener);

    JScrollPane scrollPane = new JScrollPane(_entryTable,
                                             JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                             JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    // When the scroll pane is resized, the column widths get resized.
    scrollPane.addComponentListener(tableListener);

    return scrollPane;
  }

  private void _fireTopicActivated(Topic topic)
  {
    // Sends event id 2001 for the topic, with an extra argument of 1; actionPerformed is the only
    // caller.
    fireNavigatorEvent(new NavigatorEvent(this,
                                          2001,
                                          topic, 1));
  }

  private void _fireTopicSelected(Topic topic)
  {
    // Sends event id 2000. The topic is null when a selection is cleared.
    fireNavigatorEvent(new NavigatorEvent(this,
                                          2000,
                                          topic));
  }


  /**
   * Turns a double click or Enter on a table cell into an Open action. The click count check is
   * greater than 1, so a triple click fires again.
   */
  private static class EntryTableInputHandler extends CellInputHandler
  {
    private final KeywordNavigator owner;

    public EntryTableInputHandler(KeywordNavigator owner)
    {
      this.owner = owner;
    }

    public void mouseClicked(MouseEvent evt, Grid grid, int row, int col)
    {
      if (evt.getClickCount() > 1)
      {
        // The source must be _openButton to pass the check in actionPerformed; the button's
        // enabled or visible state is not consulted.
        ActionEvent openEvent = new ActionEvent(owner._openButton, ActionEvent.ACTION_PERFORMED, "");
        owner.actionPerformed(openEvent);
      }

      // Default cell handling still runs after the open action, so row selection still happens.
      super.mouseClicked(evt, grid, row, col);
    }

    public void keyPressed(KeyEvent event, Grid grid, int row, int col)
    {
      if (event != null)
      {
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
        {
          ActionEvent openEvent = new ActionEvent(owner._openButton, ActionEvent.ACTION_PERFORMED, "");
          owner.actionPerformed(openEvent);
          // consume the keypress.
          event.consume();
        }

        // Still called after Enter, even though the event was consumed above.
        super.keyPressed(event, grid, row, col);
      }
    }
  }

  /**
   * Clears the selection when the selected row falls inside a removed range. For example, removing
   * start 2 with count 3 drops rows 2 to 4, so a selected row 4 is cleared and row 5 is kept.
   */
  private static class EntryTableDataListener extends TwoDModelAdapter
  {
    private final KeywordNavigator owner;

    private EntryTableDataListener(KeywordNavigator owner)
    {
      this.owner = owner;
    }

    public void rowsRemoved(TwoDModelEvent event)
    {
      if (event != null)
      {
        int row = owner._selectionListener.getSelectedRowIndex();
        int rowStart = event.getRowStartIndex();
        int rowCount = event.getRowCount();

        if (rowStart <= row && (rowStart + rowCount) > row )
        {
          owner._selectionListener.clearSelection();
        }
      }
    }
  }

  /**
   * An inner class because it reads the navigator's _entryTable, _entryModel and _openButton.
   */
  private class EntryTableSelectionListener implements PropertyChangeListener
  {
    private Topic _selectedTopic = null;
    // row index of the selected row
    private int _selectedRow = -1;

    public EntryTableSelectionListener()
    {
    }

    public void propertyChange(PropertyChangeEvent event)
    {
      if (event != null)
      {
        String prop = event.getPropertyName();

        // Only the table's "selection" property is handled; other property changes are ignored.
        if (prop == "selection")
        {
          TwoDSelection select = _entryTable.getSelection();

          if (select != null)
          {
            // getSingleRow supplies the row index, or -1 when no single row is selected; a null
            // selection is treated as -1.
            _selectedRow = select.getSingleRow();
          }
          else
          {
            _selectedRow = -1;
          }

          if (_selectedRow != -1)
          {
            _selectedTopic = _entryModel.getTopicForRow(_selectedRow);
          }
          else
          {
            _selectedTopic = null;
          }
          // The Open button and the selection event always follow the current topic, so listeners
          // also hear a deselection as a null topic.
          if (_selectedTopic != null)
          {
            _openButton.setEnabled(true);
            _fireTopicSelected(_selectedTopic);
          }
          else
          {
            _openButton.setEnabled(false);
            _fireTopicSelected(null);
          }
        }
      }
    }

    public Topic getSelectedTopic()
    {
      return _selectedTopic;
    }

    public int getSelectedRowIndex()
    {
      return _selectedRow;
    }

    public void clearSelection()
    {
      // Acts only when a topic is held, so repeated clears do not fire repeated null events.
      if (_selectedTopic != null)
      {
        _openButton.setEnabled(false);
        _selectedTopic = null;
        _selectedRow = -1;
        _fireTopicSelected(null);
      }
    }
  }

  /**
   * Keeps the two entry table columns filling the available width.
   */
  private static class TableResizer extends ComponentAdapter implements TableResizeListener
  {
    private final KeywordNavigator owner;

    public TableResizer(KeywordNavigator owner)
    {
      this.owner = owner;
    }

    public void componentResized(ComponentEvent cevent)
    {
      // when the panel resizes.
      // This measures the table's parent, while columnResized measures the table itself.
      Dimension parentSize = owner._entryTable.getParent().getSize();
      // A 400-pixel parent gives 280 and 120. The casts truncate, so 401 also gives 280 and 120,
      // leaving one pixel unused.
      int topicWidth = (int)(0.7 * parentSize.width);
      int sourceWidth = (int)(0.3 * parentSize.width);

      owner._entryTable.setColumnWidth(0, topicWidth);
      owner._entryTable.setColumnWidth(1, sourceWidth);
    }

    public void columnResizing(TableEvent event)
    {
    }

    public void columnResized(TableEvent event)
    {
      if (event != null)
      {
        Dimension tableSize = owner._entryTable.getSize();
        // get the width of the left column.
        int leftWidth = owner._entryTable.getColumnWidth(0);
        // The right column takes whatever the left leaves; for a 350-wide table with the left
        // column dragged to 200, the right becomes 150.
        int rightWidth = tableSize.width - leftWidth;
        owner._entryTable.setColumnWidth(1, rightWidth);
      }
    }

    public void rowResizing(TableEvent event)
    {
    }

    public void rowResized(TableEvent event)
    {
    }
  }
}
