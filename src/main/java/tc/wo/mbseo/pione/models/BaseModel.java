/*
 * Contract for a named model that can be given an Android Context.
 */
package tc.wo.mbseo.pione.models;

import android.content.Context;

public interface BaseModel {

    public String getName();

    void applyContext(Context context);
}
