/*
 * Default BaseUI implementation that keeps one Context for toasts and string lookups, so
 * applyContext must be called before toast or checkNullandToast. The dialog and inflation helpers
 * take their own Context instead.
 */
package tc.wo.mbseo.pione.bases;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class BaseUIImpl implements BaseUI {

    protected Context context = null;
    protected BaseUI baseUI = null;

    public BaseUIImpl(BaseUI baseUI) {
        this.baseUI = baseUI;
    }

    @Override
    public void applyContext(Context context) {
        this.context = context;
    }

    @Override
    public Toast toast(String text) {
        // Returns the toast without showing it; the caller must call show(), as checkNullandToast
        // does.
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean checkNullandToast(String s, String message) {
        boolean result = isNull(s);
        if (result) {
            toast(message).show();
        }
        return result;
    }

    @Override
    public boolean checkNullandToast(String s, int messageId) {
        // Resolves the resource id through the stored context, then delegates to the String
        // overload.
        return checkNullandToast(s, context.getString(messageId));
    }

    @Override
    public boolean isNull(String str) {
        // Besides null and empty, the literal text "null" also counts as null.
        if (str == null || "null".equals(str)
                || "".equals(str)) {

            return true;
        }
        return false;
    }

    @Override
    public AlertDialog createAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        return builder.create();
    }

    @Override
    public View inflate(Context context, int layout, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null parent, inflate(layout, parent) attaches the new view and returns the
        // parent, not the inflated view; with a null parent it returns the inflated view.
        return inflater.inflate(layout,parent);
    }
}
