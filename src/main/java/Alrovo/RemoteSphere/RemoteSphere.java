/*
 * Starts the program by loading settings, the language they name, hosts, the logger and the GUI in
 * that order.
 */
package Alrovo.RemoteSphere;

public class RemoteSphere
{

   public static void main(String[] args)
   {
      Settings.load();
      LanguageFile.load(Settings.getSetting(Settings.LANGUAGE));
      Hosts.load();
      Logger.load();
      GUI.load();
   }
   
   /**
    * Shuts down by closing the logger, saving settings and hosts, and closing any open connection
    * before exiting the JVM.
    */
   public static void performExitProcedure()
   {
      Logger.close();
      Settings.save();
      Hosts.save();
      if (GUI.connected) SphereTelnetConnection.close();
      System.exit(0);
   }

}
