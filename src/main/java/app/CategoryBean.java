/*
 * Holds one recipe category: a display name, empty until set, and a Vector of SubCategoryBean
 * entries; getSubCategoryVector returns that same Vector, not a copy.
 */
package app;

import java.util.Vector;

public class CategoryBean {
	
	private String categoryName="";
	private Vector subCategories = new Vector();
	
	public CategoryBean(){
		
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public Vector getSubCategoryVector() {
		return subCategories;
	}
	/**
	 * Call order becomes display order.
	 */
	public void addSubCategory(SubCategoryBean subcatBean) {
		this.subCategories.addElement(subcatBean);
	}
	
	

}
