/*
 * Shows a recipe layout with one result slot, one material slot the caller fills and two fixed
 * slots whose decs and images are set during construction. All three material slots open the item
 * detail screen through the shared click listener.
 */
package tc.wo.mbseo.libraryforminecraft.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import tc.wo.mbseo.libraryforminecraft.R;

public class BrazierCraftingView extends BaseCrafting {

    public BrazierCraftingView(Context context) {
        super(context);
        init();
    }

    public BrazierCraftingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrazierCraftingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private ItemView itvResult;
    private ItemView itvMtrl1;
    private ItemView itvMtrl4;
    private ItemView itvMtrl7;


    /**
     * Every constructor calls this, so the view fields are set before any setter runs.
     */
    private void init() {

        inflate(getContext(), R.layout.component_brazier_creating, this);

        itvResult = (ItemView) findViewById(R.id.itvResult);
        itvMtrl1 = (ItemView) findViewById(R.id.itvMtrl1);
        itvMtrl4 = (ItemView) findViewById(R.id.itvMtrl4);
        itvMtrl7 = (ItemView) findViewById(R.id.itvMtrl7);

        // The fixed decs let the shared click listener open these slots even though setItemStr is
        // never called on them.
        itvMtrl4.setItemDec("61");

        itvMtrl4.setBackgroundColor(Color.TRANSPARENT);

        itvMtrl7.setItemDec("263");

        itvMtrl4.setImageResource(R.mipmap.flame);
        itvMtrl7.setImageResource(R.mipmap.item_coal);

        itvMtrl1.setOnClickListener(mtrlClickListener);


        itvMtrl4.setOnClickListener(mtrlClickListener);
        itvMtrl7.setOnClickListener(mtrlClickListener);
    }

    @Override
    public void setResultItemStr(String itemStr) {
        itvResult.setItemStr(itemStr);
    }

    @Override
    public void setMaterialItem(String materialItemStr) {
        // The whole material string goes into one slot, with no splitting on "&" as in the grid
        // view.
        itvMtrl1.setItemStr(materialItemStr);
    }

    @Override
    public void setResultItemCount(int count) {
        itvResult.setItemCount(count);
    }
}
