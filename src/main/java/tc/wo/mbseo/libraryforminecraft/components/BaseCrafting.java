/*
 * Common base for crafting-recipe views: subclasses fill a result slot and material slots from
 * encoded item strings, and share one click handler that opens the detail screen of a tapped
 * material.
 */
package tc.wo.mbseo.libraryforminecraft.components;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import tc.wo.mbseo.libraryforminecraft.ItemDetailActivity;

public abstract class BaseCrafting extends LinearLayout {

    public abstract void setResultItemStr(String itemStr);

    public abstract void setResultItemCount(int count);

    public abstract void setMaterialItem(String materialItemStr);

    /**
     * Opens ItemDetailActivity with the tapped ItemView's dec as an extra; a null dec or "-1"
     * marks an empty slot, so the tap is ignored. The view it is attached to must be an ItemView,
     * or the cast throws.
     */
    public View.OnClickListener mtrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ItemView itemView = (ItemView) v;

            if (itemView != null) {
                String dec = itemView.getDec();

                if (dec != null && !"-1".equals(dec)) {
                    Intent intent = new Intent(getContext(), ItemDetailActivity.class);
                    intent.putExtra(ItemDetailActivity.EXTRA_ITEM_DEC_KEY, dec);
                    getContext().startActivity(intent);
                }
            }
        }
    };

    public BaseCrafting(Context context) {
        super(context);
    }

    public BaseCrafting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCrafting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
