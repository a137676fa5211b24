package config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ini file of [SECTION] headers and KEY=value lines, held in memory in the order read. Changes
 * reach the disk only through Flush.
 */
public class IniFile {
  String fileName;
  Map<String, Map<String, String>> sections = new LinkedHashMap<>();

  /**
   * Loads the file if it exists; lines that are neither a header nor KEY=value are dropped.
   */
  public IniFile(String fileName) {
    this.fileName = fileName;
    if (!new File(fileName).exists())
      return;
    try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
      Map<String, String> section = null;
      String line;
      while ((line = in.readLine()) != null) {
        line = line.trim();
        int eq = line.indexOf('=');
        if (line.startsWith("[") && line.endsWith("]"))
          section = sections.computeIfAbsent(line.substring(1, line.length() - 1).trim(),
                                             s -> new LinkedHashMap<>());
        else if (section != null && eq > 0)
          section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
      }
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  public String GetPrivateProfileString(String section, String key, String defaultValue) {
    Map<String, String> keys = sections.get(section);
    String value = keys == null ? null : keys.get(key);
    return value == null ? defaultValue : value;
  }

  /**
   * A null key clears the whole section and a null value removes the key; otherwise the key is
   * set. The section keeps its place in the file.
   */
  public void WritePrivateProfileString(String section, String key, String value) {
    Map<String, String> keys = sections.computeIfAbsent(section, s -> new LinkedHashMap<>());
    if (key == null)
      keys.clear();
    else if (value == null)
      keys.remove(key);
    else
      keys.put(key, value);
  }

  /**
   * Writes every section back to the file.
   */
  public void Flush() throws IOException {
    try (PrintWriter out = new PrintWriter(new FileWriter(fileName))) {
      for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
        out.println("[" + section.getKey() + "]");
        for (Map.Entry<String, String> key : section.getValue().entrySet())
          out.println(key.getKey() + "=" + key.getValue());
        out.println();
      }
      if (out.checkError())
        throw new IOException("Cannot write " + fileName);
    }
  }
}
