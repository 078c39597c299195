package branelix;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CustomCanvasList {

	private int titleColor = 0x25383c;
	private int selectedColor = 0x800080;
	private int textColor = 0x000000;
	private int selectedTextColor = 0xffffff;

	private Font font = Font.getDefaultFont();
	private int padding = 4;
	private int rowHeight = font.getHeight() + 2 * padding;

	private String title = "";
	private String[] items = new String[0];

	private int width = 0, height = 0;

	/**
	 * First row drawn; paint moves it so the selected row stays in view.
	 */
	private int topIndex = 0;

	public int selectedItem = 0;

	public CustomCanvasList(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * (Re)builds the list with the first row selected. The two labels are not drawn.
	 */
	public void CreateList(String title, String[] items, int width, int height,
			String leftLabel, String rightLabel) {
		this.title = title;
		this.items = items;
		this.width = width;
		this.height = height;
		selectedItem = 0;
		topIndex = 0;
	}

	private int visibleRows() {
		// The title takes the first row.
		return height / rowHeight - 1;
	}

	public void paint(Graphics g) {
		int rows = visibleRows();
		if (selectedItem < topIndex) {
			topIndex = selectedItem;
		} else if (selectedItem >= topIndex + rows) {
			topIndex = selectedItem - rows + 1;
		}

		g.setFont(font);
		g.setColor(titleColor);
		g.fillRect(0, 0, width, rowHeight);
		g.setColor(selectedTextColor);
		g.drawString(title, width / 2, padding, Graphics.HCENTER | Graphics.TOP);

		for (int i = topIndex; i < items.length && i < topIndex + rows; i++) {
			int y = (i - topIndex + 1) * rowHeight;
			if (i == selectedItem) {
				g.setColor(selectedColor);
				g.fillRect(0, y, width, rowHeight);
				g.setColor(selectedTextColor);
			} else {
				g.setColor(textColor);
			}
			g.drawString(items[i], padding, y + padding, Graphics.LEFT | Graphics.TOP);
		}
	}

	public void keyPressed(int keyCode) {
		if (keyCode == -1 && selectedItem > 0) {
			selectedItem--;
		} else if (keyCode == -2 && selectedItem < items.length - 1) {
			selectedItem++;
		}
	}

	/**
	 * The row drawn under the point, or -1 for the title and the space below the rows.
	 */
	public int getSelectedListIndex(int x, int y) {
		if (x < 0 || x >= width || y < rowHeight) {
			return -1;
		}
		int row = y / rowHeight - 1;
		int index = topIndex + row;
		if (row >= visibleRows() || index >= items.length) {
			return -1;
		}
		return index;
	}

}
