package Alrovo.swing;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;

/**
 * A regex and its styles. Mode 0 styles each match; mode 1 styles the match with the first style
 * and the rest of its line with the second.
 */
public class Highlight {

	private Pattern pattern;
	private int highlightMode;
	private AttributeSet highlightStyle;
	private AttributeSet secondaryHighlightStyle;

	public Highlight(String pattern, AttributeSet style) {
		this.pattern = Pattern.compile(pattern);
		highlightMode = 0;
		highlightStyle = style;
	}

	public Highlight(String pattern, AttributeSet style, AttributeSet endStyle) {
		this(pattern, style);
		highlightMode = 1;
		secondaryHighlightStyle = endStyle;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public int getHighlightMode() {
		return highlightMode;
	}

	public AttributeSet getHighlightStyle() {
		return highlightStyle;
	}

	public AttributeSet getSecondaryHighlightStyle() {
		return secondaryHighlightStyle;
	}

}
