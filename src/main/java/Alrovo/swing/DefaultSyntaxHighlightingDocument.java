/*
 * Builds a styled document by appending text split into regex-matched segments. Highlights
 * registered through addHighlight are applied in order to each inserted string, and each segment
 * is styled either with its highlight's style or with the default text style. The constructor sets
 * black foreground as that default.
 */
package Alrovo.swing;

import java.awt.Color;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class DefaultSyntaxHighlightingDocument extends DefaultStyledDocument
	implements SyntaxHighlightingDocument {

    /**
     * Highlight objects in registration order; a later highlight overwrites an earlier one's style
     * at the same offset.
     */
    private Vector highlights;
    private AttributeSet defaultTextStyle;
    
    public DefaultSyntaxHighlightingDocument() {
	 	super();
	 	highlights = new Vector();
	 	 
	 	SimpleAttributeSet defaultStyle = new SimpleAttributeSet();
	 	StyleConstants.setForeground(defaultStyle, Color.black);
	 	setDefaultTextStyle(defaultStyle);
    }
    
	public AttributeSet getDefaultTextStyle() {
		return defaultTextStyle;
	}

	public void setDefaultTextStyle(AttributeSet defaultTextStyle) {
		this.defaultTextStyle = defaultTextStyle;
	}
		 
    public void addHighlight(Highlight hl) {
    	highlights.add(hl);
    }
    
    public void insertHighlightedString(int beforeOffset, String str) throws BadLocationException {
    	Matcher m;
    	// maps each offset in str to the style applying from that offset on
    	LinkedHashMap offsetToStyleInfos = new LinkedHashMap();
    	Integer[] offsets;
    	
    	offsetToStyleInfos.put(new Integer(0), getDefaultTextStyle());
    	for(int i = 0; i < highlights.size(); i++) {
    		int index = 0;
    		Highlight currentHighlight = (Highlight)highlights.get(i);
    		m = currentHighlight.getPattern().matcher(str);
    		while(m.find(index)) {
    			// Mode 0 styles only the match. Mode 1 styles the match, then uses the secondary
    			// style up to the next line separator. Example with "\n": "a //x\nb" and pattern
    			// "//" gives offsets 0,2,4,5 and the segments "a ", "//", "x" and "\nb".
    			if(currentHighlight.getHighlightMode() == 0) {
		    		offsetToStyleInfos.put(new Integer(m.start()), currentHighlight.getHighlightStyle());
		    		offsetToStyleInfos.put(new Integer(m.end()), getDefaultTextStyle());
    			} else if(currentHighlight.getHighlightMode() == 1) {
		    		offsetToStyleInfos.put(new Integer(m.start()), currentHighlight.getHighlightStyle());
		    		offsetToStyleInfos.put(new Integer(m.end()), currentHighlight.getSecondaryHighlightStyle());
		    		int lineEnd = str.indexOf(System.getProperty("line.separator"), m.end());
		    		// With no separator, the secondary style runs to the next recorded offset or
		    		// to the end of str.
		    		if(lineEnd != -1)
		    			offsetToStyleInfos.put(new Integer(lineEnd), getDefaultTextStyle());
    			}
    			index = m.end();
    		}
    		
    	}

    	offsets = (Integer[])offsetToStyleInfos.keySet().toArray(new Integer[0]);
    	Arrays.sort(offsets);
    	// Each segment spans from its offset to the next offset, or to the end of str.
    	for(int i = 0; i < offsets.length; i++) {
    		insertHighlightedString( beforeOffset,
					 				 str.substring(offsets[i].intValue(), i + 1 < offsets.length ? offsets[i + 1].intValue() : str.length()),
					 				 (AttributeSet)offsetToStyleInfos.get(offsets[i]));
    	}
    }

	public void insertHighlightedString(int beforeOffset, String str, AttributeSet style) throws BadLocationException {
    	// Appends at the document end, so ascending-offset calls reproduce str's order.
    	super.insertString(getLength(), str, style);
    }
    
}
