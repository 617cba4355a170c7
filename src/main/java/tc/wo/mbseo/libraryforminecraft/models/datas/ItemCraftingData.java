/*
 * Plain data holder for one crafting entry: material and result strings, result count, category
 * and index.
 */
package tc.wo.mbseo.libraryforminecraft.models.datas;

public class ItemCraftingData {
    public int idx, category, result_count;
    public String material, result;
}
