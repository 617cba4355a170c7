/*
 * Shows a recipe with a result slot and two material slots, filled from an "&"-separated material
 * string whose order differs from the slot numbering.
 */
package tc.wo.mbseo.libraryforminecraft.components;

import android.content.Context;
import android.util.AttributeSet;

import tc.wo.mbseo.libraryforminecraft.R;

public class PotionCraftingView extends BaseCrafting {

    public PotionCraftingView(Context context) {
        super(context);
        init();
    }

    public PotionCraftingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PotionCraftingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private ItemView itvResult;

    private ItemView itvMtrl1;
    private ItemView itvMtrl4;
    private ItemView itvMtrl7;

    private void init() {

        inflate(getContext(), R.layout.component_potion_creating, this);

        itvResult = (ItemView) findViewById(R.id.itvResult);

        itvMtrl1 = (ItemView) findViewById(R.id.itvMtrl1);

        itvMtrl4 = (ItemView) findViewById(R.id.itvMtrl4);


        // Both material slots open the detail screen on click; the listener skips slots whose dec
        // is null or "-1".
        itvMtrl1.setOnClickListener(mtrlClickListener);

        itvMtrl4.setOnClickListener(mtrlClickListener);
    }

    public void setResultItemStr(String itemStr) {
        itvResult.setItemStr(itemStr);
    }

    public void setMaterialItem(String materialItemStr) {

        String[] mList = materialItemStr.split("&");

        // With fewer than two entries, neither slot changes. For "A&B", A goes to itvMtrl4 and B
        // to itvMtrl1; a third entry is ignored.
        if(mList.length > 1) {
            itvMtrl1.setItemStr(mList[1]);
            itvMtrl4.setItemStr(mList[0]);
        }

    }

    public void setResultItemCount(int count) {
        itvResult.setItemCount(count);
    }
}
