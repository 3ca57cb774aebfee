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
    // Logging is on unless the setting is "disabled" or empty.
    if (!Settings.getSetting("Logging").equals("disabled") && !Settings.getSetting("Logging").equals(""))
    {
      File f = null;
      String filename = "";
      String switchTime = Settings.getSetting("Log Files Switch");

      // "never" or empty uses one file. "daily" names the file by the date at load time in
      // yyyy-MM-dd form. Any other value leaves f null, so logging stays off.
      if (switchTime.equals("never") || switchTime.equals(""))
        filename = "events.log";
      else
      {
        if (switchTime.equals("daily"))
        {
          String date = new String(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
          filename = date + ".log";
        }
      }
      String folder = Settings.getSetting("Log Folder");
      if (!filename.equals(""))
      {
        if (folder.equals(""))
          f = new File(filename);
        else
          f = new File(folder, filename);
      }
      try
      {
        if (FileMethods.exists(f, false))
        {
          out = new RandomAccessFile(f, "rw");
          // Moving to the end makes writes append to earlier content.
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
        // writeBytes keeps only the low byte of each char, so one character is one byte. erase
        // depends on this.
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
        // Cuts i bytes before the file pointer. setLength also pulls the pointer back, so later
        // writes continue at the cut.
        out.setLength(out.getFilePointer() - i);
      }
      catch (IOException e)
      {
      }
  }

}
