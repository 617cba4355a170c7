/*
 * Contract for an intro that waits a given time and is then told the delay has ended.
 */
package tc.wo.mbseo.pione.bases;

public interface BaseIntro {

    void startDelay(int delayTime);

    void onFinishDelayTime();
}
