/*
 * Gives sub screens an Up arrow in the action bar and treats a tap on it, the android.R.id.home
 * item, as Back, consuming the event, while other items go to the parent.
 */
package tc.wo.mbseo.libraryforminecraft.bases;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * A sub screen: the action bar's Up goes back.
 */
public class BaseSubActivity extends BaseAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
