/*
 * Shows items beside a column of toggle buttons in one scroll pane. Two parallel list models hold
 * the items and the button states; each add, remove, replace and clear method updates both at the
 * same index, so row i of one always pairs with row i of the other. Item selection and button
 * state are independent of each other.
 */
package velvivik;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class ToggleButtonedList extends JPanel
{
  Icon icon;
  Icon selectedIcon;
  DefaultListModel buttonListModel;
  DefaultListModel listModel;
  JList listCheckBox;
  JList listDescription;
  /**
   * The lists receive these sizes only in the constructor; the setters below just store new values
   * and do not resize lists that already exist.
   */
  int fixedCellHeight = 20; int fixedCellWidth = 20;

  public ToggleButtonedList()
  {
    try {
      // This changes the look and feel for the whole application, not just this panel; if it
      // fails, the message is printed and the current look and feel is kept.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      System.out.println("Unable to find System Look and Feel");
    }

    this.buttonListModel = new DefaultListModel();
    this.listModel = new DefaultListModel();
    this.listCheckBox = new JList(this.buttonListModel);
    this.listDescription = new JList(this.listModel);
    this.listDescription.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // A double click on a row toggles its selection.
    this.listDescription.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent me) {
        // Single clicks are left to JList's own selection handling; only double clicks reach the
        // toggle below.
        if (me.getClickCount() != 2) {
          return;
        }
        // locationToIndex returns the nearest row, so a click below the last row maps to that row;
        // it returns -1 only when the list is empty.
        int selectedIndex = listDescription.locationToIndex(me.getPoint());
        if (selectedIndex < 0) {
          return;
        }
        // Double-clicking a row that is already selected clears the whole selection, not just that
        // row; otherwise the selection becomes that row alone.
        if (listDescription.isSelectedIndex(selectedIndex)) {
          listDescription.getSelectionModel().clearSelection();
        } else {
          listDescription.setSelectedIndex(selectedIndex);
        }
      }
    });
    // A single renderer instance paints every row, so it must reset all of its state on each call.
    this.listCheckBox.setCellRenderer(new CheckBoxRenderer(this));
    this.listCheckBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // A click on a toggle button flips its state.
    this.listCheckBox.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent me) {
        int selectedIndex = listCheckBox.locationToIndex(me.getPoint());
        if (selectedIndex < 0) {
          return;
        }
        // The state is changed in place on the model item, which fires no model event, so the
        // explicit repaint is what redraws the button.
        ToggleButonItem item = (ToggleButonItem)listCheckBox.getModel().getElementAt(selectedIndex);
        item.setSelected(!item.isSelected());
        listCheckBox.repaint();
      }
    });
    JScrollPane scrollPane = new JScrollPane();
    // Placed in the row header, the button column scrolls vertically with the items, and the
    // shared fixed cell height keeps each button level with its item.
    scrollPane.setRowHeaderView(this.listCheckBox);
    scrollPane.setViewportView(this.listDescription);
    this.listDescription.setFixedCellHeight(this.fixedCellHeight);
    this.listCheckBox.setFixedCellHeight(this.fixedCellHeight);
    this.listCheckBox.setFixedCellWidth(this.fixedCellWidth);
    add(scrollPane);
    setVisible(true);
    try
    {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Holds one row's toggle state, false by default; it carries no item data.
   */
  class ToggleButonItem
  {
    private boolean selected;

    public ToggleButonItem() {
      this.selected = false;
    }

    public ToggleButonItem(boolean iconSelected) {
      this.selected = iconSelected;
    }

    public boolean isSelected() {
      return this.selected;
    }

    public void setSelected(boolean value) {
      this.selected = value;
    }
  }

  /**
   * Because this class is static, it reaches the owning list's icons through the reference passed
   * in; its colours are read from UIManager once, at construction.
   */
  static class CheckBoxRenderer extends JToggleButton implements ListCellRenderer
  {
    public CheckBoxRenderer(ToggleButtonedList outer)
    {
      this.outer = outer;
      setBackground(UIManager.getColor("List.textBackground"));
      setForeground(UIManager.getColor("List.textForeground"));
    }
    private final ToggleButtonedList outer;

    public Component getListCellRendererComponent(JList listBox, Object obj, int currentindex, boolean isSelected, boolean hasFocus) {
      // The isSelected and hasFocus arguments are ignored: the drawn state comes only from the
      // row's item, and with no border and no fill, only the icon is visible.
      setSelected(((ToggleButonItem)obj).isSelected());
      setIcon(this.outer.icon);
      setSelectedIcon(this.outer.selectedIcon);
      setBorderPainted(false);
      setContentAreaFilled(false);
      return this;
    }
  }

  private void jbInit()
    throws Exception
  {
  }

  public void add(int index, Object obj, boolean iconSelected) {
    // The item is inserted into listModel first; DefaultListModel.add throws for an index below 0
    // or above the size, so a bad index leaves both models unchanged.
    this.listModel.add(index, obj);
    this.buttonListModel.add(index, new ToggleButonItem(iconSelected));
  }

  public void add(int index, Object obj) {
    add(index, obj, false);
  }

  public void addElement(Object obj, boolean iconSelected) {
    this.listModel.addElement(obj);
    this.buttonListModel.addElement(new ToggleButonItem(iconSelected));
  }

  public void addElement(Object obj) {
    addElement(obj, false);
  }

  public void clear() {
    this.listModel.clear();
    this.buttonListModel.clear();
  }

  /**
   * Both of these accessors return the item, never its toggle state.
   */
  public Object elementAt(int index) {
    return this.listModel.elementAt(index);
  }

  public Object getElementAt(int index) {
    return this.listModel.elementAt(index);
  }

  public boolean isIconSelectedAt(int index) {
    ToggleButonItem item = (ToggleButonItem)this.buttonListModel.getElementAt(index);
    return item.isSelected();
  }

  public void setIconSelectedAt(int index, boolean selected) {
    // A new state object replaces the old one instead of being mutated, so set fires a change
    // event and the button column repaints.
    this.buttonListModel.set(index, new ToggleButonItem(selected));
  }

  public void setIconSelectedAt(int index) {
    setIconSelectedAt(index, true);
  }

  public int getItemCount() {
    return this.listModel.getSize();
  }

  public void remove(int index) {
    // The guard only skips the empty case; on a non-empty list an out-of-range index still throws.
    // This method overrides Container.remove(int), so it removes a list row, not a child
    // component.
    if (getItemCount() > 0) {
      this.listModel.remove(index);
      this.buttonListModel.remove(index);
    }
  }

  public void removeElementAt(int index)
  {
    remove(index);
  }

  public void removeAll()
  {
    // This overrides Container.removeAll, so the scroll pane stays in the panel and only the two
    // models are emptied, the same result as clear().
    this.listModel.removeAllElements();
    this.buttonListModel.removeAllElements();
  }

  public void removeAllElements() {
    removeAll();
  }

  public void replaceItem(int index, Object newObj, boolean iconSelected)
  {
    this.listModel.set(index, newObj);
    setIconSelectedAt(index, iconSelected);
  }

  /**
   * This form always resets the row's toggle to off.
   */
  public void replaceItem(int index, Object newObj) {
    replaceItem(index, newObj, false);
  }

  public int getSelectedIndex() {
    // Selection is read only from the item list; -1 means no row is selected.
    return this.listDescription.getSelectedIndex();
  }

  public int[] getSelectedIndices() {
    return this.listDescription.getSelectedIndices();
  }

  public void setSelectedIndex(int index) {
    this.listDescription.setSelectedIndex(index);
  }

  public void setSelectedIndicies(int[] indicies) {
    this.listDescription.setSelectedIndices(indicies);
  }

  public void setIcon(Icon i) {
    // The renderer reads icons at paint time, but nothing here triggers a repaint, so the change
    // appears on the next repaint.
    this.icon = i;
  }

  public Icon getIcon() {
    return this.icon;
  }

  public void setSelectedIcon(Icon i) {
    this.selectedIcon = i;
  }

  public Icon getSelectedIcon() {
    return this.selectedIcon;
  }

  public int getFixedCellHeight() {
    return this.fixedCellHeight;
  }

  public void setFixedCellHeight(int height) {
    this.fixedCellHeight = height;
  }

  public int getFixedCellWidth() {
    return this.fixedCellWidth;
  }

  public void setFixedCellWidth(int width) {
    this.fixedCellWidth = width;
  }
}
