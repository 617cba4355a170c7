/*
 * One item slot: an image and a count badge, tagged with a dec string that click handlers read.
 * setItemStr decodes a "dec#imageUrl" string into the dec and the image, loading remote images
 * through MImageLoader and falling back to a question-mark icon.
 */
package tc.wo.mbseo.libraryforminecraft.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tc.wo.mbseo.libraryforminecraft.R;
import tc.wo.mbseo.pione.utils.MImageLoader;

public class ItemView extends LinearLayout {

    public ItemView(Context context) {
        super(context);
        init();
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Stays null until setItemStr or setItemDec is called.
     */
    private String dec = null;
    private TextView tvItemCount;
    private ImageView ivItem;

    private void init() {
        inflate(getContext(), R.layout.component_item, this);

        ivItem = (ImageView) findViewById(R.id.ivItem);
        tvItemCount = (TextView) findViewById(R.id.tvItemCount);
    }

    public String getDec() {
        return dec;
    }

    public void setItemImageURL(String url) {
        // Any pending load into this ImageView is cancelled first, so an older, slower request
        // cannot overwrite the new image.
        MImageLoader.getInstance().cancelDisplayTask(ivItem);

        if ("".equals(url)) {
            noImage();
        } else {
            try {
                // Load errors are swallowed, and the image view keeps what it held before.
                MImageLoader.getInstance().displayImage(url, ivItem);
            } catch (Exception e) {
            }
        }
    }

    public void noImage() {
        ivItem.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_question));
    }

    public void setItemCount(int count) {


        // A count of 1 or less hides the badge; a count of 3 shows "3".
        if (count > 1) {
            tvItemCount.setText(""+count);
            tvItemCount.setVisibility(View.VISIBLE);
        } else {
            tvItemCount.setVisibility(View.GONE);
        }
    }

    public void setItemStr(String itemStr) {

        // For "12#img" the dec becomes "12" and img is loaded; "-1" clears the image, and "12"
        // alone shows the placeholder.
        String itemArr[] = itemStr.split("#");

        setItemDec(itemArr[0]);

        if("-1".equals(itemArr[0])) {
            ivItem.setImageBitmap(null);
        }else if (itemArr.length > 1) {
            setItemImageURL(itemArr[1]);
        } else {
            noImage();
        }

    }

    public void setImageBitmap(Bitmap bmp) {
        ivItem.setImageBitmap(bmp);
    }

    public ImageView getImageView() {
        return ivItem;
    }

    public void setImageResource(int resId) {
        ivItem.setImageResource(resId);
    }

    public void setItemDec(String dec) {
        this.dec = dec;
    }
}
