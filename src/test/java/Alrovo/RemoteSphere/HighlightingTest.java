/*
 * Checks that a console's document styles inserted text from the rules in syntax.highlighting. A
 * plain rule styles each match, a rule with two styles styles the match and the rest of its line,
 * and other text keeps the grey from the first line.
 */
package Alrovo.RemoteSphere;

import static Alrovo.RemoteSphere.ConsoleJobsTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import Alrovo.swing.SyntaxHighlightingDocument;

import org.junit.Test;

public class HighlightingTest
{
  @Test
  public void rulesStyleMatchesAndRestOfLine() throws Exception
  {
    write("syntax.highlighting", "<<->> <fgcolor=C0C0C0> <<->>\nERR <<->> <fgcolor=FF0000> <bold>\n"
        + "// <<->> <fgcolor=00FF00> <<->> <italic>\nnot a rule\n");
    SyntaxHighlightingDocument document = new SphereConsole().getSyntaxHighlightingDocument();
    // Inserted as GUI.showText inserts it; the second piece starts at offset 2.
    document.insertHighlightedString(document.getLength(), "x\n");
    // Offsets in this piece: a at 2, ERR at 4 to 6, the space at 7, the slashes at 10 and 11, c at
    // 13, the newline at 14 and d at 15. So 13 gets the rest-of-line italic and 15, on the next
    // line, does not.
    document.insertHighlightedString(document.getLength(), "a ERR b // c\nd");

    assertEquals(new Color(0xC0C0C0), StyleConstants.getForeground(style(document, 2)));
    assertEquals(Color.red, StyleConstants.getForeground(style(document, 4)));
    assertTrue(StyleConstants.isBold(style(document, 6)));
    assertFalse(StyleConstants.isBold(style(document, 7)));
    assertEquals(Color.green, StyleConstants.getForeground(style(document, 10)));
    assertTrue(StyleConstants.isItalic(style(document, 13)));
    assertFalse(StyleConstants.isItalic(style(document, 15)));
    assertEquals(new Color(0xC0C0C0), StyleConstants.getForeground(style(document, 15)));
  }

  /**
   * Reads the attributes of the leaf element holding that offset, which carries the applied style.
   */
  private static AttributeSet style(SyntaxHighlightingDocument document, int offset)
  {
    return document.getCharacterElement(offset).getAttributes();
  }
}
