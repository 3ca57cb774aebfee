/*
 * Declares a StyledDocument that also keeps Highlight rules and a default text style, and inserts
 * a string at an offset, styled by those rules with or without a given base style.
 */
package Alrovo.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * A styled document that styles appended text with its highlights.
 */
public interface SyntaxHighlightingDocument extends StyledDocument {

	public void addHighlight(Highlight hl);

	public AttributeSet getDefaultTextStyle();

	public void setDefaultTextStyle(AttributeSet defaultTextStyle);

	public void insertHighlightedString(int beforeOffset, String str) throws BadLocationException;

	public void insertHighlightedString(int beforeOffset, String str, AttributeSet style) throws BadLocationException;

}
