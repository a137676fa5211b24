package config;

/**
 * Takes tokens from the end of a string: "tel,msg,FAX1,init" gives "init", "FAX1" and "msg", and
 * "tel" is then the remainder.
 */
public class StringReverseTokenizer {
  String remainder;
  String delimiters;

  public StringReverseTokenizer(String s, String delimiters) {
    this.remainder = s;
    this.delimiters = delimiters;
  }

  /**
   * The text after the last delimiter, which leaves the remainder; the whole remainder when it
   * holds no delimiter.
   */
  public String getNextToken() {
    int i = remainder.length() - 1;
    while (i >= 0 && delimiters.indexOf(remainder.charAt(i)) < 0)
      i--;
    String token = remainder.substring(i + 1);
    remainder = i < 0 ? null : remainder.substring(0, i);
    return token;
  }

  public boolean isEnd() {
    return remainder == null || remainder.length() == 0;
  }

  public String getRemainder() {
    return remainder;
  }
}
