/*
 * Draws a bordered, vertically scrollable block of word-wrapped text with a proportional scrollbar
 * on its right edge. Callers set the size with setWidthHeight before setText, because wrapping and
 * scrollbar sizing read the text area computed there. setXYCordinate places the box for paint.
 * scrollUp and scrollDown shift a pixel offset by 25, and scrollBy clamps it and moves the
 * scrollbar thumb to match.
 */
package branelix;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt {

	public int scrollbarWidth = 4;
	public int scrollbarHeight = 0;
	private int scrollbarY = 0;
	public int scrollbarColor = 0xff;

	public int borderWidth = 1;
	public int borderColor = 0;
	public int bgColor = 0xffffff;

	public Font textFont = Font.getDefaultFont();
	public int textColor = 0;

	private int padding = 1;
	private int lineSpacing = 2;

	private int width = 0, height = 0;
	private int textWidth = 0, textHeight = 0;

	private int scrollOffset = 0;
	private int contentHeight = 0;

	private String[] textRows = null;

	private int x, y;

	public void setWidthHeight(int w, int h) {
		this.width = w;
		this.height = h;
		// The text area loses border and padding on both sides plus the scrollbar column on the
		// right; for example, width 100 gives 100 - 2 - 2 - 4 = 92.
		this.textWidth = width - 2 * borderWidth - 2 * padding - scrollbarWidth;
		this.textHeight = height - 2 * borderWidth - 2 * padding;
	}

	public void setXYCordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		// Every translate here is undone in reverse order at the end of paint, so the caller's
		// origin is restored.
		g.translate(x, y);
		g.setColor(textColor);
		g.setFont(textFont);
		g.translate(borderWidth + padding, borderWidth + padding);

		// Rows outside the text area are clipped away; each row sits one font height plus
		// lineSpacing below the previous one and is shifted up by scrollOffset.
		g.setClip(0, 0, textWidth, textHeight);
		if (textRows != null) {
			for (int i = 0; i < textRows.length; i++) {
				g.drawString(textRows[i], 0, i * (textFont.getHeight() + lineSpacing)
						- scrollOffset, Graphics.LEFT | Graphics.TOP);
			}
		}

		//Draw scrollbar
		g.setClip(0, 0, width, height);
		// The thumb is hidden when it comes within 15 pixels of the full box height, which is the
		// case when the text nearly fits without scrolling.
		if (scrollbarHeight < (height - 15)) {
			g.setColor(scrollbarColor);
			g.fillRect(textWidth, scrollbarY, scrollbarWidth, scrollbarHeight);
		}

		g.translate(-(borderWidth + padding), -(borderWidth + padding));

		g.translate(-x, -y);
	}

	public void scrollDown() {
		scrollBy(25);
	}

	public void scrollUp() {
		scrollBy(-25);
	}

	private void scrollBy(int scroll) {
		scrollOffset += scroll;

		// Keeps the offset between 0 and contentHeight - textHeight, or at 0 when the content is
		// shorter than the text area.
		if (scrollOffset < 0) {
			scrollOffset = 0;
		} else if (scrollOffset > contentHeight - textHeight) {
			scrollOffset = Math.max(0, contentHeight - textHeight);
		}

		// The thumb moves by the offset scaled by textHeight/contentHeight; for example,
		// textHeight 100, contentHeight 400 and offset 25 give 100*25/400 = 6.
		scrollbarY = contentHeight > 0 ? (textHeight * scrollOffset / contentHeight) : 0;
	}

	public void setText(String text) {
		textRows = getTextRows(text, textFont, textWidth);
		contentHeight = textRows.length * (lineSpacing + textFont.getHeight());
		// The thumb length is the visible share of the content, capped at textHeight; with the
		// figures above, 100*100/400 = 25. Empty text gives a full-height thumb.
		scrollbarHeight = contentHeight > 0 ? Math.min(textHeight, (textHeight * textHeight)
				/ contentHeight) : textHeight;
		scrollbarY = 0;
		scrollOffset = 0;
	}

	/**
	 * Generates an array of strings from a string with line breaks, so that no
	 * line has size over a given width.
	 * 
	 * @param text
	 *            Full text.
	 * @param font
	 *            Font being used.
	 * @param maxWidth
	 *            Maximum size for a line.
	 * @return The text split into rows.
	 */
	public static String[] getTextRows(String text, Font font, int maxWidth) {
		String nextToken = "", curToken;
		String line_break ="!";

		Vector textRows = new Vector();
		StringBuffer line = new StringBuffer();

		int iterator = 0, posSpace = 0;

		if ((posSpace = text.indexOf(' ')) == -1)
			posSpace = text.length();

		int curLineWidth = 0, curTokenWidth, whiteSpaceWidth = font
				.stringWidth(" ");

		// Walks words ending at the next space or at the end of the text. When a word is followed
		// by a space and then "!", its row ends and the marker character is skipped.
		while (posSpace != -1) {
			curToken = text.substring(iterator, posSpace);

			nextToken = "";
			if (posSpace < (text.length() - 3)) {
				nextToken = text.substring(posSpace + 1, posSpace + 2);
			}
			nextToken.trim();

			curTokenWidth = font.stringWidth(curToken);
			curLineWidth += curTokenWidth;
			if (line.length() > 0)
				curLineWidth += whiteSpaceWidth;

			// A row is closed when the word would push a non-empty row past maxWidth, or when a
			// break marker follows the word.
			if ((line.length() > 0 && curLineWidth > maxWidth) || line_break.equalsIgnoreCase(nextToken)) {
				//Adding token would make line bigger than allowed, so we create a
				// new line
				if(line_break.equalsIgnoreCase(nextToken)){
					if (line.length() > 0 && curLineWidth > maxWidth) {
						textRows.addElement(line.toString());
						line.setLength(0);
					} else if (line.length() > 0)
						line.append(' ');
					line.append(curToken);
				}
				textRows.addElement(line.toString());
				line.setLength(0);

				if(!line_break.equalsIgnoreCase(nextToken)){
					// An overflowing word opens the next row; a word before a break marker was
					// already added to the row just closed.
					line.append(curToken);
				}

				// The running width restarts at the carried-over word's width, or at 0 when the
				// new row is empty.
				curLineWidth = line.length() > 0 ? curTokenWidth : 0;
			} else {
				if (line.length() > 0)
					line.append(' ');
				line.append(curToken);
			}

			if (posSpace == text.length()) {
				break;
			} else if(line_break.equalsIgnoreCase(nextToken)){
				iterator = posSpace + 2;
			}else {
				iterator = posSpace + 1;
			}

			if ((posSpace = text.indexOf(' ', iterator)) == -1)
				posSpace = text.length();

		}

		// Flushes the last unfinished row, which the loop leaves in the buffer.
		if (line.length() > 0) {
			textRows.addElement(line.toString());
		}

		String[] rows = new String[textRows.size()];
		textRows.copyInto(rows);
		return rows;
	}
}
