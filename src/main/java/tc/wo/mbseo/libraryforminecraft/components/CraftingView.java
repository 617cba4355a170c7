/*
 * Shows a crafting grid of nine material slots plus a result slot. The slots are gathered into an
 * array in index order so that setMaterialItem can spread an "&"-separated list across them,
 * attaching the detail-screen click listener to each filled slot.
 */
package tc.wo.mbseo.libraryforminecraft.components;

import android.content.Context;
import android.util.AttributeSet;

import tc.wo.mbseo.libraryforminecraft.R;

public class CraftingView extends BaseCrafting {

    public CraftingView(Context context) {
        super(context);
        init();
    }

    public CraftingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CraftingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private ItemView itvResult;

    private ItemView itvMtrl0;
    private ItemView itvMtrl1;
    private ItemView itvMtrl2;

    private ItemView itvMtrl3;
    private ItemView itvMtrl4;
    private ItemView itvMtrl5;

    private ItemView itvMtrl6;
    private ItemView itvMtrl7;
    private ItemView itvMtrl8;


    private ItemView[] materialViewList;

    private void init() {

        inflate(getContext(), R.layout.component_creating, this);

        itvResult = (ItemView) findViewById(R.id.itvResult);

        itvMtrl0 = (ItemView) findViewById(R.id.itvMtrl0);
        itvMtrl1 = (ItemView) findViewById(R.id.itvMtrl1);
        itvMtrl2 = (ItemView) findViewById(R.id.itvMtrl2);

        itvMtrl3 = (ItemView) findViewById(R.id.itvMtrl3);
        itvMtrl4 = (ItemView) findViewById(R.id.itvMtrl4);
        itvMtrl5 = (ItemView) findViewById(R.id.itvMtrl5);

        itvMtrl6 = (ItemView) findViewById(R.id.itvMtrl6);
        itvMtrl7 = (ItemView) findViewById(R.id.itvMtrl7);
        itvMtrl8 = (ItemView) findViewById(R.id.itvMtrl8);


        // The array order matches the ids itvMtrl0 to itvMtrl8, so entry i of the material string
        // lands in slot i.
        materialViewList = new ItemView[]{itvMtrl0, itvMtrl1, itvMtrl2, itvMtrl3, itvMtrl4, itvMtrl5, itvMtrl6, itvMtrl7, itvMtrl8};

    }

    public void setResultItemStr(String itemStr) {
        itvResult.setItemStr(itemStr);
    }

    public void setResultItemCount(int count) {
        itvResult.setItemCount(count);
    }

    public void setMaterialItem(String materialItemStr) {

        // String.split drops trailing empty entries, so "a&b&&" yields two entries and only slots
        // 0 and 1 are filled.
        String[] itemStrList = materialItemStr.split("&");

        for (int i = 0; i < materialViewList.length; i++) {
            // Slots past the end of the list keep what they showed before and get no click
            // listener here; entries beyond the ninth are ignored.
            if (i < itemStrList.length) {
                materialViewList[i].setItemStr(itemStrList[i]);
                materialViewList[i].setOnClickListener(mtrlClickListener);
            }
        }

    }

}
