/*
 * Draws a horizontally scrollable strip of tabs, one per label, and tracks which tab is selected.
 * The constructor lays the tabs out at half of RecipeList.screenWidth each. goLeft and goRight
 * move the selection by one tab and may scroll by scrollStep pixels. paint and getSelectedIndex
 * walk the same positions shifted by scrollX. tabHeight and yCord are static, so every instance
 * shares them.
 */
package branelix;

import app.RecipeList;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TabMenu {

	private int bgColor = 0xffffff;

	private int tabColor = 0x25383c;
	private int selectedTabColor = 0x800080;

	private int textColor = 0x000000;

	private int selectedTextColor = 0xffffff;

	private int padding = 6, innerPadding = 2;

	private int tabGap = 2;

	private Font font = Font.getDefaultFont();

	private int scrollStep = 20;

	private int selectedIndex = 0;

	private int[] tabWidths = null, tabXs = null;
	public static int tabHeight = 0;

	private String[] labels = null;

	private int contentWidth = 0;
	private int viewWidth = 0;

	private int scrollX = 0;
	public static int yCord = 10;

	public TabMenu(String[] labelsArray, int w) {

		this.labels = labelsArray;
		this.viewWidth = w;

		layout();
	}

	private void layout() {
		//Height is based on font height and padding
		tabHeight = font.getHeight() + padding + 2 * innerPadding;

		contentWidth = 0;
		tabWidths = new int[labels.length];
		tabXs = new int[labels.length];

		for (int i = 0; i < tabWidths.length; i++) {
			//Each tab takes half the screen width
			tabWidths[i] = RecipeList.screenWidth / 2 - 1;
			// Each tab after the first starts tabGap past the previous tab's end; for example,
			// with screenWidth 240, tabs of 119 start at 0, 121 and 242.
			tabXs[i] = contentWidth + (i > 0 ? tabGap : 0);
			contentWidth += tabWidths[i];
			if (i > 0) {
				contentWidth += tabGap;
			}
		}
	}

	public void goRight() {
		scrollBy(1);
	}

	public void goLeft() {
		scrollBy(-1);
	}

	private void scrollBy(int n) {

		int newSelected = Math.max(0, Math.min(labels.length - 1, selectedIndex
				+ n));
		boolean ensureVisible = true;
		if (newSelected != selectedIndex) {
			//Only select the tab if it is at least partly visible
			if (tabXs[newSelected] < (scrollX + viewWidth) && tabXs[newSelected]
					+ tabWidths[newSelected] >= scrollX) {
				selectedIndex = newSelected;
				//Scroll only if the selected tab sticks out in the direction of movement
				ensureVisible = ((n > 0 && tabXs[selectedIndex]
						+ tabWidths[selectedIndex] > scrollX + viewWidth) || (n < 0 && tabXs[selectedIndex] < scrollX));
			}
		}

		if (ensureVisible) {
			// scrollX stays between 0 and contentWidth - viewWidth; when the tabs fit in the view,
			// it stays at 0.
			scrollX = Math.max(0, Math.min(contentWidth - viewWidth, scrollX + n
					* scrollStep));
		}
	}

	public void paint(Graphics g) {
		int scroll = -scrollX;

		g.setClip(0, yCord, this.viewWidth, tabHeight);

		g.setColor(bgColor);
		g.fillRect(0, yCord, this.viewWidth, tabHeight);

		for (int i = 0; i < labels.length; i++) {
			g.setColor(i == selectedIndex ? selectedTabColor : tabColor);
			g.fillRoundRect(scroll, yCord, tabWidths[i], (tabHeight + padding), (2 * padding),
					(2 * padding));

			g.setColor(i == selectedIndex ? selectedTextColor : textColor);
			g.drawString(labels[i], scroll + padding + innerPadding, padding
					+ innerPadding + yCord, Graphics.LEFT | Graphics.TOP);
			scroll += tabWidths[i] + tabGap;
		}
	}

	public int getSelectedIndex(int x, int y) {
		int scroll = -scrollX;
		for (int i = 0; i < labels.length; i++) {
			// Strict comparisons mean a touch exactly on a tab's edge, or in a gap, matches no
			// tab, and the method returns -1.
			if (x > scroll && x < scroll + tabWidths[i] && y > yCord && y < tabHeight+yCord) {
				return i;
			}
			scroll += tabWidths[i] + tabGap;
		}

		return -1;
	}

	public int getSelectedTab() {
		return selectedIndex;
	}

	public void setSelectedTab(int select) {
		this.selectedIndex = select;
	}
}
