/*
 * Checks the parts the pages build on: how IniFile clears sections, removes keys and keeps section
 * order on Flush, how StringReverseTokenizer takes tokens from the end, and which inputs the field
 * checks accept or refuse, with the message each refusal shows.
 */
package config;

import static config.Support.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import org.junit.Test;

/**
 * The rules the pages rest on: the ini file, the reverse tokenizer and the field checks.
 */
public class RulesTest {
  @Test
  public void iniFileClearsSectionsRemovesKeysAndKeepsTheRest() throws Exception {
    // "; notes" comes before any header, so it is dropped, and "k2 = v2" is trimmed on both sides
    // of the '='.
    String path = ini("; notes\n[A]\nk1=v1\nk2 = v2\n[B]\nx=1\ny=2\nz=3\n");
    IniFile ini = new IniFile(path);
    assertEquals("v2", ini.GetPrivateProfileString("A", "k2", null));
    assertEquals("none", ini.GetPrivateProfileString("C", "k", "none"));
    ini.WritePrivateProfileString("A", null, null);
    ini.WritePrivateProfileString("B", "x", null);
    ini.WritePrivateProfileString("B", "y", "two");
    ini.WritePrivateProfileString("C", "k", "new");
    ini.WritePrivateProfileString("A", "k3", "v3");
    ini.Flush();
    // A keeps first place although it was cleared and refilled, since the LinkedHashMap keeps its
    // entry; the new C goes last, each section ends with a blank line, and line separators are
    // normalized.
    assertEquals("[A]\nk3=v3\n\n[B]\ny=two\nz=3\n\n[C]\nk=new\n\n",
                 Files.readString(Path.of(path)).replace(System.lineSeparator(), "\n"));
  }

  @Test
  public void reverseTokenizerTakesTokensFromTheEnd() {
    StringReverseTokenizer st = new StringReverseTokenizer("tel,msg,FAX1,&F1X0M0", ",");
    assertEquals("&F1X0M0", st.getNextToken());
    assertEquals("FAX1", st.getNextToken());
    assertEquals("msg", st.getNextToken());
    assertFalse(st.isEnd());
    // The remainder is "tel" before the last call; that call finds no delimiter, returns all of it
    // and sets the remainder to null, so isEnd is then true.
    assertEquals("tel", st.getRemainder());
    assertEquals("tel", st.getNextToken());
    assertTrue(st.isEnd());
  }

  /** The message the check showed, or null when it passed. */
  static String refused(BooleanSupplier check) throws Exception {
    // A one-element array lets the lambda pass the check's result out.
    boolean[] ok = {false};
    String message = dialog(() -> ok[0] = check.getAsBoolean());
    // A message must appear exactly when the check returns false.
    assertEquals(message == null, ok[0]);
    return message;
  }

  @Test
  public void fieldChecks() throws Exception {
    DataCollectionPage p = new DataCollectionPage();
    // "5551234" passes as digits without a dot, and dotted numbers pass only as four parts of at
    // most 255 each.
    for (String good : new String[] {"mail-1.example.com", "localhost", "5551234", "1.2.3.4", "255.0.0.255"})
      assertNull(good, refused(() -> p.checkInetNameText(good, p, "host")));
    for (String bad : new String[] {"", "a..b", ".a", "host_1", "1.2.3", "1.2.3.256", "1.2.3.4.5"})
      assertEquals(bad, "host", refused(() -> p.checkInetNameText(bad, p, "host")));

    assertNull(refused(() -> p.checkEMailText("me@mail.example", p, "mail")));
    // indexOf finds the first '@', so "me@a@b" checks "a@b" as the host; "@mail.example" fails
    // because '@' must come after at least one character.
    for (String bad : new String[] {"me", "@mail.example", "me@", "me@a@b", "me@bad host"})
      assertEquals(bad, "mail", refused(() -> p.checkEMailText(bad, p, "mail")));

    assertNull(refused(() -> p.checkPostiveIntegerText("7", p, "number")));
    // "" and "x" throw NumberFormatException, which is caught and counted as a failure.
    for (String bad : new String[] {"0", "-1", "x", ""})
      assertEquals(bad, "number", refused(() -> p.checkPostiveIntegerText(bad, p, "number")));
    assertEquals("empty", refused(() -> p.checkNotEmptyText("", p, "empty")));
  }
}
