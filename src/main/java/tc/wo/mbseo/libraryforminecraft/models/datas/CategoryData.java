/*
 * Plain data holder for a category record: index, category number and display name.
 */
package tc.wo.mbseo.libraryforminecraft.models.datas;

public class CategoryData {
    public int idx, category;
    public String name;
}
