/*
 * Reads server output on its own thread, started by the constructor, polling the stream every 10
 * ms and passing text to the console, with each backspace character turned into an erase of the
 * last shown character. close stops the loop.
 */
package Alrovo.RemoteSphere;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InputReader implements Runnable
{
  private volatile boolean  running = true;
  private InputStreamReader in;
  private Thread            thisThread;

  public InputReader(InputStream in)
  {
    this.in = new InputStreamReader(in);
    thisThread = new Thread(this);
    thisThread.start();
  }

  public void run()
  {
    while (running)
    {
      try
      {
        String text = "";
        char c;

        while (in.ready())
        {
          // Character 8 is a backspace: flush pending text, then erase
          if ((c = (char) in.read()) != 8)
            text += c;
          else
          {
            if (!text.equals(""))
            {
              GUI.showText(text);
              text = "";
            }
            GUI.eraseCharacter();
          }
        }
        if (!text.equals(""))
          GUI.showText(text);
        Thread.sleep(10);
      }
      catch (IOException e)
      {
        // A stream shut by close is not a lost connection.
        if (running)
        {
          new ErrorWindow(GUI.window, LanguageFile.getString("ErrorConnectionLost"));
          SphereTelnetConnection.close();
          e.printStackTrace();
        }
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
  }

  public void close()
  {
    try
    {
      // Cleared before the stream is closed; in the other order run could see its read fail while
      // the flag still says running.
      running = false;
      in.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

}
