package install;

public class Platform {
  /**
   * The name of the operating system this runs on, such as "Linux" or "Windows NT".
   */
  public static String getLocalOsName() {
    return System.getProperty("os.name");
  }
}
