/*
 * Item list fragment that swaps in the crafting model, so its requests go to the crafting endpoint
 * and can carry a category filter.
 */
package tc.wo.mbseo.libraryforminecraft.fragments;

import tc.wo.mbseo.libraryforminecraft.models.CraftingModel;
import tc.wo.mbseo.libraryforminecraft.models.ItemModel;

public class CraftingItemListFragment extends ItemListFragment {
    public CraftingItemListFragment( ) {
    }
    /**
     * Only works after onCreateView has run, because the model is built there.
     */
    public void setCategory( int category ) {
        this.getItemModel( ).setCategory( category );
    }
    @Override
    protected ItemModel makeModel( ) {
        return new CraftingModel( );
    }
    @Override
    public CraftingModel getItemModel( ) {
        return ( CraftingModel ) super.getItemModel( );
    }
}
