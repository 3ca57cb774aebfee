/*
 * Builds and shows a modal About dialog with a logo image, fixed credit texts and an OK button,
 * each placed at absolute pixel positions. Because the dialog is modal, the constructor does not
 * return until OK disposes it.
 */
package Alrovo.RemoteSphere;

import java.awt.Color;
import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AboutWindow
{
  public AboutWindow(JFrame parent)
  {
    final JDialog window = new JDialog(parent, LanguageFile.getString("AboutWindowTitle"), true);
    Container pane = window.getContentPane();
    // With a null layout nothing is positioned automatically, so each component needs its own
    // setBounds or it stays zero-sized and invisible.
    pane.setLayout(null);
    // The image is looked up as a resource beside this class, so it must be packaged in the same
    // package directory.
    Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("Orvek.jpg"));
    ImageIcon logo = new ImageIcon(icon);
    JLabel logoLabel = new JLabel(logo);
    logoLabel.setBounds(10, 0, 374, 292);
    pane.add(logoLabel);

    // Setup Text
    JLabel    version = new JLabel("RemoteSphere v0.2");
    JEditorPane credit = new JEditorPane();
    JEditorPane email = new JEditorPane();
    JEditorPane website = new JEditorPane();

    // Setup Buttons
    JButton okay = new JButton(LanguageFile.getString("ButtonOkay"));

    // Setup Geometry
    version.setBounds(125, 300, 250, 20);
    credit.setBounds(10, 325, 400, 20);
    email.setBounds(10, 350, 400, 20);
    website.setBounds(10, 375, 400, 20);
    okay.setBounds(150, 400, 100, 25);

    // Add Listeners
    okay.addActionListener(new ActionListener() {

        @SuppressWarnings("synthetic-access")
        public void actionPerformed(ActionEvent e)
        {
          // Disposes the dialog, which lets the blocked setVisible call in the constructor
          // return.
          window.dispose();
        }

      });

    // Setup Texts
    credit.setText("Created by Orvek");
    email.setText("orvek@mail.example - tessan@mail.example");
    website.setText("http://scripts.example/");
      
    // Set uneditable
    credit.setEditable(false);
    email.setEditable(false);
    website.setEditable(false);
      
    // Change Background
    credit.setBackground(new Color(204, 204, 204));
    email.setBackground(new Color(204, 204, 204));
    website.setBackground(new Color(204, 204, 204));
      
    // Add Components
    pane.add(version);
    pane.add(credit);
    pane.add(email);
    pane.add(website);
    pane.add(okay);

    // Set Size
    window.pack();
    window.setSize(400, 450);
    window.setResizable(false);
    // Centres horizontally by subtracting half the 400 width, but subtracts 275 vertically, 50
    // more than half the 450 height, so the dialog sits above centre; on a 1920 by 1080 screen it
    // lands at 760, 265.
    window.setLocation(((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2) - 200, ((int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2) - 275);
    window.setVisible(true);
  }

}
