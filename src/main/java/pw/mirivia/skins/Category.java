/*
 * Immutable id-and-title pair that ClanRegistry stores as a category or subcategory, keyed by its
 * id.
 */
package pw.mirivia.skins;

public final class Category {
	private final int categoryId;
	private final String title;
	
	public Category(int id, String title) {
		this.categoryId = id;
		this.title = title;
	}
	
	public final int getCategoryId() {
		return this.categoryId;
	}
	
	public final String getTitle() {
		return this.title;
	}
	
	@Override
	public final String toString() {
		return "Category [id=" + this.categoryId + ", title=" + this.title + "]";
	}
}
