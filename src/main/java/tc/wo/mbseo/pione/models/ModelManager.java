/*
 * Registry of models keyed by getName. init stores a Context and pushes it to every model
 * registered so far.
 */
package tc.wo.mbseo.pione.models;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ModelManager {

    private Context context;

    protected ModelManager() {

    }
    private Map<String, BaseModel> models = new HashMap<String, BaseModel>();

    /**
     * Models registered after init do not receive the context, so register them first and then
     * call init.
     */
    public void init(Context context) {
        this.context = context;

        Iterator<String> keys = models.keySet().iterator();
        while (keys.hasNext()) {
            BaseModel baseModel = models.get(keys.next());
            baseModel.applyContext(context);
        }
    }

    protected Context getContext() {
        return context;
    }

    public void registeModel(BaseModel baseModel) {
        // A duplicate name replaces the earlier model; HashMap also accepts the null name that
        // BaseModelImpl returns by default.
        this.models.put(baseModel.getName(), baseModel);
    }

    public BaseModel getModel(String name) {
        return models.get(name);
    }


}
