/*
 * Mob detail screen that parses a JSON array fixed in the code, adds its first entry as a title
 * and content row, and sets an HTML heading in tvDesc.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.libraryforminecraft.bases.BaseSubActivity;

public class MobDetailActivity extends BaseSubActivity {

    private LinearLayout llDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvDesc = (TextView) findViewById(R.id.tvDesc);

        llDesc = (LinearLayout) findViewById(R.id.llDesc);

        // Each element needs the string fields title and content for addDesc.
        String jsonInfo = "[{\"title\":\"test\",\"content\":\"content\"}]";
        try {
            JSONArray descJsonArray = new JSONArray(jsonInfo);

            // Only index 0 is used; any further elements are ignored.
            JSONObject description = descJsonArray.getJSONObject(0);

            addDesc(description);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        tvDesc.setText(Html.fromHtml("<h2>This is some text!</h2>"));
    }

    /**
     * Inflates desc_detail into llDesc with attachToRoot false, fills the title and content as
     * HTML, then adds the row. If either field is missing, the JSON exception is printed and no
     * row is added.
     */
    protected void addDesc(JSONObject json) {
        String title = null;
        String content = null;

        try {
            title = json.getString("title");
            content = json.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(title != null && content != null) {
            ViewGroup desc = (ViewGroup) getLayoutInflater().inflate(R.layout.desc_detail, llDesc, false);

            TextView tvTitle = (TextView) desc.findViewById(R.id.tvTitle);
            tvTitle.setText(Html.fromHtml(title));

            TextView tvContent = (TextView) desc.findViewById(R.id.tvContent);
            tvContent.setText(Html.fromHtml(content));

            llDesc.addView(desc);
        }
    }

    @Override
    protected int createLayoutResId() {
        return R.layout.activity_mob_detail;
    }
}
