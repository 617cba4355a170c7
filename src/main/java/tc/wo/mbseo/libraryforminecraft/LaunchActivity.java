/*
 * Splash screen that shows its layout, waits through a delay run by a BaseIntroImpl, then replaces
 * itself with MainActivity.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import tc.wo.mbseo.pione.bases.BaseIntro;
import tc.wo.mbseo.pione.bases.BaseIntroImpl;

public class LaunchActivity extends AppCompatActivity
    implements BaseIntro {

    private BaseIntro intro = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        intro = new BaseIntroImpl(this);
        intro.startDelay(2000);
    }

    @Override
    public void startDelay(int delay) {
        // BaseIntro calls are forwarded to the helper built in onCreate.
        intro.startDelay(delay);
    }

    @Override
    public void onFinishDelayTime() {
        // Finishing the splash keeps Back from returning to it.
        finish();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
