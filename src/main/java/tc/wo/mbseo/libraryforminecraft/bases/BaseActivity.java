package tc.wo.mbseo.libraryforminecraft.bases;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import tc.wo.mbseo.pione.utils.MImageLoader;

/**
 * Base of every screen: sets the content view from createLayoutResId() and starts the image
 * loader that the lists and images use.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MImageLoader.getInstance().init(getApplicationContext());

        setContentView(createLayoutResId());
    }

    /**
     * Screens override this with their layout.
     */
    protected int createLayoutResId() {
        return 0;
    }
}
