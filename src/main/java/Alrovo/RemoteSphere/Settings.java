/*
 * Keeps the program's settings as string key/value pairs in one static, insertion-ordered map,
 * read from and written to RemoteSphere.ini in the working directory. load fills the map,
 * getSetting and setSetting read and change it, and save writes it back. A missing key reads as
 * NULL, the empty string, so callers can compare results without checking for null.
 */
package Alrovo.RemoteSphere;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Settings
{
   public static final String LOG_FOLDER                 = "Log Folder";
   
   public static final String LOGGING                    = "Logging";
   public static final String LOGGING_DISABLED           = "disabled";
   public static final String LOGGING_ENABLED            = "enabled";
   public static final String LOG_FILES_SWITCH           = "Log Files Switch";
   public static final String LOG_FILES_SWITCH_NEVER     = "never";
   public static final String LOG_FILES_SWITCH_DAILY     = "daily";
   
   public static final String LANGUAGE                   = "Language";
   public static final String LANGUAGE_FOLDER            = "Language Folder";
   
   public static final String NULL                       = "";
   
   /**
    * A LinkedHashMap keeps keys in the order they were first loaded or set, so save writes them
    * back in that order; putting an existing key again keeps its position.
    */
   private static LinkedHashMap settings=new LinkedHashMap();
   
   private static String newline=System.getProperty("line.separator");
   
   
   
   public static void load()
   {
      // If getLines returns null, nothing is loaded and every setting reads as NULL.
      String[] lines=FileMethods.getLines(new File("RemoteSphere.ini"));
      if (lines!=null)
         for (int i=0; i<lines.length; i++)
         {
            // The lazy key stops at the first "=" and the value must be non-empty; "Log Folder =
            // logs=old" gives key "Log Folder" and value "logs=old", while lines with no "=" or
            // nothing after it are skipped.
            Pattern pattern=Pattern.compile("^(.*?)=(.+)$");   // [ Key ] [=] [ Value ]
            Matcher matcher=pattern.matcher(lines[i]);
            if (matcher.matches())
            {
               // Both parts are trimmed; a key that appears again later overwrites the earlier
               // value.
               settings.put(matcher.group(1).trim(),matcher.group(2).trim());
            }
         }
   }
   
   public static void save()
   {
      String[] keys=(String[])settings.keySet().toArray(new String[0]);
      String[] lines=new String[keys.length];
      
      for (int i=0; i<keys.length; i++)
         lines[i]=keys[i]+"="+settings.get(keys[i])+newline;
      
      FileMethods.writeLines(new File("RemoteSphere.ini"),lines);
   }
   
   public static void setSetting(String key, String value)
   {
      settings.put(key,value);
   }
   
   public static String getSetting(String key)
   {
      String value=(String)settings.get(key);
      // Also covers a key that was set to null, which reads back as NULL too.
      if (value==null) value=NULL;
      return value;
   }
   
   public static boolean isSet(String key)
   {
      // Tells an absent key apart from one stored with an empty value, which getSetting alone
      // cannot do.
      return settings.containsKey(key);
   }

}
