/*
 * Extends ItemData with a description, one crafting entry and an array of crafting entries.
 */
package tc.wo.mbseo.libraryforminecraft.models.datas;

public class ItemDetailData extends ItemData{

    public String info_desc;
    public ItemCraftingData crafting;
    public ItemCraftingData[] craftingList;
}
