package config;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.util.Arrays;
import java.util.Vector;

/**
 * A table of rows under a line of column heads, in which the user selects a row. Each row has a
 * key made of its prefix and its 1-based position, so the keys stay without gaps after a removal.
 */
public class SimpleGrid extends Panel {
  Vector<String[]> rows;
  Label lbHead = new Label();
  List lsRows = new List();

  public SimpleGrid(String[] head, int initialCapacity, int capacityIncrement) {
    rows = new Vector<>(initialCapacity, capacityIncrement);
    setLayout(new BorderLayout());
    lbHead.setFont(new Font("Monospaced", Font.BOLD, 12));
    lbHead.setText(formatRow(head, 0));
    lsRows.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(lbHead, BorderLayout.NORTH);
    add(lsRows, BorderLayout.CENTER);
  }

  /** The cells from index first on, each in a column 20 characters wide. */
  static String formatRow(String[] cells, int first) {
    StringBuilder line = new StringBuilder();
    for (int i = first; i < cells.length; i++)
      line.append(String.format("%-20s", cells[i]));
    return line.toString();
  }

  /**
   * Stores a copy of the cells, so callers may reuse the array.
   */
  public void addRow(String keyPrefix, String[] cells) {
    String[] row = new String[cells.length + 1];
    row[0] = keyPrefix;
    System.arraycopy(cells, 0, row, 1, cells.length);
    rows.addElement(row);
    lsRows.add(formatRow(row, 1));
  }

  public int getCount() {
    return rows.size();
  }

  /**
   * The row's key, then its cells; null past the last row.
   */
  public String[] getRow(int i) {
    if (i < 0 || i >= rows.size())
      return null;
    String[] row = rows.elementAt(i).clone();
    row[0] += Integer.toString(i + 1);
    return row;
  }

  /**
   * The selected row's cells without the key, or null when no row is selected.
   */
  public String[] getSelectedData() {
    int i = lsRows.getSelectedIndex();
    if (i < 0)
      return null;
    String[] row = rows.elementAt(i);
    return Arrays.copyOfRange(row, 1, row.length);
  }

  public void removeSelectedData() {
    int i = lsRows.getSelectedIndex();
    if (i >= 0) {
      rows.removeElementAt(i);
      lsRows.remove(i);
    }
  }
}
