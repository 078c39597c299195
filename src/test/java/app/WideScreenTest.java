/*
 * Runs the app on a 240x320 device with recipes.jad and walks it in name order: home, the category
 * and recipe lists, a recipe's tabs and scrolling text, back navigation, GetAds banners, the
 * support box on every third back press, the wide layout sizes and a parse error. The order is
 * fixed because the last test leaves the app and the first expects the home screen.
 */
package app;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import branelix.ApplicationMidlet;
import branelix.Constants;
import branelix.CustomCanvasList;
import branelix.MainCanvas;
import branelix.TabMenu;

/**
 * A 240x320 device started with recipes.jad, so the banners come from GetAds. Each test starts
 * from the category list, but for the first and the last, which leaves the app.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WideScreenTest extends EmulatorTest {

	@BeforeClass
	public static void startWide() throws Exception {
		// The descriptor supplies the Ads-Channel value read in startApp.
		start(new String[] { "--resizableDevice", "240", "320", "--propertiesjad", "recipes.jad" });
	}

	@Test
	public void test01_startShowsHome() throws Exception {
		// Runs first by name, before any test navigates away from home.
		assertTrue(current() instanceof MainCanvas);
	}

	@Test
	public void test02_homeOpensTheCategoriesOfTheRecipeFile() throws Exception {
		RecipeList list = categories();
		assertEquals(0, list.screen);
		assertArrayEquals(new String[] { "Sweets", "Snacks", "Main Course" }, Constants.category);
	}

	@Test
	public void test03_keysMoveTheSelectionAndASecondTapOpensTheRow() throws Exception {
		RecipeList list = categories();
		CustomCanvasList rows = (CustomCanvasList) field(list, "categoryList");
		// Down, down, up from row 0 leaves row 1 selected.
		key(-2);
		key(-2);
		key(-1);
		assertEquals(1, rows.selectedItem);
		int rowHeight = ((Integer) field(rows, "rowHeight")).intValue();
		// y = 3 * rowHeight + 2 gives row 3 - 1 = 2 under the title, index 2 with topIndex 0; the
		// first tap only selects it and the second opens it.
		tap(20, 3 * rowHeight + 2);
		assertEquals(2, rows.selectedItem);
		assertEquals(0, list.screen);
		tap(20, 3 * rowHeight + 2);
		assertEquals(1, list.screen);
		assertArrayEquals(new String[] { "Dal Tadka", "Paneer Butter Masala" }, Constants.subCategory);
		// Row 0 lies where the recipe's top banner is drawn; the lists draw no banner.
		for (int i = 0; i < 3 && list.screen != 2; i++)
			tap(120, rowHeight + 1);
		assertEquals(2, list.screen);
		// nextOpened waits up to 2 seconds and gives null when no URL was handed to the device.
		assertNull(nextOpened());
	}

	@Test
	public void test04_aCategoryShowsItsRecipes() throws Exception {
		RecipeList list = categories();
		key(-2);
		// Row 1 of the categories holds Snacks, whose two recipes fill Constants.subCategory.
		key(-5);
		assertEquals(1, list.screen);
		assertArrayEquals(new String[] { "Samosa", "Onion Pakora" }, Constants.subCategory);
	}

	@Test
	public void test05_aRecipeShowsItsPlateTabsAndWrappedIngredients() throws Exception {
		// openGujia selects row 0 twice: the first category, then its first recipe.
		RecipeList list = openGujia();
		assertEquals(2, list.screen);
		assertNotNull(field(list, "plateImage"));
		assertEquals(0, ((TabMenu) field(list, "tabMenu")).getSelectedTab());
		String[] rows = rows(list);
		// Both ends are checked to show the whole ingredient text was wrapped into the field.
		assertEquals("2 cups plain flour", rows[0]);
		assertEquals("Ghee for deep frying", rows[rows.length - 1]);
	}

	@Test
	public void test06_rightOrATapShowsTheMethodAndLeftTheIngredients() throws Exception {
		RecipeList list = openGujia();
		TabMenu tabs = (TabMenu) field(list, "tabMenu");
		// -4 and -3 switch the tab right and left, each time replacing the text field's rows.
		key(-4);
		assertEquals(1, tabs.getSelectedTab());
		assertTrue(rows(list)[0].startsWith("Rub the ghee"));
		key(-3);
		assertEquals(0, tabs.getSelectedTab());
		assertEquals("2 cups plain flour", rows(list)[0]);
		// x = 180 lies in the right half, the Method tab.
		tap(180, TabMenu.yCord + 3);
		assertEquals(1, tabs.getSelectedTab());
		assertTrue(rows(list)[0].startsWith("Rub the ghee"));
	}

	@Test
	public void test07_keysAndDragsScrollTheTextAndItsBar() throws Exception {
		RecipeList list = openGujia();
		key(-4);
		Object text = field(list, "textField");
		key(-2);
		assertTrue(((Integer) field(text, "scrollOffset")).intValue() > 0);
		assertTrue(((Integer) field(text, "scrollbarY")).intValue() > 0);
		key(-1);
		assertEquals(0, ((Integer) field(text, "scrollOffset")).intValue());
		// A tap at y = 200 followed by drags to 260 and 270 must scroll the text and change the
		// pixels on screen.
		tap(100, 200);
		int[] before = screen();
		drag(100, 260);
		drag(100, 270);
		assertTrue(((Integer) field(text, "scrollOffset")).intValue() > 0);
		assertFalse(Arrays.equals(before, screen()));
	}

	@Test
	public void test08_backGoesUpToHome() throws Exception {
		RecipeList list = openGujia();
		// The coming back press is the third of a cycle when closeCount + 1 is a multiple of 3:
		// closeCount 5 gives 6 % 3 == 0 and the support box.
		boolean third = (((Integer) field(list, "closeCount")).intValue() + 1) % 3 == 0;
		// The bottom-right corner of the 240x320 screen acts as back.
		tap(235, 315);
		assertEquals(third, list.isSupportScreen);
		if (third) {
			// On the support box, right then select skips it and returns to the recipe list.
			key(-4);
			key(-5);
		}
		assertEquals(1, list.screen);
		key(-7);
		assertEquals(0, list.screen);
		key(-7);
		waitFor(MainCanvas.class);
	}

	@Test
	public void test09_getAdsBannersComeAtStartAndEvery15sAndOpenTheirLinks() throws Exception {
		openGujia();
		key(-1);
		key(-5);
		// Up then select opens the top banner's link, from the first GetAds request; a tap in the
		// top 10 pixels opens the same link.
		assertEquals("http://localhost/ads/getads/1", nextOpened());
		tap(120, 10);
		assertEquals("http://localhost/ads/getads/1", nextOpened());
		// Polls up to 200 x 100 ms, 20 seconds in all, until the bottom banner's link is set.
		for (int i = 0; i < 200 && "".equals(field(RecipeList.class, "bottomAdUrl")); i++)
			Thread.sleep(100);
		key(-2);
		key(-5);
		assertEquals("http://localhost/ads/getads/2", nextOpened());
		tap(60, 310);
		assertEquals("http://localhost/ads/getads/2", nextOpened());
		// The second request fills only the bottom banner; the top keeps the first link.
		assertEquals("http://localhost/ads/getads/1", field(RecipeList.class, "topAdUrl"));
	}

	@Test
	public void test10_everyThirdBackOnARecipeShowsTheSupportBox() throws Exception {
		RecipeList list = openGujia();
		int shown = 0;
		// Any six back presses in a row contain exactly two third presses, whatever closeCount the
		// earlier tests left.
		for (int press = 0; press < 6; press++) {
			key(-7);
			if (list.isSupportScreen) {
				shown++;
				assertEquals(2, list.screen);
				if (shown == 1) {
					// The first box is left by right, left and select, which opens the top
					// banner's link and stays on the recipe.
					key(-4);
					key(-3);
					key(-5);
					assertEquals(field(RecipeList.class, "topAdUrl"), nextOpened());
					assertEquals(2, list.screen);
				} else {
					// Paints first so helpBottomY holds the box's bottom edge; the tap just below
					// it must leave to the recipe list.
					list.serviceRepaints();
					tap(200, ((Integer) field(list, "helpBottomY")).intValue() + 10);
					assertEquals(1, list.screen);
					key(-5);
				}
			} else {
				assertEquals(1, list.screen);
				key(-5);
			}
			assertFalse(list.isSupportScreen);
		}
		assertEquals(2, shown);
	}

	@Test
	public void test11_the240x320ScreenTakesTheWidePath() throws Exception {
		RecipeList list = categories();
		assertEquals(240, RecipeList.screenWidth);
		assertEquals(60, ((Image) field(openGujia(), "plateImage")).getWidth());
		assertEquals(40, ((Image) field(list, "backImage")).getHeight());
	}

	@Test
	public void test12_aParseErrorKeepsTheCategoriesReadBeforeIt() throws Exception {
		RecipeList list = categories();
		Vector shipped = RecipeList.categoryBeanVector;
		try {
			// The shared vector is swapped out and restored in finally, so later tests still see
			// the shipped categories.
			RecipeList.categoryBeanVector = new Vector();
			Method parse = RecipeList.class.getDeclaredMethod("parseCategories",
					new Class[] { String.class });
			parse.setAccessible(true);
			// Parsing stops at the category with no subcategory key, keeping Soups; the truncated
			// text then adds nothing, so one category remains.
			parse.invoke(list, new Object[] { "{\"Recipes-app\":{\"category\":["
					+ "{\"Name\":\"Soups\",\"subcategory\":[]},{\"Name\":\"No recipes\"}]}}" });
			parse.invoke(list, new Object[] { "{\"Recipes-app\":" });
			assertEquals(1, RecipeList.categoryBeanVector.size());
			assertEquals("Soups",
					((CategoryBean) RecipeList.categoryBeanVector.elementAt(0)).getCategoryName());
		} finally {
			RecipeList.categoryBeanVector = shipped;
		}
	}

	@Test
	public void test99_backFromHomeLeavesTheApp() throws Exception {
		categories();
		key(-7);
		waitFor(MainCanvas.class);
		key(-7);
		// After the exit the emulator's current MIDlet is no longer this one.
		assertNotSame(ApplicationMidlet.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
