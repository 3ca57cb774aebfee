/*
 * Drives the program's window from start to finish. The class setup writes a settings file, a
 * language file and a hosts list, then starts the program once, so every test shares one window
 * and the static GUI state. Helpers find components by type or text, click them later on the event
 * thread and poll until a condition holds. open binds a loopback ServerSocket on a free port,
 * connects through the Connect dialog and accepts the client. After each test, the client is
 * disconnected and that server is closed, so the next test starts unconnected.
 */
package Alrovo.RemoteSphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The window jobs, run through the program as RemoteSphere.main starts it. The server is a
 * ServerSocket on the loopback address.
 */
public class ConsoleJobsTest
{
  private ServerSocket server;

  @BeforeClass
  public static void start() throws Exception
  {
    // Enabled logging and the never switch are what the options test expects preselected, and the
    // logs folder is where the server text test reads events.log.
    write("RemoteSphere.ini", "Language=English\nLanguage Folder=lang\nLogging=enabled\nLog Files Switch=never\nLog Folder=logs\n");
    // The labels the tests search for by text, such as OK, Connect, Error or Bad port, come from
    // these keys.
    write("lang/English.properties", "MenuFile=File\nMenuEnd=Help\nMenuItemConnect=Connect\nMenuItemDisconnect=Disconnect\n"
        + "MenuItemOptions=Options\nMenuItemQuit=Quit\nMenuItemAbout=About\nConnectWindowTitle=Connect\nOptionsWindowTitle=Options\n"
        + "AboutWindowTitle=About\nErrorWindowTitle=Error\nButtonConnect=Connect\nButtonCancel=Cancel\nButtonOkay=OK\n"
        + "ButtonEnabled=Enabled\nButtonNever=Never\nButtonDaily=Daily\nErrorInvalidPort=Bad port\n"
        + "ErrorConnectionFailed=No server\nErrorConnectionLost=Lost\nErrorReadingFile=Cannot read \n");
    write("hosts.ini", "127.0.0.1:2593\nno colon here\nlocalhost:4000\n");
    // Deleted so the log only holds text written during this run.
    new File("logs/events.log").delete();
    // Runs once for the whole class, so each test must leave the window as it found it.
    RemoteSphere.main(new String[0]);
  }

  static void write(String name, String text) throws Exception
  {
    File file = new File(name);
    if (file.getParentFile() != null)
      file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), text);
  }

  /**
   * Searches depth first and returns matches in component order; a match that is itself a
   * container is searched as well.
   */
  static <T extends Component> List<T> find(Container container, Class<T> type)
  {
    List<T> found = new ArrayList<>();
    for (Component child : container.getComponents())
    {
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Container)
        found.addAll(find((Container) child, type));
    }
    return found;
  }

  /**
   * Returns the first button whose text matches exactly; a missing button fails the test with an
   * AssertionError.
   */
  static AbstractButton button(Container container, String text)
  {
    for (AbstractButton b : find(container, AbstractButton.class))
      if (text.equals(b.getText()))
        return b;
    throw new AssertionError("no button " + text);
  }

  static void click(AbstractButton b)
  {
    // Later, because a click that opens a modal dialog blocks until it closes.
    SwingUtilities.invokeLater(b::doClick);
  }

  /**
   * Polls up to 200 times, 25 ms apart, so about 5 seconds, then checks once more so a condition
   * still false fails the test.
   */
  static void waitFor(Callable<Boolean> condition) throws Exception
  {
    for (int i = 0; i < 200 && !condition.call(); i++)
      Thread.sleep(25);
    assertTrue(condition.call());
  }

  /**
   * The one-element array carries the result out of the lambda; if several showing dialogs share
   * the title, the last one listed wins.
   */
  static JDialog dialog(String title) throws Exception
  {
    JDialog[] found = new JDialog[1];
    waitFor(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().equals(title))
          found[0] = (JDialog) w;
      return found[0] != null;
    });
    return found[0];
  }

  /**
   * The message is the first label in the dialog; the dialog is closed and awaited so no modal
   * window is left for the next test.
   */
  static String closeError() throws Exception
  {
    JDialog d = dialog("Error");
    String message = find(d.getContentPane(), JLabel.class).get(0).getText();
    click(button(d.getContentPane(), "OK"));
    waitFor(() -> !d.isShowing());
    return message;
  }

  /**
   * Menu index, then item index: in File, 0 opens Connect, 1 disconnects, 2 opens Options and 3
   * quits; Help 0 opens About.
   */
  static JMenuItem item(int menu, int item)
  {
    return GUI.window.getJMenuBar().getMenu(menu).getItem(item);
  }

  /**
   * The first text field in the main window is the command line.
   */
  static JTextField input()
  {
    return find(GUI.window.getContentPane(), JTextField.class).get(0);
  }

  /**
   * Fields are address, then port; they are set with invokeAndWait so the text is in place before
   * the click is queued. The result of the connect is not awaited here.
   */
  static void connect(String address, String port) throws Exception
  {
    click(item(0, 0));
    JDialog d = dialog("Connect");
    List<JTextField> fields = find(d.getContentPane(), JTextField.class);
    SwingUtilities.invokeAndWait(() -> {
      fields.get(0).setText(address);
      fields.get(1).setText(port);
    });
    click(button(d.getContentPane(), "Connect"));
  }

  /**
   * Port 0 picks a free port; the 5 second timeouts make a missing connection fail the test
   * instead of hanging it.
   */
  Socket open() throws Exception
  {
    server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    server.setSoTimeout(5000);
    connect("127.0.0.1", "" + server.getLocalPort());
    Socket peer = server.accept();
    peer.setSoTimeout(5000);
    // The client's first byte after connecting is a single space.
    assertEquals(' ', peer.getInputStream().read());
    waitFor(() -> GUI.connected);
    return peer;
  }

  /**
   * Runs synchronously so the next test sees a disconnected window; closing the server frees its
   * port.
   */
  @After
  public void disconnect() throws Exception
  {
    if (GUI.connected)
      SwingUtilities.invokeAndWait(() -> item(0, 1).doClick());
    if (server != null)
      server.close();
  }

  @Test
  public void startOpensWindowWithLanguageLabels()
  {
    assertTrue(GUI.window.isShowing());
    assertEquals("File", GUI.window.getJMenuBar().getMenu(0).getText());
    assertEquals("Help", GUI.window.getJMenuBar().getMenu(1).getText());
    assertEquals("Quit", item(0, 3).getText());
    assertEquals("About", item(1, 0).getText());
    // Before any connection, Disconnect is off and the command line is read-only.
    assertFalse(item(0, 1).isEnabled());
    assertFalse(input().isEditable());
    assertEquals(1, find(GUI.window.getContentPane(), SphereConsole.class).size());
  }

  @Test
  public void presetHostFillsAddressAndPortAndIsSaved() throws Exception
  {
    click(item(0, 0));
    JDialog d = dialog("Connect");
    JComboBox<?> presets = find(d.getContentPane(), JComboBox.class).get(0);
    assertEquals(2, presets.getItemCount());
    SwingUtilities.invokeAndWait(() -> presets.setSelectedIndex(1));
    List<JTextField> fields = find(d.getContentPane(), JTextField.class);
    assertEquals("127.0.0.1", fields.get(0).getText());
    assertEquals("4000", fields.get(1).getText());
    click(button(d.getContentPane(), "Cancel"));
    waitFor(() -> !d.isShowing());
    // Saving after Cancel shows that the selected preset, not a new connection, is what gets
    // written back.
    Hosts.save();
    assertEquals("127.0.0.1:2593\n127.0.0.1:4000\n", Files.readString(Path.of("hosts.ini")));
  }

  @Test
  public void connectSendsSpaceAndEnablesInput() throws Exception
  {
    open();
    assertFalse(item(0, 0).isEnabled());
    assertTrue(item(0, 1).isEnabled());
    assertTrue(input().isEditable());
  }

  @Test
  public void connectErrorsShowTheirMessages() throws Exception
  {
    // A non-numeric port gives the bad-port message, not a connection attempt.
    connect("127.0.0.1", "port");
    assertEquals("Bad port", closeError());
    // Binding and then closing gives a loopback port with no listener, so the connect is refused.
    ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    closed.close();
    connect("127.0.0.1", "" + closed.getLocalPort());
    assertEquals("No server", closeError());
    assertFalse(GUI.connected);
  }

  @Test
  public void serverTextIsShownAndLoggedWithBackspaceErased() throws Exception
  {
    // The backspace erases the o, so both the console and the log must show hellX.
    open().getOutputStream().write("hello\bX\n".getBytes());
    SphereConsole console = find(GUI.window.getContentPane(), SphereConsole.class).get(0);
    waitFor(() -> console.getText().contains("hellX"));
    waitFor(() -> Files.readString(Path.of("logs/events.log")).contains("hellX"));
  }

  @Test
  public void enterSendsLineAndDroppedConnectionIsReported() throws Exception
  {
    Socket peer = open();
    JTextField input = input();
    SwingUtilities.invokeAndWait(() -> input.setText("status"));
    // postActionEvent fires the field's action as Enter does; it is queued on the event thread
    // because the field belongs to Swing.
    SwingUtilities.invokeLater(input::postActionEvent);
    assertEquals("status", new BufferedReader(new InputStreamReader(peer.getInputStream())).readLine());
    waitFor(() -> input.getText().isEmpty());
    peer.close();
    // The first write after the peer closes may still succeed.
    for (int i = 0; i < 20 && GUI.connected; i++)
    {
      SwingUtilities.invokeLater(input::postActionEvent);
      Thread.sleep(250);
    }
    assertEquals("Lost", closeError());
    assertFalse(GUI.connected);
  }

  @Test
  public void disconnectClosesSocketAndResetsMenu() throws Exception
  {
    Socket peer = open();
    click(item(0, 1));
    // A read of -1 means the client closed its end of the socket.
    assertEquals(-1, peer.getInputStream().read());
    waitFor(() -> !GUI.connected && item(0, 0).isEnabled() && !item(0, 1).isEnabled() && !input().isEditable());
  }

  @Test
  public void optionsOkStoresAndCancelDoesNot() throws Exception
  {
    // Cancel runs first; the second pass still finding Never selected proves Cancel stored
    // nothing, and OK then stores Daily.
    for (String action : new String[] { "Cancel", "OK" })
    {
      click(item(0, 2));
      JDialog d = dialog("Options");
      Container pane = d.getContentPane();
      assertTrue(button(pane, "Enabled").isSelected());
      assertTrue(button(pane, "Never").isSelected());
      assertEquals("English", find(pane, JComboBox.class).get(0).getSelectedItem());
      assertEquals("lang", find(pane, JTextField.class).get(0).getText());
      click(button(pane, "Daily"));
      click(button(pane, action));
      waitFor(() -> !d.isShowing());
    }
    assertEquals(Settings.LOG_FILES_SWITCH_DAILY, Settings.getSetting(Settings.LOG_FILES_SWITCH));
    assertEquals("lang", Settings.getSetting(Settings.LANGUAGE_FOLDER));
  }

  @Test
  public void aboutShowsLogoAndOkCloses() throws Exception
  {
    click(item(1, 0));
    JDialog d = dialog("About");
    assertEquals(374, ((ImageIcon) find(d.getContentPane(), JLabel.class).get(0).getIcon()).getIconWidth());
    click(button(d.getContentPane(), "OK"));
    waitFor(() -> !d.isShowing());
  }

  @Test
  public void fileErrorShowsModalMessage() throws Exception
  {
    // lang is the folder made in setup, so reading it as a file fails. It runs on its own thread
    // so this thread stays free to close the error dialog.
    new Thread(() -> FileMethods.getLines(new File("lang"))).start();
    assertEquals("Cannot read lang", closeError());
  }

}
