/*
 * A read-only text pane whose styled document must be a SyntaxHighlightingDocument; the
 * no-argument constructor supplies a DefaultSyntaxHighlightingDocument.
 */
package Alrovo.swing;

import javax.swing.JTextPane;

public class JSyntaxHighlighter extends JTextPane {
    
	public JSyntaxHighlighter() {
		this(new DefaultSyntaxHighlightingDocument());
	}
	
	public JSyntaxHighlighter(SyntaxHighlightingDocument document) {
	 	super();
	 	setSyntaxHighlightingDocument(document);
	 	setEditable(false); // user isn't allowed to edit text with this component
    }
	
	public SyntaxHighlightingDocument getSyntaxHighlightingDocument() {
		// Casting is sound while the document was set through setSyntaxHighlightingDocument.
		return (SyntaxHighlightingDocument)getStyledDocument();
	}
	
	public void setSyntaxHighlightingDocument(SyntaxHighlightingDocument document) {
		super.setStyledDocument(document);
	}
    
}
