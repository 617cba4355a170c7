/*
 * Serializable data holder for a skin entry's image, thumbnail, nickname and title strings.
 */
package tc.wo.mbseo.libraryforminecraft.models.datas;

import java.io.Serializable;

public class SkinItemData implements Serializable {
    public String char_img, nickname, char_thum,title;
}
