package Alrovo.RemoteSphere;

import static Alrovo.RemoteSphere.ConsoleJobsTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class QuitTest
{
  /**
   * Run in the child JVM: starts the program and chooses File > Quit.
   */
  public static void main(String[] args) throws Exception
  {
    RemoteSphere.main(args);
    SwingUtilities.invokeLater(() -> GUI.window.getJMenuBar().getMenu(0).getItem(3).doClick());
  }

  @Test
  public void quitSavesSettingsAndHostsAndExits() throws Exception
  {
    write("quit/RemoteSphere.ini", "Language = English\nLogging=enabled\n");
    write("quit/hosts.ini", "localhost:2593\n");
    new File("quit/events.log").delete();
    Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
        QuitTest.class.getName()).directory(new File("quit")).inheritIO().start();
    // exitValue throws while the child runs, so exited is asserted first; destroyForcibly stops a
    // hung child from outliving the test.
    boolean exited = child.waitFor(60, TimeUnit.SECONDS);
    child.destroyForcibly();
    assertTrue(exited);
    assertEquals(0, child.exitValue());
    assertEquals("Language=English\nLogging=enabled\n", Files.readString(Path.of("quit/RemoteSphere.ini")));
    assertEquals("127.0.0.1:2593\n", Files.readString(Path.of("quit/hosts.ini")));
    assertTrue(new File("quit/events.log").exists());
  }
}
