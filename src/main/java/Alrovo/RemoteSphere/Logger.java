/*
 * Appends console text to a log file chosen by settings, and trims bytes from its end to mirror
 * console backspaces. Each method does nothing unless load opened the file.
 */
package Alrovo.RemoteSphere;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Logger
{
  private static RandomAccessFile out;
  private static boolean          loaded = false;

  public static void load()
  {
    if (!Settings.getSetting(Settings.LOGGING).equals(Settings.LOGGING_DISABLED) && !Settings.getSetting(Settings.LOGGING).equals(Settings.NULL))
    {
      File f = null;
      String filename = "";
      String switchTime = Settings.getSetting(Settings.LOG_FILES_SWITCH);

      // Never or unset gives events.log; daily gives a name from the current date in yyyy-MM-dd
      // form; any other value leaves f null, so the exists check fails and logging stays off.
      if (switchTime.equals(Settings.LOG_FILES_SWITCH_NEVER) || switchTime.equals(Settings.NULL))
        filename = "events.log";
      else
      {
        if (switchTime.equals(Settings.LOG_FILES_SWITCH_DAILY))
        {
          String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
          filename = date + ".log";
        }
      }
      String folder = Settings.getSetting(Settings.LOG_FOLDER);
      if (!filename.equals(""))
      {
        if (folder.equals(Settings.NULL))
          f = new File(filename);
        else
          f = new File(folder, filename);
      }
      try
      {
        if (FileMethods.exists(f, false))
        {
          out = new RandomAccessFile(f, "rw");
          out.seek(out.length());
          loaded = true;
        }
      }
      catch (IOException e)
      {
      }
    }
  }

  public static void close()
  {
    if (loaded)
      try
      {
        out.close();
      }
      catch (IOException e)
      {
      }
  }

  public static void write(String s)
  {
    if (loaded)
      try
      {
        // writeBytes keeps only the low eight bits of each char, so each character is one byte,
        // matching erase's byte count.
        out.writeBytes(s);
      }
      catch (IOException e)
      {
      }
  }

  public static void erase(int i)
  {
    if (loaded)
      try
      {
        // setLength also pulls the file pointer back to the new end, so the next write continues
        // where the erased byte was.
        out.setLength(out.getFilePointer() - i);
      }
      catch (IOException e)
      {
      }
  }

}
