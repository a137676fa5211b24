package config;

import install.Context;
import install.Platform;

import java.awt.Choice;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Base of every settings page. All pages edit the one ini file, and share the modems that its
 * MODEM section lists as MODEM1, MODEM2, ... each "port,baud".
 */
public class DataCollectionPage extends Panel {
  static IniFile iniFile;
  /** How many fax addresses use each modem, by "port,baud". */
  static Map<String, Integer> modemUsage = new HashMap<>();

  public DataCollectionPage() {
  }

  public DataCollectionPage(IniFile ini) {
    iniFile = ini;
  }

  /**
   * Writes the ini file to disk; pages write their section first, then call this.
   */
  public void saveData() {
    try {
      iniFile.Flush();
    }
    catch (IOException e) {
      showErrorMessageDialog(this, e.getMessage());
    }
  }

  public boolean isDataInputOk() {
    return true;
  }

  public static GridBagConstraints newGridBagConstraints(int gridx, int gridy, int gridwidth,
      int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets,
      int ipadx, int ipady) {
    return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor,
                                  fill, insets, ipadx, ipady);
  }

  /**
   * Null for an empty string, so that writing it removes the key.
   */
  public static String convertZeroLengthString(String s) {
    return s != null && s.length() == 0 ? null : s;
  }

  boolean check(boolean ok, Component c, String message) {
    if (!ok)
      showErrorMessageDialog(c, message);
    return ok;
  }

  public boolean checkNotEmptyText(String text, Component c, String message) {
    return check(text != null && text.length() != 0, c, message);
  }

  public boolean checkPostiveIntegerText(String text, Component c, String message) {
    boolean ok;
    try {
      ok = Integer.parseInt(text) > 0;
    }
    catch (NumberFormatException e) {
      ok = false;
    }
    return check(ok, c, message);
  }

  /**
   * Letters, digits, '-' and '.' without an empty label; a name of digits with dots must be four
   * numbers from 0 to 255, and one of digits alone (a phone number) passes. It is not looked up.
   */
  static boolean isInetName(String name) {
    if (name == null || !name.matches("[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*"))
      return false;
    if (!name.matches("[0-9.]+") || !name.contains("."))
      return true;
    String[] numbers = name.split("\\.");
    for (String n : numbers)
      if (n.length() > 3 || Integer.parseInt(n) > 255)
        return false;
    return numbers.length == 4;
  }

  public boolean checkInetNameText(String text, Component c, String message) {
    return check(isInetName(text), c, message);
  }

  /**
   * local@host, the host as checkInetNameText takes it.
   */
  public boolean checkEMailText(String text, Component c, String message) {
    int at = text == null ? -1 : text.indexOf('@');
    return check(at > 0 && isInetName(text.substring(at + 1)), c, message);
  }

  /**
   * Shows the message in a modal dialog on the page's frame, then gives c the focus.
   */
  public void showErrorMessageDialog(Component c, String message) {
    new MessageDialog(Context.getFrame(this), "Error", message).setVisible(true);
    c.requestFocus();
  }

  public void checkEnterAndMoveFocusTo(KeyEvent e, Component next) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      next.requestFocus();
  }

  /**
   * This host's address, or null when it cannot be found.
   */
  public String getLocalHostIp() {
    try {
      return InetAddress.getLocalHost().getHostAddress();
    }
    catch (UnknownHostException e) {
      return null;
    }
  }

  /** The modems in the order of their keys, each {port, baud}. */
  static Vector<String[]> getModems() {
    Vector<String[]> modems = new Vector<>();
    String modem;
    while ((modem = iniFile.GetPrivateProfileString("MODEM", "MODEM" + (modems.size() + 1), null)) != null)
      modems.addElement(modem.split(",", 2));
    return modems;
  }

  /**
   * The first modem when prev is null, else the one after prev; null after the last.
   */
  public static String[] getModem(String[] prev) {
    Vector<String[]> modems = getModems();
    int i = 0;
    if (prev != null)
      while (i < modems.size() && !Arrays.equals(modems.elementAt(i++), prev));
    return i < modems.size() ? modems.elementAt(i) : null;
  }

  public static void addModem(String[] modem) {
    iniFile.WritePrivateProfileString("MODEM", "MODEM" + (getModems().size() + 1),
                                      modem[0] + "," + modem[1]);
  }

  /**
   * Returns 1 and keeps the modem while a fax address uses it; else removes it and returns 0.
   */
  public static int removeModem(String[] modem) {
    if (modemUsage.containsKey(modem[0] + "," + modem[1]))
      return 1;
    Vector<String[]> modems = getModems();
    modems.removeIf(m -> Arrays.equals(m, modem));
    iniFile.WritePrivateProfileString("MODEM", null, null);
    for (int i = 0; i < modems.size(); i++)
      addModem(modems.elementAt(i));
    return 0;
  }

  public static void IncModemUsage(String[] modem) {
    modemUsage.merge(modem[0] + "," + modem[1], 1, Integer::sum);
  }

  public static void DecModemUsage(String[] modem) {
    modemUsage.computeIfPresent(modem[0] + "," + modem[1], (m, n) -> n > 1 ? n - 1 : null);
  }

  /**
   * One item "MODEMn:port-baud" a modem, or "<No Modem>"; the selected item stays selected.
   */
  public static void initModemChoice(Choice c) {
    String selected = c.getSelectedItem();
    Vector<String[]> modems = getModems();
    c.removeAll();
    for (int i = 0; i < modems.size(); i++)
      c.add("MODEM" + (i + 1) + ":" + modems.elementAt(i)[0] + "-" + modems.elementAt(i)[1]);
    if (modems.isEmpty())
      c.add("<No Modem>");
    if (selected != null)
      c.select(selected);
  }

  /**
   * The serial ports that no modem uses.
   */
  public static void initPortNameChoice(Choice c) {
    boolean windows = Platform.getLocalOsName().toUpperCase().startsWith("WINDOW");
    Set<String> used = new HashSet<>();
    for (String[] modem : getModems())
      used.add(modem[0]);
    c.removeAll();
    for (int i = 0; i < 4; i++) {
      String port = windows ? "COM" + (i + 1) : "/dev/ttyS" + i;
      if (!used.contains(port))
        c.add(port);
    }
  }

  /**
   * The baud rates from 2400 to 115200; selectDefault selects 9600.
   */
  public static void initBaudrateChoice(Choice c, boolean selectDefault) {
    c.removeAll();
    for (String rate : new String[] {"2400", "4800", "9600", "19200", "38400", "57600", "115200"})
      c.add(rate);
    if (selectDefault)
      c.select("9600");
  }
}
