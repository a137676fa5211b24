/*
 * Builds a MainFrame on a prepared ini file for each page in turn, changes its fields the way the
 * user would, and checks the messages, the ini values that Save writes and what a fresh MainFrame
 * loads back. The fax and modem tests also check that a modem stays while a fax address uses it.
 */
package config;

import static config.Support.*;
import static org.junit.Assert.*;

import java.awt.Choice;
import org.junit.Before;
import org.junit.Test;

/**
 * Each page on the program's own frame: what it loads, what it refuses, and what Save writes.
 */
public class PagesTest {
  @Before
  public void noModemInUse() {
    // modemUsage is static and shared by every page of every frame in the JVM, so counts left by
    // an earlier test would otherwise block modem removal here.
    DataCollectionPage.modemUsage.clear();
  }

  @Test
  public void secondaryAgentKeepsItsRaidRows() throws Exception {
    String path = ini("[SECONDARY]\nPORT=100\nIPADDR=agent.example\nEVENT_POLL_TIME=5\n"
                      + "RAID1=COM1,19200\nRAID2=COM2=9600\n");
    MainFrame f = new MainFrame(path);
    PanelBaseSetting page = (PanelBaseSetting) f.pages[0];
    assertEquals("agent.example", page.tfHostName.getText());
    // IniFile splits only at the first '=', so RAID2 holds "COM2=9600"; the page is expected to
    // split that into port and baud, and getRow gives the key from prefix plus position 2.
    assertArrayEquals(new String[] {"RAID2", "COM2", "9600"}, page.gConnections.getRow(1));

    // Zero is refused because checkPostiveIntegerText needs a value above 0.
    page.tfTCPPortNo.setText("0");
    assertEquals("Invalid TCP Port Number!", save(f, 0));
    page.tfTCPPortNo.setText("200");
    paint(page);
    assertNull(save(f, 0));
    assertEquals("200", value(path, "SECONDARY", "PORT"));
    assertEquals("5", value(path, "SECONDARY", "EVENT_POLL_TIME"));
    assertEquals("COM1,19200", value(path, "SECONDARY", "RAID1"));
    // The '=' form loaded for RAID2 is written back with a comma, like RAID1.
    assertEquals("COM2,9600", value(path, "SECONDARY", "RAID2"));
  }

  @Test
  public void npcLoadsAndSavesTheAgent() throws Exception {
    String path = ini("[NPC]\nAGENT_PORT=1234\nAGENT_ADDR=agent.example\n");
    MainFrame f = new MainFrame(path);
    PanelNPCSetting page = (PanelNPCSetting) f.pages[1];
    assertEquals("1234", page.tfTCPPortNo.getText());
    page.tfHostName.setText("npc.example");
    paint(page);
    assertNull(save(f, 1));
    assertEquals("1234", value(path, "NPC", "AGENT_PORT"));
    assertEquals("npc.example", value(path, "NPC", "AGENT_ADDR"));
  }

  @Test
  public void emailAddsRemovesAndSavesAddresses() throws Exception {
    String path = ini("[EMAIL]\nADDR1=a@x.org,Subject,Text\n");
    MainFrame f = new MainFrame(path);
    PanelNotifierEMail page = (PanelNotifierEMail) f.pages[2];
    page.tfReceiver.setText("bad");
    // No '@' at all, so checkEMailText refuses it and the address is not added.
    assertEquals("Invalid receiver's e-mail!", dialog(() -> page.bnAdd_actionPerformed(null)));
    page.tfReceiver.setText("b@y.org");
    page.bnAdd_actionPerformed(null);
    page.gAddresses.lsRows.select(0);
    page.bnRemove_actionPerformed(null);
    page.tfSMTPServer.setText("smtp.example");
    page.tfSender.setText("me@example.com");
    page.checkbox1.setState(true);
    page.dseverity.select("2");

    assertNull(save(f, 2));
    assertEquals("smtp.example", value(path, "EMAIL", "SMTPSERVER"));
    assertEquals("me@example.com", value(path, "EMAIL", "SENDER_MAIL_BOX"));
    assertEquals("1", value(path, "EMAIL", "ENABLED"));
    assertEquals("2", value(path, "EMAIL", "SEVERITY"));
    assertEquals("b@y.org,RAID Event,119", value(path, "EMAIL", "ADDR1"));
    assertNull(value(path, "EMAIL", "ADDR2"));
  }

  @Test
  public void emailReceiversFollowTheEnabledBoxAndComeBack() throws Exception {
    String path = ini("");
    MainFrame f = new MainFrame(path);
    PanelNotifierNEMail page = (PanelNotifierNEMail) f.pages[3];
    // With ENABLED absent from an empty file the box starts off and the add button is disabled.
    assertFalse(page.bnAdd.isEnabled());
    page.checkbox1.setState(true);
    page.checkbox1_itemStateChanged(null);
    assertTrue(page.bnAdd.isEnabled());
    page.tfReceiver.setText("r@x.org");
    page.bnAdd_actionPerformed(null);
    page.tfReceiver.setText("s@x.org");
    page.severity.select("3");
    page.bnAdd_actionPerformed(null);
    page.gAddresses.lsRows.select(0);
    page.bnRemove_actionPerformed(null);
    page.tfSMTPServer.setText("smtp.example");
    page.tfSender.setText("me@example.com");
    page.tfSubject.setText("Disk alarm");
    assertNull(save(f, 3));

    // A second MainFrame rereads the flushed file, so this checks the round trip rather than the
    // page's memory.
    PanelNotifierNEMail again = (PanelNotifierNEMail) new MainFrame(path).pages[3];
    assertEquals("smtp.example", again.tfSMTPServer.getText());
    assertEquals("me@example.com", again.tfSender.getText());
    assertEquals("Disk alarm", again.tfSubject.getText());
    assertTrue(again.bnAdd.isEnabled());
    assertEquals(1, again.gAddresses.getCount());
    assertArrayEquals(new String[] {"RECEIVER1", "s@x.org", "3"}, again.gAddresses.getRow(0));
    again.checkbox1.setState(false);
    again.checkbox1_itemStateChanged(null);
    assertFalse(again.tfReceiver.isEnabled());
  }

  @Test
  public void eventLogSeverityFollowsTheEnabledBox() throws Exception {
    String path = ini("[EVENT_LOG]\nENABLED=1\nSEVERITY=3\n");
    MainFrame f = new MainFrame(path);
    PanelNotifierEventLog page = (PanelNotifierEventLog) f.pages[4];
    assertTrue(page.checkbox1.getState());
    assertTrue(page.choice1.isEnabled());
    assertEquals("3", page.choice1.getSelectedItem());
    page.checkbox1.setState(false);
    page.checkbox1_itemStateChanged(null);
    assertFalse(page.choice1.isEnabled());
    paint(page);
    assertNull(save(f, 4));
    // Clearing the box writes ENABLED=0 but keeps the stored severity of 3.
    assertEquals("0", value(path, "EVENT_LOG", "ENABLED"));
    assertEquals("3", value(path, "EVENT_LOG", "SEVERITY"));
  }

  @Test
  public void faxAddressNamesItsModemAndComesBack() throws Exception {
    String path = ini("[MODEM]\nMODEM1=/dev/ttyS1,19200\n[FAX]\nWINDOWPROFILENAME=ops\n");
    MainFrame f = new MainFrame(path);
    PanelNotifierFax page = (PanelNotifierFax) f.pages[5];
    assertEquals("ops", page.tfProfileName.getText());
    // initModemChoice lists each modem as "MODEMn:port-baud" and the first one starts selected.
    assertEquals("MODEM1:/dev/ttyS1-19200", page.chModems.getSelectedItem());
    page.tfTelephone.setText("5551234");
    page.bnAdd_actionPerformed(null);
    assertNull(save(f, 5));
    // The address holds telephone, message, a FAXn key and the init string; the page is expected
    // to fill in the default message and init string.
    assertEquals("5551234,Raid Fail,FAX1,&F1X0M0", value(path, "FAX", "ADDR1"));
    // FAX1 maps the address to the port and baud of the chosen modem.
    assertEquals("/dev/ttyS1,19200", value(path, "FAX", "FAX1"));

    // The add above counted a use of the modem; clearing the map stands for a new program start,
    // where loading the saved address must count it again.
    DataCollectionPage.modemUsage.clear();
    MainFrame restarted = new MainFrame(path);
    PanelNotifierFax again = (PanelNotifierFax) restarted.pages[5];
    assertArrayEquals(new String[] {"ADDR1", "5551234", "Raid Fail", "/dev/ttyS1-19200", "&F1X0M0"},
                      again.gAddresses.getRow(0));
    PanelNotifierModem modems = (PanelNotifierModem) restarted.pages[6];
    modems.gModems.lsRows.select(0);
    // The reloaded address counts as a use, so removeModem returns 1 and the page shows this
    // message.
    assertEquals("Modems in Used", dialog(() -> modems.bnRemove_actionPerformed(null)));

    PanelNotifierFax none = (PanelNotifierFax) new MainFrame(ini("")).pages[5];
    none.tfTelephone.setText("5551234");
    // With no MODEM section the choice holds only "<No Modem>", so the add is refused and the grid
    // stays empty.
    assertEquals("No  modem is selected!", dialog(() -> none.bnAdd_actionPerformed(null)));
    assertEquals(0, none.gAddresses.getCount());

    PanelNotifierFax skips = (PanelNotifierFax) new MainFrame(ini(
        "[FAX]\nFAX1=/dev/ttyS1,19200\nADDR1=1,m,FAX1,i\nADDR2=2,m,FAX1\nADDR3=3,m\n"
        + "ADDR4=4,m,FAX9,i\nADDR5=5,m,FAX1,i\n")).pages[5];
    // Only ADDR1 and ADDR5 have four fields and name a defined FAX key; ADDR2, ADDR3 and ADDR4 are
    // skipped without ending the load, so ADDR5 becomes row 1.
    assertEquals(2, skips.gAddresses.getCount());
    assertEquals("5", skips.gAddresses.getRow(1)[1]);
    // With no WINDOWPROFILENAME key the profile name falls back to the page's default.
    assertEquals("Administrator", skips.tfProfileName.getText());
  }

  /**
   * Choice has no lookup by item text, so the items are scanned one by one.
   */
  static boolean offers(Choice c, String item) {
    for (int i = 0; i < c.getItemCount(); i++)
      if (c.getItem(i).equals(item))
        return true;
    return false;
  }

  @Test
  public void modemInUseByAFaxAddressStays() throws Exception {
    String path = ini("");
    MainFrame f = new MainFrame(path);
    PanelNotifierModem page = (PanelNotifierModem) f.pages[6];
    // In an empty file no modem uses a port, so initPortNameChoice offers all four; the
    // "/dev/ttyS" names are the ones it uses off Windows.
    page.chPortName.select("/dev/ttyS2");
    page.bnAdd_actionPerformed(null);
    // Once a modem uses the port, initPortNameChoice leaves it out.
    assertFalse(offers(page.chPortName, "/dev/ttyS2"));
    assertNull(save(f, 6));
    // initBaudrateChoice selected 9600 by default, and addModem stores "port,baud" as MODEM1.
    assertEquals("/dev/ttyS2,9600", value(path, "MODEM", "MODEM1"));

    MainFrame again = new MainFrame(path);
    PanelNotifierFax fax = (PanelNotifierFax) again.pages[5];
    fax.tfTelephone.setText("5551234");
    fax.bnAdd_actionPerformed(null);
    PanelNotifierModem modems = (PanelNotifierModem) again.pages[6];
    modems.gModems.lsRows.select(0);
    // The fax address raised the usage of "/dev/ttyS2,9600" to 1, so the modem stays in the grid.
    assertEquals("Modems in Used", dialog(() -> modems.bnRemove_actionPerformed(null)));
    assertEquals(1, modems.gModems.getCount());

    fax.gAddresses.lsRows.select(0);
    // Removing the fax address lowers that usage to zero, and DecModemUsage then deletes the key,
    // so removeModem no longer sees it in use.
    fax.bnRemove_actionPerformed(null);
    modems.gModems.lsRows.select(0);
    assertNull(dialog(() -> modems.bnRemove_actionPerformed(null)));
    assertEquals(0, modems.gModems.getCount());
    // With the modem gone its port is free again and is offered once more.
    assertTrue(offers(modems.chPortName, "/dev/ttyS2"));
    assertNull(save(again, 6));
    // removeModem cleared the MODEM section and added nothing back, so the saved file has no
    // MODEM1.
    assertNull(value(path, "MODEM", "MODEM1"));
  }

  @Test
  public void broadcastHostsComeBackWithTheirSeverity() throws Exception {
    String path = ini("[BROADCAST]\nENABLED=1\n");
    MainFrame f = new MainFrame(path);
    PanelNotifierNBroadCast page = (PanelNotifierNBroadCast) f.pages[7];
    // ENABLED=1 alone is enough for the severity choice to start enabled.
    assertTrue(page.ptfSeverity.isEnabled());
    page.tfTrapReceiver.setText("bad_host");
    // The underscore is outside the letters, digits, '-' and '.' that isInetName allows.
    assertEquals("Illegal Ip Address!", dialog(() -> page.bnAdd_actionPerformed(null)));
    page.tfTrapReceiver.setText("host-1.example");
    page.ptfSeverity.select("2");
    page.bnAdd_actionPerformed(null);
    assertNull(save(f, 7));
    // The receiver is stored as host, comma, space and severity, and the reload below splits it
    // back into two cells.
    assertEquals("host-1.example, 2", value(path, "BROADCAST", "RECEIVER1"));

    PanelNotifierNBroadCast again = (PanelNotifierNBroadCast) new MainFrame(path).pages[7];
    assertArrayEquals(new String[] {"RECEIVER1", "host-1.example", "2"}, again.gReceivers.getRow(0));
  }

  @Test
  public void pagerAndFaxVariantNeedAndKeepTheirDevice() throws Exception {
    // The pager page reads PAGER; the variant built with "fax" reads the FAX section.
    String path = ini("[PAGER]\nENABLED=1\nDEVICE=/dev/ttyS0\n[FAX]\nENABLED=1\n");
    MainFrame f = new MainFrame(path);
    PanelNotifierNPager pager = (PanelNotifierNPager) f.pages[8];
    assertEquals("/dev/ttyS0", pager.tfdevice.getText());
    pager.tfTrapReceiver.setText("555-1234");
    pager.ptfSeverity.select("2");
    pager.bnAdd_actionPerformed(null);
    assertNull(save(f, 8));
    // The pager page writes the number in quotes before the severity, and the DEVICE read at load
    // time is kept.
    assertEquals("\"555-1234\", 2", value(path, "PAGER", "RECEIVER1"));
    assertEquals("/dev/ttyS0", value(path, "PAGER", "DEVICE"));

    PanelNotifierNPager fax = (PanelNotifierNPager) f.pages[9];
    // The fax variant is enabled but has no device, so Save is refused and no FAX key such as
    // SEVERITY is written.
    assertEquals("You enabled the service but not enter the Device, please enter the device",
                 save(f, 9));
    assertNull(value(path, "FAX", "SEVERITY"));
    fax.tfdevice.setText("/dev/ttyS3");
    fax.tfTrapReceiver.setText("555-9876");
    fax.bnAdd_actionPerformed(null);
    assertNull(save(f, 9));
    // No severity was chosen for this receiver, so the page's default of 1 is stored.
    assertEquals("\"555-9876\", 1", value(path, "FAX", "RECEIVER1"));

    MainFrame again = new MainFrame(path);
    assertArrayEquals(new String[] {"RECEIVER1", "555-1234", "2"},
                      ((PanelNotifierNPager) again.pages[8]).gReceivers.getRow(0));
    // The device typed on the fax variant comes back from the FAX section of the reread file.
    assertEquals("/dev/ttyS3", ((PanelNotifierNPager) again.pages[9]).tfdevice.getText());
  }

  @Test
  public void snmpNeedsACommunity() throws Exception {
    String path = ini("[SNMP_TRAP]\nENABLED=1\nCOMMUNITY=private\nRECEIVER1=trap.example, 2\n");
    MainFrame f = new MainFrame(path);
    PanelNotifierSnmp page = (PanelNotifierSnmp) f.pages[10];
    assertEquals("private", page.tfcomm.getText());
    page.tfcomm.setText("");
    // An empty community is refused before anything is written.
    assertEquals("community must not be empty.", save(f, 10));
    page.tfcomm.setText("ops");
    assertNull(save(f, 10));
    assertEquals("ops", value(path, "SNMP_TRAP", "COMMUNITY"));
    // The receiver loaded from the file is written back unchanged.
    assertEquals("trap.example, 2", value(path, "SNMP_TRAP", "RECEIVER1"));
  }
}
