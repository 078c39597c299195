package branelix;

public class Constants {

	/**
	 * Filled from the parsed recipes by RecipeList.
	 */
	public static String[] category;
	public static String[] subCategory;

	/**
	 * Tab 0 shows the ingredients, tab 1 the method.
	 */
	public static String[] tabMenu = { "Ingredients", "Method" };

	/**
	 * " !" breaks a line, see ScrollableTextFieldExt.getTextRows.
	 */
	public static String HelpUS = "Enjoying the recipes? !Please support us by visiting !our sponsor. Thank you!";

	public static int selectedAdsColorCode = 0x96c800;

}
