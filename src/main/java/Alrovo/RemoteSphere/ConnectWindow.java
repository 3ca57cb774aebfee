/*
 * Shows a modal dialog for choosing a server: a combo box of preset hosts fills editable address
 * and port fields, and Connect hands those two strings to the telnet connection before closing the
 * dialog, while Cancel only closes it. The nested actions reach the dialog through the
 * ConnectWindow passed to them.
 */
package Alrovo.RemoteSphere;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ConnectWindow
{
  /**
   * Package-visible so the static nested actions can read the fields and dispose the dialog
   * through their ConnectWindow reference.
   */
  JDialog     window;
  JComboBox   presetHosts;
  JTextField  hostAddress;
  JTextField  port;

  public ConnectWindow(JFrame parent)
  {
    window = new JDialog(parent, LanguageFile.getString("ConnectWindowTitle"), true);
    JPanel pane = new JPanel();
    pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
    window.setContentPane(pane);

    // Create panels
    JPanel presetHostsPanel = new JPanel();
    JPanel hostAddressPanel = new JPanel();
    JPanel portPanel = new JPanel();
    JPanel buttonsPanel = new JPanel();
    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));

    // Create components
    presetHosts = new JComboBox(Hosts.getHostList());
    hostAddress = new JTextField(15);
    port = new JTextField(15);
    // Runs before the listener is attached, to prefill the fields from the combo box's initial
    // selection; with an empty host list nothing is selected and the fields stay blank.
    selectHost();
    JButton connect = new JButton(new ConnectAction(this));
    JButton cancel = new JButton(new CancelAction(this));

    // Add action listeners
    presetHosts.addActionListener(new ActionListener() {

        @SuppressWarnings("synthetic-access")
        public void actionPerformed(ActionEvent e)
        {
          selectHost();
        }

      });

    // Add borders
    presetHostsPanel.setBorder(BorderFactory.createTitledBorder(LanguageFile.getString("PresetHostsBorder")));
    hostAddressPanel.setBorder(BorderFactory.createTitledBorder(LanguageFile.getString("HostAddressBorder")));
    portPanel.setBorder(BorderFactory.createTitledBorder(LanguageFile.getString("PortBorder")));

    // Add components on panels
    presetHostsPanel.add(presetHosts);
    hostAddressPanel.add(hostAddress);
    portPanel.add(port);
    buttonsPanel.add(connect);
    buttonsPanel.add(cancel);

    // Add panels on window
    pane.add(presetHostsPanel);
    pane.add(hostAddressPanel);
    pane.add(portPanel);
    pane.add(buttonsPanel);

    // Display window
    window.pack();
    // Placed after pack so the dialog's own size is known. The offsets are computed from the
    // parent's position, width and height.
    window.setLocation(parent.getX() + (parent.getWidth() / 2) - (window.getWidth() / 2), parent.getY() + (parent.getHeight() / 2) - (window.getHeight() / 2));
    // Modal, so this call blocks until Connect or Cancel disposes the dialog.
    window.setVisible(true);
  }

  static class ConnectAction extends AbstractAction
  {
    private final ConnectWindow connectWindow;

    public ConnectAction(ConnectWindow w)
    {
      super(LanguageFile.getString("ButtonConnect"));
      connectWindow = w;
    }

    public void actionPerformed(ActionEvent e)
    {
      // Passes the raw field text, so edits made after picking a preset win, and the port is not
      // parsed here.
      SphereTelnetConnection.connect(connectWindow.hostAddress.getText(), connectWindow.port.getText());
      connectWindow.window.dispose();
    }

  }

  static class CancelAction extends AbstractAction
  {
    private final ConnectWindow connectWindow;

    public CancelAction(ConnectWindow w)
    {
      super(LanguageFile.getString("ButtonCancel"));
      connectWindow = w;
    }

    public void actionPerformed(ActionEvent e)
    {
      connectWindow.window.dispose();
    }
  }

  /**
   * Copies the selected preset's numeric address and port into the text fields; index -1, meaning
   * no selection, leaves them as they are.
   */
  public void selectHost()
  {
    if (presetHosts.getSelectedIndex() >= 0)
    {
      hostAddress.setText(Hosts.getHost(presetHosts.getSelectedIndex()).getAddress().getHostAddress());
      port.setText(String.valueOf(Hosts.getHost(presetHosts.getSelectedIndex()).getPort()));
    }
  }

}
