/*
 * Empty marker interface for theme types.
 */
package tc.wo.mbseo.pione.bases;

public interface BaseTheme {
}
