/*
 * Shows a modal error dialog with one message and an OK button, centred on the screen using the
 * sizes cached in GUI. The constructor blocks until OK disposes the dialog; the JWindow instance
 * itself is never made visible.
 */
package Alrovo.RemoteSphere;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class ErrorWindow extends JWindow
{
  JDialog window;
  JButton okay;
  JLabel  label;

  public ErrorWindow(JFrame parent, String message)
  {
    window = new JDialog(parent, LanguageFile.getString("ErrorWindowTitle"), true);
    Container pane = window.getContentPane();
    pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

    // Setup Text
    label = new JLabel(message);

    // Setup message panel
    JPanel messagePanel = new JPanel();
    messagePanel.add(label);
    pane.add(messagePanel);

    // Setup Buttons
    okay = new JButton(LanguageFile.getString("ButtonOkay"));

    // Add Listeners
    okay.addActionListener(new ActionListener() {

        @SuppressWarnings("synthetic-access")
        public void actionPerformed(ActionEvent e)
        {
          window.dispose();
        }

      });

    // Add Components on button panel
    JPanel buttonPanel = new JPanel();
    buttonPanel.add(okay);
    pane.add(buttonPanel);

    // Set Size
    window.pack();
    // Runs after pack so the dialog's size is known; a 200 by 100 dialog on a 1920 by 1080 screen
    // goes to 860, 490.
    window.setLocation((GUI.screenWidth / 2) - (window.getWidth() / 2), (GUI.screenHeight / 2) - (window.getHeight() / 2));
    window.setVisible(true);
  }
}
