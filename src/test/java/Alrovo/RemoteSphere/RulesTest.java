/*
 * Exercises the file rules directly, without the window: line splitting in settings and language
 * files, creation of missing files and the naming and cutting of log files. The tests change
 * static settings, so each sets the values it relies on.
 */
package Alrovo.RemoteSphere;

import static Alrovo.RemoteSphere.ConsoleJobsTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The file rules that settings, language, hosts and the session log rest on.
 */
public class RulesTest
{
  @Test
  public void settingsAndLanguageLinesSplitAtFirstEqualsAndSkipEmptyValues() throws Exception
  {
    // a=b=c splits at the first equals into a and b=c, Empty= sets nothing, and spaces around the
    // key and the value are trimmed.
    write("RemoteSphere.ini", "a=b=c\nEmpty=\n Log Folder = logs \nno separator\n");
    Settings.load();
    assertEquals("b=c", Settings.getSetting("a"));
    assertFalse(Settings.isSet("Empty"));
    assertEquals("logs", Settings.getSetting(Settings.LOG_FOLDER));

    // The second Greeting line has an empty value and is skipped, so the first value stays.
    write("words/Test.properties", "Greeting=a=b\nGreeting=\n");
    Settings.setSetting(Settings.LANGUAGE_FOLDER, "words");
    LanguageFile.load("Test");
    assertEquals("a=b", LanguageFile.getString("Greeting"));
  }

  @Test
  public void fileMethodsCreatesMissingFileAndFolders()
  {
    File file = new File("made/sub/new.txt");
    // Both the file and its folder are removed first, so getLines must recreate the folders as
    // well as the file.
    file.delete();
    file.getParentFile().delete();
    assertEquals(0, FileMethods.getLines(file).length);
    assertTrue(file.isFile());
  }

  @Test
  public void loggerNamesFileBySwitchAndEraseCutsIt() throws Exception
  {
    Settings.setSetting(Settings.LOGGING, Settings.LOGGING_ENABLED);
    Settings.setSetting(Settings.LOG_FILES_SWITCH, Settings.LOG_FILES_SWITCH_NEVER);
    Settings.setSetting(Settings.LOG_FOLDER, "logs");
    File never = new File("logs/events.log");
    never.delete();
    Logger.load();
    Logger.write("abc");
    // Cuts the last character: abc becomes ab, and writing d gives abd.
    Logger.erase(1);
    Logger.write("d");
    Logger.close();
    assertEquals("abd", Files.readString(never.toPath()));

    Settings.setSetting(Settings.LOG_FILES_SWITCH, Settings.LOG_FILES_SWITCH_DAILY);
    Logger.load();
    Logger.close();
    // The daily switch names the file after today's date, as yyyy-MM-dd.log in the log folder.
    assertTrue(new File("logs", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log").exists());

    Settings.setSetting(Settings.LOGGING, Settings.LOGGING_DISABLED);
    Settings.setSetting(Settings.LOG_FOLDER, "off");
    Logger.load();
    // With logging disabled, loading creates no log folder.
    assertFalse(new File("off").exists());
  }

}
