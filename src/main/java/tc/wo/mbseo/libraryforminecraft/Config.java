package tc.wo.mbseo.libraryforminecraft;

/**
 * Request endpoints; all four share one host and path prefix.
 */
public class Config {

    public static String SELECT_ITEM_LIST = "http://203.0.113.10/minecraft/item_select.php";
    public static String SELECT_ITEM_CRAFTING_LIST = "http://203.0.113.10/minecraft/crafting_item_select.php";
    public static String SELECT_ITEM_DETAIL = "http://203.0.113.10/minecraft/item_detail_select.php";
    public static String SELECT_CATEGORY = "http://203.0.113.10/minecraft/category_select.php";
}
