/*
 * Runs the app on a 128x160 device with no descriptor and checks the IADView banners and the
 * narrow layout sizes, then checks on fresh objects how text rows wrap and scroll, how tabs move
 * and are hit, and how the list keeps its selection.
 */
package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import branelix.Constants;
import branelix.CustomCanvasList;
import branelix.ScrollableTextFieldExt;
import branelix.TabMenu;

/**
 * A 128x160 device, started without a descriptor, so the banners come from IADView; then the
 * rules of the text field, the tabs and the list.
 */
public class NarrowScreenTest extends EmulatorTest {

	@BeforeClass
	public static void startNarrow() throws Exception {
		// No --propertiesjad argument, so Ads-Channel is absent.
		start(new String[] { "--resizableDevice", "128", "160" });
	}

	@Test
	public void iadViewBannersOpenTheirLinks() throws Exception {
		// Banners load in the background; this polls up to 40 x 50 ms until the bottom link is
		// set.
		for (int i = 0; i < 40 && "".equals(field(RecipeList.class, "bottomAdUrl")); i++)
			Thread.sleep(50);
		String top = (String) field(RecipeList.class, "topAdUrl");
		String bottom = (String) field(RecipeList.class, "bottomAdUrl");
		assertTrue(top.startsWith("http://localhost/ads/inneractive/"));
		assertTrue(bottom.startsWith("http://localhost/ads/inneractive/"));
		// Each IADView call numbers its link, so two different links show the banners came from
		// separate requests.
		assertFalse(top.equals(bottom));
		openGujia();
		// Taps 10 pixels above the bottom edge of a recipe screen and expects the bottom banner's
		// link to be opened.
		tap(60, RecipeList.screenHeight - 10);
		assertEquals(bottom, nextOpened());
	}

	@Test
	public void upDownGoToTheSupportBoxNotTheRecipe() throws Exception {
		RecipeList list = openGujia();
		// Switches to the method tab, then presses back until the support box shows, at most three
		// times, pressing select after each miss to reopen the recipe.
		key(-4);
		for (int i = 0; i < 3 && !list.isSupportScreen; i++) {
			key(-7);
			if (!list.isSupportScreen)
				key(-5);
		}
		assertTrue(list.isSupportScreen);
		// Two down presses on the support box must neither scroll the recipe text nor select the
		// bottom banner.
		key(-2);
		key(-2);
		assertEquals(0, ((Integer) field(field(list, "textField"), "scrollOffset")).intValue());
		assertEquals(Boolean.FALSE, field(list, "bottomAdSelected"));
	}

	@Test
	public void the128x160ScreenTakesTheNarrowPath() throws Exception {
		RecipeList list = categories();
		assertEquals(128, RecipeList.screenWidth);
		assertEquals(25, ((Image) field(openGujia(), "plateImage")).getWidth());
		assertEquals(30, ((Image) field(list, "backImage")).getHeight());
	}

	@Test
	public void textRowsWrapToTheWidthAndBreakAtSpaceBang() {
		Font font = Font.getDefaultFont();
		// The width holds exactly "one two three", so the words wrap three to a row.
		assertArrayEquals(new String[] { "one two three", "four five six", "seven" },
				ScrollableTextFieldExt.getTextRows("one two three four five six seven", font,
						font.stringWidth("one two three")));
		assertArrayEquals(new String[] { "one two", "three four" },
				ScrollableTextFieldExt.getTextRows("one two !three four", font,
						font.stringWidth("three four")));
		assertArrayEquals(new String[] { "one", "two", "three" },
				ScrollableTextFieldExt.getTextRows("one two !three", font, font.stringWidth("one")));
		// The width holds the whole text, so the only break is the one " !" forces, and the " !"
		// itself appears in neither row.
		assertArrayEquals(new String[] { "one", "two x" },
				ScrollableTextFieldExt.getTextRows("one !two x", font, font.stringWidth("one two x")));
	}

	@Test
	public void scrollStopsAtBothEndsAndTheBarEndsWithTheText() throws Exception {
		ScrollableTextFieldExt field = new ScrollableTextFieldExt();
		field.setWidthHeight(100, 104);
		field.setText(Constants.HelpUS + " " + Constants.HelpUS + " " + Constants.HelpUS);
		field.scrollUp();
		assertEquals(0, ((Integer) field(field, "scrollOffset")).intValue());
		for (int i = 0; i < 50; i++)
			field.scrollDown();
		int content = ((Integer) field(field, "contentHeight")).intValue();
		// Fifty steps reach the end, where the offset is held at contentHeight - 100.
		assertEquals(content - 100, ((Integer) field(field, "scrollOffset")).intValue());
		int thumbEnd = ((Integer) field(field, "scrollbarY")).intValue() + field.scrollbarHeight;
		// The scrollbar thumb must end within two pixels of 100.
		assertTrue(thumbEnd >= 98 && thumbEnd <= 100);
		field.setText("short");
		field.scrollDown();
		// With text shorter than the view the offset must be 0, even after the earlier scroll to
		// the end.
		assertEquals(0, ((Integer) field(field, "scrollOffset")).intValue());
	}

	@Test
	public void tabsMoveOneStepWithinBoundsAndAreHitOnlyInside() {
		TabMenu tabs = new TabMenu(Constants.tabMenu, RecipeList.screenWidth);
		// Left from tab 0 and a second right from tab 1 are ignored, keeping the selection in
		// 0..1.
		tabs.goLeft();
		assertEquals(0, tabs.getSelectedTab());
		tabs.goRight();
		tabs.goRight();
		assertEquals(1, tabs.getSelectedTab());
		// The point at x = tabWidth hits no tab, tabWidth + 3 lies in tab 1, and y = yCord +
		// tabHeight lies just below the strip.
		int tabWidth = RecipeList.screenWidth / 2 - 1, y = TabMenu.yCord + 1;
		assertEquals(0, tabs.getSelectedIndex(1, y));
		assertEquals(-1, tabs.getSelectedIndex(tabWidth, y));
		assertEquals(1, tabs.getSelectedIndex(tabWidth + 3, y));
		assertEquals(-1, tabs.getSelectedIndex(1, TabMenu.yCord + TabMenu.tabHeight));
	}

	@Test
	public void listSelectionStaysInTheListAndThePaintedRowsAreHit() throws Exception {
		CustomCanvasList list = new CustomCanvasList(176, 100);
		String[] items = new String[20];
		for (int i = 0; i < items.length; i++)
			items[i] = "row " + i;
		list.CreateList("List", items, 176, 100, "LEFT", "Right");
		// Up at row 0 and 25 downs over 20 rows stop at 0 and 19.
		list.keyPressed(-1);
		assertEquals(0, list.selectedItem);
		for (int i = 0; i < 25; i++)
			list.keyPressed(-2);
		assertEquals(19, list.selectedItem);
		// paint moves topIndex so row 19 is the last visible row; with rowHeight 20, shown is 4,
		// topIndex is 19 - 4 + 1 = 16, and y = 81 gives row 81 / 20 - 1 = 3, so index 16 + 3 = 19.
		list.paint(Image.createImage(176, 100).getGraphics());
		int row = ((Integer) field(list, "rowHeight")).intValue();
		int shown = 100 / row - 1;
		assertEquals(19, list.getSelectedListIndex(5, shown * row + 1));
		// y = 1 is in the title row; (shown + 1) * row + 1 lies below the last visible row.
		assertEquals(-1, list.getSelectedListIndex(5, 1));
		assertEquals(-1, list.getSelectedListIndex(5, (shown + 1) * row + 1));
	}
}
