/*
 * Contract for common UI helpers: toasts, null-string checks with a toast, alert dialogs and
 * layout inflation, using a context given through applyContext.
 */
package tc.wo.mbseo.pione.bases;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public interface BaseUI {

    void applyContext(Context context);

    Toast toast(String message);

    /**
     * Returns true when s counts as null, after showing message as a toast.
     */
    public boolean checkNullandToast(String s, String message);

    public boolean checkNullandToast(String s, int message);

    public boolean isNull(String str);

    AlertDialog createAlertDialog(Context context);

    public View inflate(Context context, int layout, ViewGroup parent);
}
