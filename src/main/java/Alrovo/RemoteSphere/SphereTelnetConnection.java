/*
 * Holds one static socket connection with a reader and a PrintStream over its streams, and reports
 * state through GUI.setConnected and failures through ErrorWindow. connect must succeed before
 * sendCommand or close, since both use the fields it sets. A failed send closes the connection and
 * reports the loss.
 */
package Alrovo.RemoteSphere;

import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

public class SphereTelnetConnection
{
   private static InputReader in;
   private static PrintStream out;
   private static Socket sphereSocket;
   
   public static void connect(String host, String port)
   {
      try
      {
         // A non-numeric port makes parseInt throw NumberFormatException, and Socket rejects ports
         // outside 0-65535 with IllegalArgumentException; both reach the invalid-port handler
         // below.
         sphereSocket=new Socket(host,Integer.parseInt(port));
         in=new InputReader(sphereSocket.getInputStream());
         out=new PrintStream(sphereSocket.getOutputStream());
         out.print(" ");
         GUI.setConnected(true);
      }
      catch (IOException error) { new ErrorWindow(GUI.window,LanguageFile.getString("ErrorConnectionFailed")); }
      catch (IllegalArgumentException error) { new ErrorWindow(GUI.window,LanguageFile.getString("ErrorInvalidPort")); }
   }
   
   public static void close()
   {
      try
      {
         in.close();
         out.close();
         sphereSocket.close();
         GUI.setConnected(false);
      }
      catch (IOException error) { error.printStackTrace(); }
   }
   
   public static void sendCommand(String command)
   {
      // PrintStream does not throw on write failures, so checkError, which flushes and reports any
      // earlier error, is the only way a lost connection shows up here.
      out.println(command);
      
      // Check if the connection is still up, if not disconnect.
      if (out.checkError()) { close(); new ErrorWindow(GUI.window,LanguageFile.getString("ErrorConnectionLost")); }
   }
}
