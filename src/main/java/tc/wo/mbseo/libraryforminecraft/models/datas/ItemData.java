/*
 * Plain data holder for an item's identifiers, type, display name and thumbnail URL string, which
 * ItemViewParser reads.
 */
package tc.wo.mbseo.libraryforminecraft.models.datas;

public class ItemData {
    public int idx;
    public String type, item_hex,item_code,item_dec, info_name, thum;
}
