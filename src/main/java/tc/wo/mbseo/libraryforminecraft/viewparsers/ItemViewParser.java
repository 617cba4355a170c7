/*
 * Fills a row view from an ItemData. It hides the native ad view if the layout has one and shows
 * the content frame. It then writes the name, the labelled identifier texts and the thumbnail.
 * Each apply call looks up the child views again from the root passed to the constructor. Items
 * that are AdItemData also attach themselves to the view after the normal fields are set.
 */
package tc.wo.mbseo.libraryforminecraft.viewparsers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import tc.wo.mbseo.libraryforminecraft.R;
import tc.wo.mbseo.libraryforminecraft.components.ItemView;
import tc.wo.mbseo.libraryforminecraft.models.AdItemData;
import tc.wo.mbseo.libraryforminecraft.models.datas.ItemData;

public class ItemViewParser {

    /**
     * Root view given to the constructor; every lookup in apply starts from it.
     */
    private View view;

    public ItemViewParser(View v){
        this.view = v;
    }

    public void apply(ItemData item) {
        FrameLayout flContent = view.findViewById(R.id.flContent);
        ItemView ivThum = flContent.findViewById(R.id.ivThum);
        TextView tvName = flContent.findViewById(R.id.tvName);
        TextView tvCode = flContent.findViewById(R.id.tvCode);
        TextView tvType = flContent.findViewById(R.id.tvType);
        TextView tvDec = flContent.findViewById(R.id.tvDec);

        NativeAppInstallAdView nativeAppInstallAdView = view.findViewById(R.id.nativeAppInstallAdView);
        // The ad view is optional in the layout, hence the null check; hiding it and showing
        // flContent makes the plain item content the visible part.
        if (nativeAppInstallAdView != null) {
            nativeAppInstallAdView.setVisibility(View.GONE);
        }
        flContent.setVisibility(View.VISIBLE);

        // name
        String name = item.info_name;
        // A null or empty name falls back to the no_name string resource.
        if (name == null || "".equals(name)) {
            name = view.getContext().getResources().getString(R.string.no_name);
        }
        tvName.setText(name);

        // ID : 1 , Hex : 0x1 , Dec : 1

        String hex = item.item_hex, dec = item.item_dec, code = item.item_code, type = item.type;

        // Each label prefix is added only when isNull is false; otherwise the raw value (null,
        // empty or a non-breaking space) is set unchanged. For example item_dec "1" shows as "Dec
        // : 1".
        if (!isNull(item.item_hex)) {
            // Hex
            hex = "Hex : " + hex;

        }
        if (!isNull(item.item_dec)) {
            // dec
            dec = "Dec : " + dec;
        }
        if (!isNull(item.item_code)) {
            // Code
            code = "ID : " + code;
        }
        if (!isNull(item.type)) {
            type = "Type : " + type;
        }
        // code
        tvDec.setText(dec);
        tvCode.setText(code);
        tvType.setText(type);
        // thum
        ivThum.setImageBitmap(null);
        String thum = item.thum;
        if (thum == null || "".equals(thum)) {
            // no image
            ivThum.noImage();
        } else {
            // thum
            ivThum.setItemImageURL(thum);
        }

        // Ad items run attach last, after the standard fields, and receive the whole root view.
        if (item instanceof AdItemData) {
            ((AdItemData) item).attach(view);
        }

    }
    private boolean isNull(String value) {
        if (value == null || "".equals(value) || "\u00a0".equals(value)) {
            return true;
        }
        return false;
    }
}
