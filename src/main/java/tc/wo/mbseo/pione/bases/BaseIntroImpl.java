/*
 * Implements the intro delay with a one-shot java.util.Timer and forwards the finish callback to
 * the wrapped BaseIntro, if there is one.
 */
package tc.wo.mbseo.pione.bases;

import java.util.Timer;
import java.util.TimerTask;

public class BaseIntroImpl implements BaseIntro {

    protected BaseIntro intro = null;

    public BaseIntroImpl(BaseIntro intro) {
        this.intro = intro;
    }

    @Override
    public void startDelay(int delayTime) {
        final Timer t = new Timer();
        t.schedule(new TimerTask() {

            @Override
            public void run() {
                // Cancelling inside run stops the timer's thread after this task; the callback
                // runs on that background thread, not the UI thread.
                t.cancel();
                onFinishDelayTime();
            }
        }, delayTime);
    }

    @Override
    public void onFinishDelayTime() {
        if (intro != null) {
            intro.onFinishDelayTime();
        }
    }
}
