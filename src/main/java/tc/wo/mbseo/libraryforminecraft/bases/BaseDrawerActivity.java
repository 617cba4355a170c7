/*
 * Adds a navigation drawer to screens built on BaseAdActivity. After the parent's onCreate, it
 * finds R.id.drawerLayout, binds an ActionBarDrawerToggle to it and turns on the action bar's home
 * button. The toggle is synced once creation is done and gets the first claim on menu selections,
 * and closeDrawers lets a screen shut the drawer.
 */
package tc.wo.mbseo.libraryforminecraft.bases;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import tc.wo.mbseo.libraryforminecraft.R;

/**
 * A screen with activity_main's drawer, opened from the action bar's home button.
 */
public class BaseDrawerActivity extends BaseAdActivity {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This lookup runs after super.onCreate; a layout without R.id.drawerLayout leaves it
        // null, and the next line then throws.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after creation and restore makes the home indicator match whether the drawer is
        // open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle opens or closes the drawer for the home button and reports true; every other
        // item goes to the parent.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    public void closeDrawers() {
        drawerLayout.closeDrawers();
    }
}
