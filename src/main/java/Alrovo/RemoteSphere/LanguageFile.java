/*
 * Loads user-interface strings from a properties file chosen by name and looks them up by key,
 * giving an empty string for any missing key.
 */
package Alrovo.RemoteSphere;

import java.io.File;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LanguageFile
{
  private static Hashtable  strings = new Hashtable();

  public static void load(String s)
  {
    Matcher m = null;

    String dir = Settings.getSetting(Settings.LANGUAGE_FOLDER);
    String filename = s + ".properties";

    File f;
    if (dir.equals(Settings.NULL))
      f = new File(filename);
    else
      f = new File(dir, filename);
    String[] text = FileMethods.getLines(f);
    if (text != null)
      for (int i = 0; i < text.length; i++)
      {
        // Splits at the first '=' and needs a non-empty value: "ButtonOkay=OK" stores OK under
        // ButtonOkay, "Key=" is skipped, and a repeated key keeps its last value.
        m = Pattern.compile("^(.*?)=(.+)$").matcher(text[i]);
        if (m.matches())
        {
          strings.put(m.group(1), m.group(2));
        }
      }
  }

  public static String getString(String s)
  {
    String str = (String) strings.get(s);
    return (str != null ? str : "");
  }
}
