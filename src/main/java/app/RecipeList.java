/*
 * Runs a full-screen recipe browser with three screens: a category list, the chosen category's
 * subcategory list, and a recipe view whose two tabs switch the text between ingredients and
 * method. The constructor parses a bundled JSON resource into CategoryBean and SubCategoryBean
 * objects, copies their names into Constants for the list, loads and scales images, and lays out
 * the tab row and text field from the banner and plate heights. Banner images and URLs come from
 * the GetAds callback or from an IADView thread and sit in static fields read by painting and
 * input. Key and pointer handlers change the screen, the selected indices and which banner is
 * marked, then request a repaint. Leaving a recipe can raise a support overlay with Go and Skip
 * buttons.
 */
package app;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import json.me.JSONArray;
import json.me.JSONException;
import json.me.JSONObject;

import branelix.ApplicationMidlet;
import branelix.CommanFunctions;
import branelix.ConfigValue;
import branelix.Constants;
import branelix.CustomCanvasList;
import branelix.MainCanvas;
import branelix.ScrollableTextFieldExt;
import branelix.TabMenu;

import InneractiveSDK.IADView;

public class RecipeList extends Canvas implements AdsObserver {

	/**
	 * Both are set in the constructor after full-screen mode is switched on, so they cover the
	 * whole display.
	 */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Screen 0 lists categories, 1 lists the subcategories of categoryIndex, and 2 shows the
	 * recipe at subCategoryIndex; changeList and the select key move between them.
	 */
	public int screen = 0;

	private CustomCanvasList categoryList;

	private TabMenu tabMenu;
	private ScrollableTextFieldExt textField;

	/**
	 * Recreated by each constructor; element i matches Constants.category[i] and row i of the
	 * category list.
	 */
	public static Vector categoryBeanVector;

	private int categoryIndex = 0;
	private int subCategoryIndex = 0;

	/**
	 * Null until a recipe is first opened, which is why the tab handlers check it.
	 */
	private SubCategoryBean selectedSubCategory;

	private Image plateImage = null;
	private Image backImage;

	private Image backgroundImage = null;

	private int bottomAdHeight = 25;
	/**
	 * Kept as the height if the plate image fails to load; the text field's top edge and the drag
	 * area both depend on it.
	 */
	private int plateHeight = 20;

	/**
	 * Set only on a press, so pointerDragged judges scroll direction against the press point, not
	 * the previous drag event.
	 */
	private int lastPointerY;

	/**
	 * Row of the last list tap. A second tap on the same row opens it; because this starts at 0,
	 * the first tap on row 0 opens at once.
	 */
	private int lastSelectedIndex = 0;

	/**
	 * Screens up to this width get a shorter back button and a scaled-down plate.
	 */
	private int smallWidthLimit = 176;
	private boolean topAdSelected;
	private boolean bottomAdSelected;

	private static Image topAdImage;
	private static Image bottomAdImage;
	private static String topAdUrl = "";
	private static String bottomAdUrl = "";
	/**
	 * Last offset passed to drawBottom, so the bottom banner's tap area matches where it was
	 * drawn.
	 */
	private static int bottomOffset;

	public GetAds getAds = null;

	/**
	 * Exactly one of these two flags is true; left marks Go and right marks Skip.
	 */
	private boolean goSelected = true;
	private boolean skipSelected = false;
	public boolean isSupportScreen = false;
	private String[] helpRows;
	/**
	 * Set while the overlay is painted and read by pointerPressed for the button row; the initial
	 * value is used only until the first overlay paint.
	 */
	private int helpBottomY = 250;
	private Font helpFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	private ScrollableTextFieldExt helpTextField = null;
	/**
	 * Counts back presses on every screen while no overlay is up, so the every-third rule can span
	 * several visits.
	 */
	private int closeCount = 0;
	/**
	 * Odd-numbered adsReceived calls fill the top banner, even-numbered calls the bottom one.
	 */
	private int adsCount = 1;
	/**
	 * Only every second qualifying drag event scrolls, which halves the scroll rate.
	 */
	private int dragCount = 0;

	public RecipeList() {
		// Must come before getWidth and getHeight so the stored size is the full-screen size.
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();

		

		// Must exist before parseCategories adds to it and buildCategoryNames reads it.
		categoryBeanVector = new Vector();

		getAds = new GetAds(ApplicationMidlet.midlet, ConfigValue.SmIdint,
				screenWidth, screenHeight, ConfigValue.OnOffPath, this);
		// The order matters: parsing fills the vector, buildCategoryNames turns it into
		// Constants.category, and CreateList further down displays that array.
		parseCategories(CommanFunctions
				.loadTextFiles(this, "/resipes/file1.txt"));
		buildCategoryNames();
		// Sets plateHeight, which the text field height and position computed below depend on.
		loadPlate("gujia.png");
		int percentageHeight=CommanFunctions.getPercentage(screenHeight, 10);
		try {
			// A 240x320 screen uses the background as stored; any other size gets it scaled to the
			// screen.
			if (screenWidth == 240 && screenHeight == 320)
				backgroundImage = Image.createImage("/Background.png");
			else
				backgroundImage = CommanFunctions.scale(Image
						.createImage("/Background.png"), screenWidth,
						screenHeight);

			topAdImage = Image.createImage("/templateRes/topadd.png");
			// The placeholder banners are scaled 40 pixels narrower than the screen and to the
			// height from getPercentage, before any real ad arrives.
			topAdImage=CommanFunctions.scale(topAdImage, screenWidth-40, percentageHeight );
			bottomAdImage = Image.createImage("/templateRes/bottamad.png");
			bottomAdImage=CommanFunctions.scale(bottomAdImage, screenWidth-40, percentageHeight );
			
			backImage = Image.createImage("/templateRes/back.png");
			if (screenWidth <= smallWidthLimit) {
				backImage = CommanFunctions.scale(backImage, backImage
						.getWidth(), 30);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		bottomAdHeight = bottomAdImage.getHeight();

		// The tab row starts 5 pixels below the top banner.
		TabMenu.yCord = topAdImage.getHeight()+5;

		categoryList = new CustomCanvasList(screenWidth, screenHeight);
		categoryList.CreateList("List", Constants.category, screenWidth,
				screenHeight, "LEFT", "Right");

		tabMenu = new TabMenu(Constants.tabMenu, screenWidth);

		textField = new ScrollableTextFieldExt();
		// The text field fills the space between the plate and the bottom banner; for example,
		// with screenHeight 320, yCord 37, tabHeight 20, plateHeight 20 and bottomAdHeight 32 the
		// height is 320 - (37+20+20+20+32) = 191.
		int height = screenHeight
				- (TabMenu.yCord + TabMenu.tabHeight + 20 + plateHeight + bottomAdHeight);
		textField.setWidthHeight(CommanFunctions.getPercentage(getWidth(),95), height);
		// The plate is drawn at yCord+tabHeight+10, so the text starts 5 pixels below the plate's
		// top plus its height.
		textField.setXYCordinate(5, TabMenu.yCord + TabMenu.tabHeight
				+ 15 + plateHeight);

		helpTextField = new ScrollableTextFieldExt();
		helpTextField.setWidthHeight(screenWidth - 20, (screenHeight - 50));
		helpTextField.setText(Constants.HelpUS);
		// The help text is wrapped once here to screenWidth-20 with helpFont; wider screens draw
		// these rows, narrower ones use helpTextField instead.
		helpRows = ScrollableTextFieldExt.getTextRows(Constants.HelpUS, helpFont,
				screenWidth - 20);

		loadAds();
		// reload the ad banners every 15 seconds
		new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						// Sleeping first means the first refresh comes 15 seconds after the
						// loadAds call above; only an interrupt ends the loop.
						Thread.sleep(15000);
						loadAds();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * When rfwpChannel matches adsChannel, ignoring case, GetAds fetches the banners and delivers
	 * them through adsReceived. Otherwise a new thread takes two IADView banners, top then bottom,
	 * each a vector with the image at index 0 and the URL at 1. A null vector leaves that banner
	 * as it was. Any exception ends the thread quietly, keeping the earlier banners.
	 */
	private void loadAds() {
		if (ApplicationMidlet.rfwpChannel
				.equalsIgnoreCase(ApplicationMidlet.adsChannel)) {
			getAds.getAdsBannerInThread(false);

		} else {
			new Thread(new Runnable() {
				public void run() {
					// top Ads
					try {
						Vector vector;
						vector = IADView
								.getBannerAdData(ApplicationMidlet.midlet);
						if (vector != null) {
							topAdImage = (Image) vector.elementAt(0);
							System.out.println("topAdd  "
									+ topAdImage.getHeight());
							topAdUrl = (String) vector.elementAt(1);
						}
						// Bottom ads
						vector = IADView
								.getBannerAdData(ApplicationMidlet.midlet);
						if (vector != null) {
							bottomAdImage = (Image) vector.elementAt(0);
							bottomAdUrl = (String) vector.elementAt(1);
						}

						myPaint();
					} catch (Exception e) {
					}
				}
			}).start();
		}
	}

	/**
	 * Vectors with fewer than two elements update nothing but still repaint and advance adsCount,
	 * so they also flip which banner the next vector fills: call 1 sets the top, call 2 the
	 * bottom, call 3 the top again. An exception before the increment leaves adsCount unchanged.
	 */
	public void adsReceived(Vector vector) {
		try {
			System.out.println("adsReceived " + vector);
			if (vector != null && vector.size() >= 2) {
				if (adsCount % 2 != 0) {
					topAdImage = (Image) vector.elementAt(0);
					if (topAdImage != null) {
						// Unlike the constructor, no 5-pixel gap is added, so the tabs sit
						// directly under the new banner and the text field is moved to match.
						TabMenu.yCord = topAdImage.getHeight();
						if (screenWidth > smallWidthLimit) {
							textField
									.setXYCordinate(
											5,
											TabMenu.yCord+TabMenu.tabHeight+15+plateHeight);
						} else {
							// Narrow screens drop the 15-pixel gap between the plate and the text.
							textField
									.setXYCordinate(5,
											TabMenu.yCord+TabMenu.tabHeight+plateHeight);
						}
					}
					topAdUrl = (String) vector.elementAt(1);
					System.out.println("topAddURL recive " + topAdUrl);

				} else {
					bottomAdImage = (Image) vector.elementAt(0);
					if (bottomAdImage!=null)
					bottomAdHeight = bottomAdImage.getHeight();

					bottomAdUrl = (String) vector.elementAt(1);
					System.out.println("bottomAddURL recive " + bottomAdUrl);
				}
			}

			myPaint();
			adsCount++;
		} catch (Exception e) {
		}
	}

	public void adsReceivedError(int errorCode) {

	}

	/**
	 * The resource is a JSON object whose "Recipes-app" value, then its "category" array, each
	 * category's "subcategory" array, are read as strings and parsed again. Each category gives a
	 * Name; each subcategory gives Name, Img, Ingredients and Method. A JSONException stops all
	 * further parsing, but categories already added stay in the vector.
	 */
	private void parseCategories(String json) {
		try {

			JSONObject jsCategories = new JSONObject(json);
			JSONObject jsRecipesApp = new JSONObject(getStringOrEmpty(
					jsCategories, "Recipes-app"));

			JSONArray categoryArray = new JSONArray(getStringOrEmpty(jsRecipesApp,
					"category"));
			int categoryArrayLen = categoryArray.length();

			for (int index = 0; index < categoryArrayLen; index++) {

				JSONObject category = categoryArray.getJSONObject(index);
				CategoryBean categoryBean = new CategoryBean();
				categoryBean.setCategoryName(getStringOrEmpty(category, "Name"));

				String subCategoryJson = getStringOrEmpty(category, "subcategory");

				JSONArray subcategoryArray = new JSONArray(subCategoryJson);
				int subCategoryArrayLen = subcategoryArray.length();
				for (int subcatIndex = 0; subcatIndex < subCategoryArrayLen; subcatIndex++) {
					JSONObject subcategoryObj = subcategoryArray
							.getJSONObject(subcatIndex);
					SubCategoryBean subCategoryBean = new SubCategoryBean();

					subCategoryBean.setSubCategoryName(getStringOrEmpty(
							subcategoryObj, "Name"));

					subCategoryBean.setImageName(getStringOrEmpty(subcategoryObj,
							"Img"));
					subCategoryBean.setIngredients(getStringOrEmpty(
							subcategoryObj, "Ingredients"));
					subCategoryBean.setMethod(getStringOrEmpty(subcategoryObj,
							"Method"));

					// Array order becomes subcategory list order, so list row i maps to element i
					// in keyPressed.
					categoryBean.addSubCategory(subCategoryBean);
				}

				categoryBeanVector.addElement(categoryBean);

			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Loads the named image from /Plates; on screens up to smallWidthLimit wide it is scaled by
	 * getPercentage of the screen size. On an IOException both plateImage and plateHeight keep
	 * their previous values.
	 */
	private void loadPlate(String imageName) {
		try {
			System.out.println("/Plates/"+imageName);
			plateImage = Image.createImage("/Plates/" + imageName);
			if (screenWidth <= smallWidthLimit) {
				plateImage=CommanFunctions.scale(plateImage, CommanFunctions.getPercentage(screenWidth,20), CommanFunctions.getPercentage(screenHeight,15));
			}
			plateHeight = plateImage.getHeight();

		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Replaces Constants.category with one name per CategoryBean, in vector order, so the list row
	 * index picked in changeList indexes categoryBeanVector directly.
	 */
	private static void buildCategoryNames() {
		Constants.category = new String[categoryBeanVector.size()];
		for (int index = 0; index < categoryBeanVector.size(); index++) {
			CategoryBean catBean = (CategoryBean) categoryBeanVector.elementAt(index);
			Constants.category[index] = catBean.getCategoryName();

		}
	}

	/**
	 * A missing or unreadable key prints a stack trace and yields an empty string, so parsing goes
	 * on with blank names or text.
	 */
	private static String getStringOrEmpty(JSONObject obj, String name) {
		String value = "";
		try {
			value = obj.getString(name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Layers are drawn back to front: white fill, centred background, then the list or the recipe
	 * view, then the support overlay last so it covers everything.
	 */
	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);

		if (backgroundImage!=null)
			g.drawImage(backgroundImage, screenWidth/2, screenHeight/2, Graphics.VCENTER
					| Graphics.HCENTER);

		if (screen == 0 || screen == 1) {
			categoryList.paint(g);
		} else if (screen == 2) {

			if (plateImage!=null)
				g.drawImage(plateImage, screenWidth/2, TabMenu.yCord+TabMenu.tabHeight+10, Graphics.HCENTER | Graphics.TOP);

			tabMenu.paint(g);

			textField.paint(g);

			// The clip is reset to the full screen so the banners and back button are not cut by
			// any clip left from painting the text field.
			g.setClip(0, 0, screenWidth, screenHeight);

			drawTopAd(g);
			drawBottom(g, 0);
			if (MainCanvas.isTouchEnable) {
				g.drawImage(backImage, screenWidth, screenHeight,
						Graphics.BOTTOM | Graphics.RIGHT);
			}
		}

		if (isSupportScreen) {
			drawSupportScreen(g);

		}

	}

	/**
	 * When marked, a highlight band 5 pixels taller than the banner is filled behind it; the
	 * banner is centred with its top at y=1.
	 */
	private void drawTopAd(Graphics g) {
		if (topAdImage != null) {
			if (topAdSelected) {
				g.setColor(Constants.selectedAdsColorCode);
				g.fillRect(0, 0, screenWidth, topAdImage.getHeight() + 5);
			}
			g.drawImage(topAdImage, screenWidth / 2, 1,
					Graphics.HCENTER | Graphics.TOP);
		}
	}

	/**
	 * Above 128 pixels wide, a white box with a 2-pixel black border runs from screenHeight/2-100
	 * down to helpBottomY+50, with the help rows under the banner. At 128 or less, a
	 * near-full-screen box shows the scrollable helpTextField instead. The Go and Skip buttons are
	 * 25 pixels tall at y+5, Go at x=10 and Skip ending 12 pixels from the right. They are 60 or
	 * 50 wide, matching the hit test in pointerPressed.
	 */
	private void drawSupportScreen(Graphics g) {
		if (isSupportScreen && topAdImage != null) {
			if (screenWidth > 128) {
				g.setColor(0);
				g.fillRect(5, screenHeight / 2 - 100, screenWidth - 10,
						(helpBottomY + 50) - (screenHeight / 2 - 100));
				g.setColor(0xffffff);
				g.fillRect(5 + 2, screenHeight / 2 - 100 + 2, screenWidth - 14,
						(helpBottomY + 50) - 4 - (screenHeight / 2 - 100 + 2));
			} else {
				g.setClip(0, 0, screenWidth, screenHeight);
				g.setColor(0);
				g.fillRect(1, 10, screenWidth - 2, screenHeight - 20);
				g.setColor(0xffffff);
				g.fillRect(3, 10 + 2, screenWidth - 6, screenHeight - 24);
				g.setClip(0, 0, screenWidth, screenHeight);
			}
			g.drawImage(topAdImage, screenWidth / 2, screenHeight / 2 - 90,
					Graphics.HCENTER | Graphics.TOP);

			g.setColor(0);
			g.setFont(helpFont);
			int y = screenHeight / 2 - 85 + topAdImage.getHeight();
			if (screenWidth > 128) {
				for (int i = 0; i < helpRows.length; i++) {
					g.drawString(helpRows[i], screenWidth / 2, y,
							Graphics.TOP | Graphics.HCENTER);
					y += helpFont.getHeight() + 2;
				}
				// The box above was sized from the previous frame's value; this update also gives
				// pointerPressed the button row position.
				helpBottomY = y;
			} else {
				g.translate(5, 10);
				helpTextField.paint(g);
				g.translate(-5, -10);
				y = screenHeight - 50;
				helpBottomY = y;
			}

			g.setClip(0, 0, screenWidth, screenHeight);

			if (screenWidth > 128) {
				if (goSelected) {
					g.setColor(0xff00ff);
					g.fillRect(10, y + 5, 60, 25);
					g.setColor(0xffffff);
					g.drawString("Go", 15, y + 8, 0);

				} else {
					g.setColor(0);
					g.drawRect(10, y + 5, 60, 25);
					g.drawString("Go", 15, y + 8, 0);
				}
				if (skipSelected) {
					g.setColor(0xff00ff);
					g.fillRect(screenWidth - 72, y + 5, 60, 25);
					g.setColor(0xffffff);
					g.drawString("Skip", screenWidth - 67, y + 8, 0);
				} else {
					g.setColor(0);
					g.drawRect(screenWidth - 72, y + 5, 60, 25);
					g.drawString("Skip", screenWidth - 67, y + 8, 0);
				}
			} else {
				if (goSelected) {
					g.setColor(0xff00ff);
					g.fillRect(10, y + 5, 50, 25);
					g.setColor(0xffffff);
					g.drawString("Go", 15, y + 8, 0);

				} else {
					g.setColor(0);
					g.drawRect(10, y + 5, 50, 25);
					g.drawString("Go", 15, y + 8, 0);
				}
				if (skipSelected) {
					g.setColor(0xff00ff);
					g.fillRect(screenWidth - 62, y + 5, 50, 25);
					g.setColor(0xffffff);
					g.drawString("Skip", screenWidth - 57, y + 8, 0);
				} else {
					g.setColor(0);
					g.drawRect(screenWidth - 62, y + 5, 50, 25);
					g.drawString("Skip", screenWidth - 57, y + 8, 0);
				}
			}
		}

	}

	/**
	 * The offset is stored statically so pointerPressed tests the same area; the banner is centred
	 * with its bottom at screenHeight-bottomOffset, and the highlight extends 2 pixels past it on
	 * each side.
	 */
	public void drawBottom(Graphics g, int bottomOffset) {
		RecipeList.bottomOffset = bottomOffset;
		if (bottomAdImage != null) {
			if (bottomAdSelected) {
				g.setColor(Constants.selectedAdsColorCode);
				g.fillRect(0, screenHeight - (bottomAdImage.getHeight() + bottomOffset + 2), screenWidth, bottomAdImage
						.getHeight()+4);
			}
			g.drawImage(bottomAdImage, screenWidth/2, screenHeight - bottomOffset,
					Graphics.HCENTER | Graphics.BOTTOM);
		}
	}

	/**
	 * After the switch, keys on list screens go on to categoryList, including keys that just
	 * changed the screen. For example, select on screen 0 switches to the new subcategory list and
	 * is then passed to that list. The method ends with a repaint.
	 */
	protected void keyPressed(int keyCode) {
		switch (keyCode) {
		case -7: // back soft key
			
			// Back is ignored while the overlay is up; only Go or Skip closes it.
			if (!isSupportScreen) {
				topAdSelected = false;
				bottomAdSelected = false;
				
				// For example: back from a recipe (1), back from the subcategory list (2), open a
				// recipe and press back (3); the overlay then shows if a top banner exists.
				closeCount++;

				if (screen == 2 && !isSupportScreen) {
					// every third back press from a recipe shows the support screen
					if (topAdImage!=null && (closeCount % 3 == 0)) {
						// The screen stays 2; Skip later calls changeList to return to the
						// subcategory list.
						isSupportScreen = true;
					} else {
						changeList();
					}
				} else if (screen == 1) {
					changeList();
				} else if (screen == 0) {
					ApplicationMidlet.midlet.callMainCanvas();
				}
			}
			break;

		case -5: // select
			if (isSupportScreen) {
				// Go opens the top banner URL and leaves the recipe screen in place.
				if (goSelected) {
					isSupportScreen = false;
					ApplicationMidlet.midlet.iOpenUrl(topAdUrl);
				} else {
					isSupportScreen = false;
					changeList();
				}
			} else if (screen == 0) {
				changeList();
			} else if (screen == 1) {
				// categoryIndex was set by changeList when the subcategory list was built, so the
				// two indices together locate the recipe.
				subCategoryIndex = categoryList.selectedItem;
				System.out.println("subCategoryIndex "+subCategoryIndex);
				// Tab 0 is paired with the ingredients text, which is set below to match.
				tabMenu.setSelectedTab(0);
				CategoryBean categoryBean = (CategoryBean) categoryBeanVector
						.elementAt(categoryIndex);

				Vector subCatVector = categoryBean.getSubCategoryVector();
				selectedSubCategory = (SubCategoryBean) subCatVector
						.elementAt(subCategoryIndex);
				String ingredients = selectedSubCategory.getIngredients();
				textField.setText(ingredients);
				loadPlate(selectedSubCategory.getImageName());

				screen = 2;
			} else if (screen == 2) {
				// Select on a recipe opens whichever banner up or down last marked.
				if (topAdSelected) {
					ApplicationMidlet.midlet.iOpenUrl(topAdUrl);
				} else if (bottomAdSelected) {
					ApplicationMidlet.midlet.iOpenUrl(bottomAdUrl);
				}
			}
			break;
		case -3: // left
			if (isSupportScreen) {
				if (!goSelected) {
					goSelected = true;
					skipSelected = false;
				}
			} else {
				// Left always shows the ingredients and right always the method before moving the
				// tab, which ties each text to one side of the tab row.
				if (screen == 2) {
					if (selectedSubCategory != null) {
						String ingredients = selectedSubCategory
								.getIngredients();
						textField.setText(ingredients);
					}
					tabMenu.goLeft();
				}
			}

			break;

		case -4: // right
			if (isSupportScreen) {
				if (!skipSelected) {
					goSelected = false;
					skipSelected = true;
				}
			} else {
				if (screen == 2) {
					if (selectedSubCategory != null) {
						String method = selectedSubCategory.getMethod();
						textField.setText(method);

					}
					tabMenu.goRight();
				}
			}
			break;
		case -2: // down
			// Up to 128 wide, where the support screen draws its help text field, that field takes
			// up/down. Otherwise scrolling also marks the top or bottom ad, which a later select
			// opens.
			if (screenWidth > 128 || !isSupportScreen) {
				if (screen == 2) {
					textField.scrollDown();
					topAdSelected = false;
					bottomAdSelected = true;
				}
			} else {
				helpTextField.scrollDown();
			}
			break;
		case -1: // up
			if (screenWidth > 128 || !isSupportScreen) {
				if (screen == 2) {
					textField.scrollUp();
					topAdSelected = true;
					bottomAdSelected = false;
				}
			} else {
				helpTextField.scrollUp();
			}
			break;
		}

		// The list handles its own selection movement for up and down.
		if (screen == 0 || screen == 1) {
			categoryList.keyPressed(keyCode);

			System.out.println("call customList keyPressed "
					+ categoryList.selectedItem);
		}
		myPaint();

	}

	/**
	 * Moves 0 to 1 by building Constants.subCategory from the selected category, 1 to 0 by showing
	 * the category names again, and 2 to 1 by reusing the Constants.subCategory array left by the
	 * last 0-to-1 step. That reuse returns the user to the same category's list.
	 */
	private void changeList() {

		
		System.out.println("changeList "+screen);
		
		if (screen == 0) {
			screen = 1;

			categoryIndex = categoryList.selectedItem;
			
			System.out.println("categoryIndex "+categoryIndex);

			
			CategoryBean categoryBean = (CategoryBean) categoryBeanVector
					.elementAt(categoryIndex);

			Vector subCatVector = categoryBean.getSubCategoryVector();
			Constants.subCategory = new String[subCatVector.size()];
			for (int index = 0; index < subCatVector.size(); index++) {
				SubCategoryBean subCatBean = (SubCategoryBean) subCatVector
						.elementAt(index);
				Constants.subCategory[index] = subCatBean.getSubCategoryName();

			}
			categoryList.CreateList("List", Constants.subCategory,
					screenWidth, screenHeight, "LEFT", "Right");

		} else if (screen == 1) {
			screen = 0;
			categoryList.CreateList("List", Constants.category, screenWidth,
					screenHeight, "LEFT", "Right");
		} else if (screen == 2) {
			screen = 1;
			categoryList.CreateList("List", Constants.subCategory,
					screenWidth, screenHeight, "LEFT", "Right");

		}

	}

	public void myPaint() {
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		lastPointerY = y;
		// Buttons are hit-tested against helpBottomY from the last paint: rows helpBottomY+5 to
		// +30, Go from x=10, and Skip from screenWidth-12-buttonWidth. For example, at width 240
		// Skip spans 168 to 228, matching its drawn rectangle.
		if (isSupportScreen) {
			if (y >= helpBottomY + 5 && y < helpBottomY + 30) {
				System.out.println("in y range");
				int buttonWidth = screenWidth > 128 ? 60 : 50;
				if (x >= 10 && x < 10 + buttonWidth) {
					isSupportScreen = false;
					ApplicationMidlet.midlet.iOpenUrl(topAdUrl);
				} else if (x >= screenWidth - 12 - buttonWidth && x < screenWidth - 12) {
					System.out.println("press Skip");
					isSupportScreen = false;
					changeList();
				}
			}
		} else {
			// A tap that opens a recipe must not also hit the tabs or ads drawn on it.
			int tappedScreen = screen;
			if (screen == 0 || screen == 1) {
				int position = categoryList.getSelectedListIndex(x, y);
				if (position != -1) {
					// The first tap on a row only highlights it; a second tap on the same row acts
					// as select and resets lastSelectedIndex.
					if (position != lastSelectedIndex) {
						categoryList.selectedItem = position;
						lastSelectedIndex = position;
					} else {
						lastSelectedIndex = 0;
						keyPressed(-5);
					}
				}
			}

			// The bottom-right area the size of backImage acts as back on every screen, though the
			// button is drawn only on the recipe screen with touch enabled.
			if (x > screenWidth - backImage.getWidth() && y > screenHeight
					- backImage.getHeight()) {
				keyPressed(-7);
			}

			if (tappedScreen == 2) {
				int selectedTab = tabMenu.getSelectedTab();
				int tabPosition = tabMenu.getSelectedIndex(x, y);
				// A tapped tab left of the current one shows the ingredients; one to the right
				// shows the method.
				if ((selectedTab != tabPosition) && tabPosition != -1) {
					if (selectedTab > tabPosition) {
						// go left
						if (selectedSubCategory != null) {
							String ingredients = selectedSubCategory
									.getIngredients();
							textField.setText(ingredients);
						}
						tabMenu.goLeft();
					} else {
						// go right
						if (selectedSubCategory != null) {
							String method = selectedSubCategory.getMethod();
							textField.setText(method);
						}
						tabMenu.goRight();
					}

				}

			}

			// The top banner is hit when the tap falls within its centred width and below y=1 but
			// above its height.
			if (tappedScreen == 2 && topAdImage != null && y>1 &&  y < topAdImage.getHeight() && x > screenWidth/2-topAdImage.getWidth()/2 
					&& x < screenWidth/2+topAdImage.getWidth()/2) {
				ApplicationMidlet.midlet.iOpenUrl(topAdUrl);

			}
			// Taps over the back button's columns are left out so they do not also open the bottom
			// banner.
			if (tappedScreen == 2 && bottomAdImage != null
					&& y > screenHeight - (bottomAdImage.getHeight() + bottomOffset)
					&& y < screenHeight - bottomOffset
					&& x < screenWidth - backImage.getWidth()) {
				ApplicationMidlet.midlet.iOpenUrl(bottomAdUrl);
			}
		}
		myPaint();
	}

	/**
	 * Only drags between the plate and the bottom banner on the recipe screen count. Each second
	 * counted event scrolls one step, down if the finger is below the press point and up
	 * otherwise.
	 */
	protected void pointerDragged(int x, int y) {
		System.out.println("pointerDragged");
		if (screen == 2) {
			System.out.println("pointerDragged");
			if (y > TabMenu.yCord + TabMenu.tabHeight + 20 + plateHeight
					&& y < screenHeight - bottomAdHeight) {
				dragCount++;
				System.out.println("pointerDragged " + dragCount);
				if (dragCount % 2 == 0) {
					if (y > lastPointerY) {
						textField.scrollDown();
					} else {
						textField.scrollUp();
					}
					myPaint();
				}
			}
		}
	}

}
