/*
 * Sets up a console text component with a black background and reads its colouring rules from
 * syntax.highlighting at construction. A line of the form "pattern <<->> attributes" adds a
 * Highlight, and an optional " <<->> attributes" after it supplies a second, ending style. A line
 * of the form "<<->> attributes <<->>" sets the document's default text style instead.
 * setAttributes turns each "<...>" tag in an attribute list into a Swing style setting. Errors are
 * printed and skipped one line or tag at a time, so one bad entry does not stop the rest.
 */
package Alrovo.RemoteSphere;

import Alrovo.swing.Highlight;
import Alrovo.swing.JSyntaxHighlighter;

import java.awt.Color;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Derived class for a customization of the JSyntaxHighlighter object using external
 * syntax.highlighting data file to provide colouration scheme
 */

public class SphereConsole extends JSyntaxHighlighter
{
   public SphereConsole()
   {
      setBackground(Color.black);
      // Rules are read only here; editing syntax.highlighting later has no effect on an existing
      // console.
      loadSyntax();
   }
   
   public void loadSyntax()
   {
      String[] file=FileMethods.getLines(new File("syntax.highlighting"));
      
      // With no file, no highlights are added and the default text style is left as it was.
      if (file!=null)
      for (int i=0; i<file.length; i++)
         try
         {
            // For example "\d+ <<->> <fgcolor=FF8000><bold>" gives group 1 "\d+", group 2 the two
            // tags and a null group 3, so the single-style Highlight constructor is used.
            Matcher matcher=Pattern.compile("(.+?) <<->> (.+?)(?: <<->> (.+))?").matcher(file[i]);
            if (matcher.matches())
            {
               SimpleAttributeSet beginning=new SimpleAttributeSet();
               SimpleAttributeSet ending=new SimpleAttributeSet();
               
               String pattern=matcher.group(1);
               
               setAttributes(beginning,matcher.group(2));
               
               if (matcher.group(3)!=null)
               {
                  setAttributes(ending,matcher.group(3));
                  getSyntaxHighlightingDocument().addHighlight(new Highlight(pattern,beginning,ending));
               }
               else
                  getSyntaxHighlightingDocument().addHighlight(new Highlight(pattern,beginning));
            }
            else
            {
               // Tried only when the highlight form does not match; the line must start and end
               // with the separator.
               matcher=Pattern.compile("<<->> (.+?) <<->>").matcher(file[i]);
               if (matcher.matches())
               {
                  SimpleAttributeSet attributes=new SimpleAttributeSet();
                  
                  setAttributes(attributes,matcher.group(1));
                  
                  getSyntaxHighlightingDocument().setDefaultTextStyle(attributes);
               }
            }
         }
         catch (Exception error) { error.printStackTrace(); }
   }

   private void setAttributes(SimpleAttributeSet attributes, String data)
   {
      // The class [.[^>]] is the union of "." and [^>], so each tag captures everything between
      // "<" and the next ">"; "<fgcolor=FF8000><bold>" yields "fgcolor=FF8000" and then "bold".
      Matcher matcher=Pattern.compile("<([.[^>]]+)>").matcher(data);
      while (matcher.find())
         try
         {
            String attribute_key=matcher.group(1);
            
            // indexOf(...)==0 is a prefix test, so any text after the keyword is ignored; the
            // first branch that matches wins.
            if (attribute_key.indexOf("fgcolor=")==0)
            {
               // Reads three two-digit hex pairs after "fgcolor="; for "fgcolor=FF8000", FF gives
               // 255, 80 gives 128 and 00 gives 0. Fewer digits throw an exception, which the
               // per-tag catch reports.
               StyleConstants.setForeground(attributes,new Color(
                  Integer.parseInt(attribute_key.substring(8,10),16),
                  Integer.parseInt(attribute_key.substring(10,12),16),
                  Integer.parseInt(attribute_key.substring(12,14),16)
                  ));
            }
            else if (attribute_key.indexOf("bgcolor=")==0)
            {
               StyleConstants.setBackground(attributes,new Color(
                  Integer.parseInt(attribute_key.substring(8,10),16),
                  Integer.parseInt(attribute_key.substring(10,12),16),
                  Integer.parseInt(attribute_key.substring(12,14),16)
                  ));
            }
            else if (attribute_key.indexOf("bold")==0)
            {
               StyleConstants.setBold(attributes,true);
            }
            else if (attribute_key.indexOf("italic")==0)
            {
               StyleConstants.setItalic(attributes,true);
            }
            else if (attribute_key.indexOf("underline")==0)
            {
               StyleConstants.setUnderline(attributes,true);
            }
            else if (attribute_key.indexOf("strike")==0)
            {
               StyleConstants.setStrikeThrough(attributes,true);
            }
            else if (attribute_key.indexOf("font=")==0)
            {
               // Everything after "font=" is taken as the family name, spaces included.
               StyleConstants.setFontFamily(attributes,attribute_key.substring(5,attribute_key.length()));
            }
            else if (attribute_key.indexOf("size=")==0)
            {
               // A non-numeric size throws NumberFormatException, which is reported and only that
               // tag is skipped.
               StyleConstants.setFontSize(attributes,Integer.parseInt(attribute_key.substring(5,attribute_key.length())));
            }
            else if (attribute_key.indexOf("subscript")==0)
            {
               StyleConstants.setSubscript(attributes,true);
            }
            else if (attribute_key.indexOf("superscript")==0)
            {
               StyleConstants.setSuperscript(attributes,true);
            }
         }
         catch (Exception error) { error.printStackTrace(); }
   }

}
