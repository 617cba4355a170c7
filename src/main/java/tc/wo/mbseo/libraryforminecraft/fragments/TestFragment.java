/*
 * Fragment that only inflates the component_creating layout and adds no behaviour of its own.
 */
package tc.wo.mbseo.libraryforminecraft.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tc.wo.mbseo.libraryforminecraft.R;

public class TestFragment extends Fragment {
    public TestFragment( ) {
    }
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflating against the container applies its layout parameters without attaching the view
        // yet.
        return inflater.inflate( R.layout.component_creating, container, false );
    }
}
