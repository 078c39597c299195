/*
 * Holds one recipe's name, image name, ingredient text and method text as four string properties;
 * each starts as an empty string, so a getter called before its setter returns "" rather than
 * null.
 */
package app;

public class SubCategoryBean {

	private String subCategoryName = "";
	private String imageName = "";
	private String ingredients = "";
	private String method = "";

	public SubCategoryBean(){

	}
	public String getSubCategoryName() {
		return subCategoryName;
	}
	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public String getIngredients() {
		return ingredients;
	}
	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}

}
