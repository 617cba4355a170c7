/*
 * Keeps the rows of an item list in one ArrayList that callers append pages to and clear. Each
 * visible row is an adapter_item view, inflated once and then reused, that ItemViewParser fills
 * from the row's ItemData.
 */
package tc.wo.mbseo.libraryforminecraft.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tc.wo.mbseo.libraryforminecraft.R;
import tc.wo.mbseo.libraryforminecraft.models.datas.ItemData;
import tc.wo.mbseo.libraryforminecraft.viewparsers.ItemViewParser;

/**
 * Rows of the item lists; each row is adapter_item filled by ItemViewParser.
 */
public class ItemAdapter extends BaseAdapter {

    private List<ItemData> items = new ArrayList<ItemData>();

    /**
     * Appends in order and, unlike removeAllItems, does not notify, so the caller calls
     * notifyDataSetChanged for the list to redraw.
     */
    public void addMoreItems(List<ItemData> newItems) {
        items.addAll(newItems);
    }

    public void removeAllItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when rows are cleared and reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
        }
        // Runs on new and reused views alike, so a recycled row is refilled from its current item.
        new ItemViewParser(convertView).apply(getItem(position));
        return convertView;
    }
}
