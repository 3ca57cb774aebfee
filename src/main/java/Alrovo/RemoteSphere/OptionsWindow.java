/*
 * Builds and shows a modal settings dialog with two tabs, General (language list and language
 * folder) and Logs (logging on or off, log file switching, log folder), fills its controls from
 * Settings and writes them back on Apply or Okay. The constructor first runs the setup methods,
 * which create the control fields, and only then calls initValues, which reads those fields. The
 * setup methods also take every label from LanguageFile keys. Apply writes without closing, Okay
 * writes then disposes, and Cancel disposes without writing, though anything already applied stays
 * in Settings. Because the dialog is modal, the constructor does not return until the dialog is
 * closed.
 */
package Alrovo.RemoteSphere;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class OptionsWindow
{
   /**
    * The dialog itself; cancel and okay dispose it, which ends the modal wait in the constructor.
    */
   JDialog      window;
   /**
    * Lists the base names of the .properties files found by listLanguageFiles; the selected name
    * is stored as the LANGUAGE setting.
    */
   JComboBox    languages;
   JButton      apply;
   JButton      cancel;
   JButton      okay;
   /**
    * Each pair of radio buttons shares a ButtonGroup, so at most one of the pair is selected; if
    * neither is, applySettings stores the setting with no value.
    */
   JRadioButton logging_disabled;
   JRadioButton logging_enabled;
   JRadioButton logFilesSwitch_never;
   JRadioButton logFilesSwitch_daily;
   /**
    * Edited as free text and stored unchanged; nothing here checks that the folder exists.
    */
   JTextField   languageFolder;
   JTextField   logFolder;


   
   public OptionsWindow (JFrame parent_frame)
   {
      // Passing the parent frame lets the dialog block input to that frame while it is open.
      window = new JDialog(parent_frame,LanguageFile.getString("OptionsWindowTitle"),true); // Modal Dialog
      
      JPanel scrollPanePanel = new JPanel();
      // A 1x1 grid makes the single JScrollPane added later fill the whole content pane.
      scrollPanePanel.setLayout(new GridLayout(1,1,0,0));
      scrollPanePanel.setMaximumSize(new Dimension(400,300));
      window.setContentPane(scrollPanePanel);
      // The size is fixed by pack below, so the user cannot resize the dialog.
      window.setResizable(false);
      
      JPanel              tabsPanel          = new JPanel();
      GridBagLayout       tabsPanelLayout    = new GridBagLayout();
      
      tabsPanel.setLayout(tabsPanelLayout);
      
      JTabbedPane pane=new JTabbedPane();
      
      JPanel buttons_panel = new JPanel(); 
      
      setupTabbedPane(pane);
      setupButtonsPane(buttons_panel);
      
      // The tabbed pane sits in row 0 with weight 1 both ways, so it takes all spare space; the
      // buttons in row 1 have weighty 0, so they keep their preferred height and only stretch
      // sideways.
      tabsPanelLayout.setConstraints(pane, new GridBagConstraints(0,0,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
      tabsPanelLayout.setConstraints(buttons_panel, new GridBagConstraints(0,1,1,1,1,0,GridBagConstraints.SOUTH,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));

      // The constraints were registered per component above, so they apply when the components are
      // added here.
      tabsPanel.add(pane);
      tabsPanel.add(buttons_panel);
      // Wrapping in a JScrollPane gives scroll bars if the content outgrows the area it is given.
      scrollPanePanel.add(new JScrollPane(tabsPanel));
      
      // Must follow the setup calls, since it writes into the controls they create.
      initValues();

      // pack must come first, because the centring below uses the packed width and height.
      window.pack();
      // Centres over the parent. For example, a parent of 800x600 at (100,50) and a dialog of
      // 400x300 give (300,200).
      window.setLocation((parent_frame.getX() + parent_frame.getWidth()/2 - window.getWidth()/2),(parent_frame.getY() + parent_frame.getHeight()/2 - window.getHeight()/2));
      // For a modal dialog this call blocks until the dialog is disposed or closed.
      window.setVisible(true);
   }
   
   
   // Tab Panels
   
   public void setupTabbedPane(JTabbedPane pane)
   {
      JPanel general_panel = new JPanel();
      JPanel logs_panel = new JPanel();
      
      setupGeneralPane(general_panel);
      setupLogsPane(logs_panel);
      
      // Tabs appear in the order added: General first, then Logs.
      pane.addTab(LanguageFile.getString("TabGeneral"),general_panel);
      pane.addTab(LanguageFile.getString("TabLogs"),logs_panel);
   }
   
   public void setupGeneralPane(JPanel panel)
   {
      panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
      
      JPanel language_panel = new JPanel();
      JPanel language_folder_panel = new JPanel();
      
      setupLanguagePane(language_panel);
      setupLanguageFolderPane(language_folder_panel);
      
      panel.add(language_panel);
      panel.add(language_folder_panel);
   }
   
   public void setupLanguagePane(JPanel panel)
   {
      panel.setLayout(new GridLayout(1,1,0,0));
      panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),LanguageFile.getString("LanguageBorder")));
   
      JPanel language_box_panel = new JPanel();
      
      // The folder is scanned once, when the dialog is built; editing the folder field does not
      // refresh this list.
      languages = new JComboBox<String>(listLanguageFiles());
      language_box_panel.add(languages);
      
      panel.add(language_box_panel);
   }
   
   public void setupLanguageFolderPane(JPanel panel)
   {
      panel.setLayout(new GridLayout(1,1,0,0));
      panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),LanguageFile.getString("LanguageFolderBorder")));
      
      JPanel language_folder_text_panel = new JPanel();
   
      // 15 columns sets the preferred width of the field, not a limit on its length.
      languageFolder = new JTextField(15);
         
      language_folder_text_panel.add(languageFolder);
      
      panel.add(language_folder_text_panel);
   }
   
   public void setupLogsPane(JPanel panel)
   {
      panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
      
      JPanel logging_panel = new JPanel();
      JPanel logfiles_switch_panel = new JPanel();
      JPanel log_folder_panel = new JPanel();
      
      setupLoggingPane(logging_panel);
      setupLogFileSwitchPane(logfiles_switch_panel);
      setupLogFolderPane(log_folder_panel);
      
      
      panel.add(logging_panel);
      panel.add(logfiles_switch_panel);
      panel.add(log_folder_panel);
   }
   
   
   // Tab Panes
   
   public void setupLoggingPane(JPanel panel)
   {
      panel.setLayout(new GridLayout(1,1,0,0));
      panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),LanguageFile.getString("LoggingBorder")));
      
      JPanel logging_button_panel = new JPanel();
      logging_button_panel.setLayout(new BoxLayout(logging_button_panel,BoxLayout.Y_AXIS));
      
      logging_disabled=new JRadioButton(LanguageFile.getString("ButtonDisabled"));
      logging_enabled=new JRadioButton(LanguageFile.getString("ButtonEnabled"));
      
      // Neither button starts selected; initValues selects one only if the stored value matches.
      ButtonGroup logging_button_group=new ButtonGroup();
      logging_button_group.add(logging_disabled);
      logging_button_group.add(logging_enabled);
      
      logging_button_panel.add(logging_disabled);
      logging_button_panel.add(logging_enabled);
      
      panel.add(logging_button_panel);
   }
   
   public void setupLogFileSwitchPane(JPanel panel)
   {
      panel.setLayout(new GridLayout(1,1,0,0));
      panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),LanguageFile.getString("LogFilesSwitchBorder")));
      
      JPanel logfiles_switch_button_panel = new JPanel();
      logfiles_switch_button_panel.setLayout(new BoxLayout(logfiles_switch_button_panel,BoxLayout.Y_AXIS));
      
      logFilesSwitch_never=new JRadioButton(LanguageFile.getString("ButtonNever"));
      logFilesSwitch_daily=new JRadioButton(LanguageFile.getString("ButtonDaily"));
      
      ButtonGroup logfiles_switch_button_group=new ButtonGroup();
      logfiles_switch_button_group.add(logFilesSwitch_never);
      logfiles_switch_button_group.add(logFilesSwitch_daily);
      
      logfiles_switch_button_panel.add(logFilesSwitch_never);
      logfiles_switch_button_panel.add(logFilesSwitch_daily);
      
      panel.add(logfiles_switch_button_panel);
   }
   
   public void setupLogFolderPane(JPanel panel)
   {
      panel.setLayout(new GridLayout(1,1,0,0));
      panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),LanguageFile.getString("LogFolderBorder")));
      
      JPanel log_folder_text_panel = new JPanel();
      log_folder_text_panel.setLayout(new BoxLayout(log_folder_text_panel,BoxLayout.Y_AXIS));
      // Its text becomes the LOG_FOLDER setting when settings are applied.
      logFolder = new JTextField(15);

      log_folder_text_panel.add(logFolder);
      
      panel.add(log_folder_text_panel);
   }
   
   
   // Possible Actions
   
   public void setupButtonsPane(JPanel buttons_panel)
   {
      apply=new JButton(LanguageFile.getString("ButtonApply"));
      
      cancel=new JButton(LanguageFile.getString("ButtonCancel"));
      
      okay=new JButton(LanguageFile.getString("ButtonOkay"));
      
      // Each button forwards to the method of the same name, so the actions can also be called
      // directly.
      apply.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent event) { apply(); } });
      cancel.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent event) { cancel(); } });
      okay.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent event) { okay(); } });
      
      // The default FlowLayout of a JPanel shows the buttons left to right as Okay, Cancel, Apply.
      buttons_panel.add(okay);
      buttons_panel.add(cancel);
      buttons_panel.add(apply);
   }
   

   public void initValues()
   {
      // getSetting returns Settings.NULL instead of null for missing keys, so the equals calls
      // below are safe from null.
      String logging                = Settings.getSetting(Settings.LOGGING);
      String logFilesSwitch         = Settings.getSetting(Settings.LOG_FILES_SWITCH);
      String log_folder             = Settings.getSetting(Settings.LOG_FOLDER);
      String language               = Settings.getSetting(Settings.LANGUAGE);
      String language_folder        = Settings.getSetting(Settings.LANGUAGE_FOLDER);
   
      // A stored value that matches neither constant, or a missing one, leaves both buttons
      // unselected.
      if (logging.equals(Settings.LOGGING_DISABLED))    //logging
         logging_disabled.setSelected(true);
      else if (logging.equals(Settings.LOGGING_ENABLED))
         logging_enabled.setSelected(true);
         
      if (logFilesSwitch.equals(Settings.LOG_FILES_SWITCH_NEVER))
         logFilesSwitch_never.setSelected(true);
      else if (logFilesSwitch.equals(Settings.LOG_FILES_SWITCH_DAILY))
         logFilesSwitch_daily.setSelected(true);
      
      logFolder.setText(log_folder);
      // On a non-editable combo box a name that is not in the list leaves the selection unchanged.
      languages.setSelectedItem(language);      //language
      languageFolder.setText(language_folder);
   }
   
   public void applySettings()
   {
      // These start empty so that a radio group with no selection is stored with no value rather
      // than a stale one.
      String logging                = "";
      String logFilesSwitch         = "";
      String log_folder             = "";
      String language               = "";
      String language_folder        = "";
      
      if (logging_disabled.isSelected())
         logging = Settings.LOGGING_DISABLED;
      else if (logging_enabled.isSelected())
         logging = Settings.LOGGING_ENABLED;
      if (logFilesSwitch_never.isSelected())
         logFilesSwitch = Settings.LOG_FILES_SWITCH_NEVER;
      else if (logFilesSwitch_daily.isSelected())
         logFilesSwitch = Settings.LOG_FILES_SWITCH_DAILY;
      
      log_folder = logFolder.getText();
      // getSelectedItem returns Object, hence the cast; the items are Strings from
      // listLanguageFiles.
      language = (String)languages.getSelectedItem();
      language_folder = languageFolder.getText();
      
      // Only the in-memory map changes here; the values reach RemoteSphere.ini when Settings.save
      // runs, which performExitProcedure does. LanguageFile is not reloaded here.
      Settings.setSetting(Settings.LOGGING,logging);
      Settings.setSetting(Settings.LOG_FILES_SWITCH,logFilesSwitch);
      Settings.setSetting(Settings.LOG_FOLDER,log_folder);
      Settings.setSetting(Settings.LANGUAGE,language);
      Settings.setSetting(Settings.LANGUAGE_FOLDER,language_folder);
   }
   
   
   // Actions
   
   public void apply()
   {
      applySettings();
   }
   
   public void cancel()
   {
      // Closes without calling applySettings, so unapplied edits are dropped.
      window.dispose();
   }
   
   public void okay()
   {
      // Settings are written before dispose, while the controls still hold the user's choices.
      applySettings();
      window.dispose();
   }
   
   public String[] listLanguageFiles()
   {
      // An empty LANGUAGE_FOLDER setting falls back to "./", the working directory.
      File languages_folder = new File((Settings.getSetting(Settings.LANGUAGE_FOLDER).equals(Settings.NULL))?"./":Settings.getSetting(Settings.LANGUAGE_FOLDER));
      
      // The filter keeps only names ending in ".properties", compared case-sensitively.
      String [] ls = languages_folder.list(new FilenameFilter()
         {
            public boolean accept(File directory, String file){ return file.endsWith(".properties"); }
         });
      
      // The folder does not exist or cannot be read
      if (ls == null)
         return new String[0];
         
      // Each name loses its last 11 characters; for example "English.properties" (18 characters)
      // becomes "English".
      for(int i=0; i<ls.length; i++)
         ls[i] = ls[i].substring(0,ls[i].length()-11);   // -11 => '.properties'
   
      return ls;
   }
   
   
}
