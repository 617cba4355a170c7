/*
 * Theme base whose main colour is 0 unless a subclass overrides getMainColor.
 */
package tc.wo.mbseo.pione.bases;

public class BaseThemeImpl implements BaseTheme {

    public int getMainColor() {
        return 0;
    }
}
