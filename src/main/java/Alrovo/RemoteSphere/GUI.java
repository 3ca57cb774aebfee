/*
 * Holds the main console window as static state: load builds a frame with a menu bar, a scrolling
 * console for server output and a one-line command field. Text from the connection arrives through
 * showText and eraseCharacter, which keep the console and the log file in step, and setConnected
 * switches the menu items and the input field between connected and disconnected states. Closing
 * the frame and the Quit item both go through the application's exit procedure.
 */
package Alrovo.RemoteSphere;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;

public class GUI
{
  private static JScrollPane    scroll;
  private static JMenuItem      connect;
  private static JMenuItem      disconnect;
  private static JTextField     input;
  private static SphereConsole  log;
  /**
   * Read once when the class initialises; ErrorWindow centres itself with these values.
   */
  public final static int       screenHeight = (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight();
  public final static int       screenWidth = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
  public static JFrame          window;
  public static boolean         connected = false;
  public static String          newline = System.getProperty("line.separator");

  public static void load()
  {
    // The frame must exist before setupMenuBar and setupGUI run, since both attach their parts to
    // it.
    window = new JFrame("Remote Sphere");

    // Setup listeners
    window.addWindowListener(new WL());

    // Set close operation
    window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // Take care of GUI
    setupMenuBar();
    setupGUI();

    // Display the window
    window.pack();
    window.setVisible(true);
  }

  public static void setupMenuBar()
  {
    JMenuBar menuBar = new JMenuBar();
    JMenu file = new JMenu(LanguageFile.getString("MenuFile"));
    JMenu about = new JMenu(LanguageFile.getString("MenuEnd"));
    menuBar.add(file);
    menuBar.add(about);
    // The connect and disconnect items are kept in fields so setConnected can enable one and
    // disable the other.
    connect = file.add(new ConnectAction());
    disconnect = file.add(new DisconnectAction());
    file.add(new OptionsAction());
    file.add(new QuitAction());
    about.add(new AboutAction());
    disconnect.setEnabled(false);
    window.setJMenuBar(menuBar);
  }

  public static void setupGUI()
  {
    JPanel pane = new JPanel();

    pane.setBorder(BorderFactory.createTitledBorder(LanguageFile.getString("ConsoleWindowBorder")));
    GridBagLayout layout = new GridBagLayout();
    pane.setLayout(layout);
    window.setContentPane(pane);
    log = new SphereConsole();
    scroll = new JScrollPane(log);
    input = new JTextField();
    input.addActionListener(new AL());

    // The command field stays read-only until setConnected(true), so nothing can be typed before a
    // connection exists.
    input.setEditable(false);
    scroll.setPreferredSize(new Dimension(500, 400));

    // Setup Layout
    layout.setConstraints(scroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    layout.setConstraints(input, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    pane.add(scroll);
    pane.add(input);
  }

  public static void showText(String s)
  {
    try
    {
      // Appends at the document's end, then moves the caret there so the scroll pane follows the
      // newest output, and mirrors the same text to the log file.
      log.getSyntaxHighlightingDocument().insertHighlightedString(log.getDocument().getLength(), s);
      log.setCaretPosition(log.getSyntaxHighlightingDocument().getLength());
      Logger.write(s);
    }
    catch (BadLocationException e)
    {
      e.printStackTrace();
    }
  }

  public static void eraseCharacter()
  {
    try
    {
      // Removes the console's last character and trims one byte from the log, so a backspace from
      // the server affects both.
      log.getSyntaxHighlightingDocument().remove(log.getSyntaxHighlightingDocument().getLength() - 1, 1);
      Logger.erase(1);
    }
    catch (BadLocationException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Keeps the menu items, input field and flag consistent: true disables Connect, enables
   * Disconnect and lets commands be typed.
   */
  public static void setConnected(boolean b)
  {
    connect.setEnabled(!b);
    disconnect.setEnabled(b);
    input.setEditable(b);
    connected = b;
  }

  static class WL extends WindowAdapter
  {
    public void windowClosing(WindowEvent e)
    {
      RemoteSphere.performExitProcedure();
    }

  }

  static class QuitAction extends AbstractAction
  {
    public QuitAction()
    {
      super(LanguageFile.getString("MenuItemQuit"));
    }

    public void actionPerformed(ActionEvent e)
    {
      RemoteSphere.performExitProcedure();
    }
  }

  static class DisconnectAction extends AbstractAction
  {
    public DisconnectAction()
    {
      super(LanguageFile.getString("MenuItemDisconnect"));
    }

    public void actionPerformed(ActionEvent e)
    {
      SphereTelnetConnection.close();
    }
  }

  static class ConnectAction extends AbstractAction
  {
    public ConnectAction()
    {
      super(LanguageFile.getString("MenuItemConnect"));
    }

    public void actionPerformed(ActionEvent e)
    {
      new ConnectWindow(window);
    }
  }

  static class OptionsAction extends AbstractAction
  {
    public OptionsAction()
    {
      super(LanguageFile.getString("MenuItemOptions"));
    }

    public void actionPerformed(ActionEvent e)
    {
      new OptionsWindow(window);
    }
  }

  static class AboutAction extends AbstractAction
  {
    public AboutAction()
    {
      super(LanguageFile.getString("MenuItemAbout"));
    }

    public void actionPerformed(ActionEvent e)
    {
      new AboutWindow(window);
    }
  }

  static class AL implements ActionListener
  {
    /**
     * Fired when Enter is pressed in the command field; the text is sent as typed and the field
     * cleared for the next command.
     */
    public void actionPerformed(ActionEvent e)
    {
      SphereTelnetConnection.sendCommand(input.getText());
      input.setText("");
    }
  }

}
