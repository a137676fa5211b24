/*
 * Checks that Save on the NPC page is refused with its message and writes nothing until the port
 * is valid, and that it then writes only that page's section and not the Secondary Agent one.
 */
package config;

import static config.Support.*;
import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;

public class MainFrameTest {
  @Test
  public void savesOnlyThePageShownOnceItPassesItsChecks() throws Exception {
    String path = ini(null);
    MainFrame f = new MainFrame(path);
    assertEquals(11, f.pnPages.getComponentCount());
    PanelNPCSetting npc = (PanelNPCSetting) f.pages[1];
    npc.tfTCPPortNo.setText("abc");

    // The port "abc" fails the check before IniFile.Flush runs, so the file from ini(null) is
    // never created.
    assertEquals("Invalid TCP Port Number!", save(f, 1));
    assertTrue(npc.isVisible());
    assertFalse(f.pages[0].isVisible());
    assertFalse(new File(path).exists());

    npc.tfTCPPortNo.setText("4321");
    assertNull(save(f, 1));
    assertEquals("4321", value(path, "NPC", "AGENT_PORT"));
    assertNull(value(path, "SECONDARY", "PORT"));
  }
}
