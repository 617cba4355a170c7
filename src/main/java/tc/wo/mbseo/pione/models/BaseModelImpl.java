/*
 * Stores the Context passed to applyContext for subclasses through getContext; getName returns
 * null unless overridden.
 */
package tc.wo.mbseo.pione.models;

import android.content.Context;

public class BaseModelImpl implements BaseModel {

    private Context context = null;
    @Override
    public String getName() {
        return null;
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public void applyContext(Context context) {
        this.context = context;
    }

}
