package tc.wo.mbseo.libraryforminecraft;

/**
 * Request endpoints; all four share one host and path prefix. The host is the system property
 * "libraryforminecraft.server" when set.
 */
public class Config {

    public static String SERVER = System.getProperty("libraryforminecraft.server", "http://203.0.113.10");

    public static String SELECT_ITEM_LIST = SERVER + "/minecraft/item_select.php";
    public static String SELECT_ITEM_CRAFTING_LIST = SERVER + "/minecraft/crafting_item_select.php";
    public static String SELECT_ITEM_DETAIL = SERVER + "/minecraft/item_detail_select.php";
    public static String SELECT_CATEGORY = SERVER + "/minecraft/category_select.php";
}
