/*
 * Static file helpers: exists makes sure a file is present, creating it and its parent folders
 * when missing, and getLines and writeLines read or replace a file after that check, showing an
 * error dialog on I/O failure.
 */
package Alrovo.RemoteSphere;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class FileMethods
{
  public static boolean exists(String filename, boolean read)
  {
    return exists(new File(filename), read);
  }

  public static boolean exists(File file, boolean read)
  {
    boolean exists = true;

    exists &= (file != null);

    // Only a missing file is created and checked for access; a file that already exists passes
    // with no permission check.
    if (exists && !file.exists())
    {
      File parent = file.getParentFile();
      if (parent != null && !parent.isDirectory())
        exists &= parent.mkdirs();
      try
      {
        exists &= file.createNewFile();
      }
      catch (IOException e)
      {
        exists = false;
      }
      if (read)
        exists &= (file.canRead());
      else
        exists &= (file.canRead() && file.canWrite());
    }
    return exists;
  }

  public static String[] getLines(File file)
  {
    String[] array = null;
    try
    {
      if (exists(file, true))
      {
        Vector lines = new Vector();
        BufferedReader in = new BufferedReader(new FileReader(file));
        String line;

        while ((line = in.readLine()) != null)
          lines.add(line);
        // An empty file gives an empty array, but a failed check or read leaves null, so callers
        // must test for null.
        array = (String[]) lines.toArray(new String[0]);
        in.close();
      }
    }
    catch (IOException e)
    {
      new ErrorWindow(GUI.window, LanguageFile.getString("ErrorReadingFile") + file.toString());
    }
    return array;
  }

  public static void writeLines(File file, String[] lines)
  {
    try
    {
      if (exists(file, false))
      {
        FileWriter out = new FileWriter(file);

        // Lines are written back to back with no separator, so callers supply their own line
        // endings, as Hosts.save does.
        for (int i = 0; i < lines.length; i++)
          out.write(lines[i]);
        out.close();
      }
    }
    catch (IOException e)
    {
      new ErrorWindow(GUI.window, LanguageFile.getString("ErrorWritingFile") + file.toString());
    }
  }

}
