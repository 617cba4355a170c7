/*
 * Item row data carrying a native install ad, plus a view-binding hook that does nothing unless
 * overridden.
 */
package tc.wo.mbseo.libraryforminecraft.models;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import tc.wo.mbseo.libraryforminecraft.models.datas.ItemData;

public class AdItemData extends ItemData {
    public NativeAppInstallAd nativeAppInstallAd;

    public void attach( View view ) {
    }
}
