/*
 * Keeps a Context and a preferences file name, and opens that private SharedPreferences file on
 * each call so subclasses can read and write through the protected getters.
 */
package tc.wo.mbseo.pione.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferences {

	private Context context = null;
	private String preferencesKey = null;
	public BasePreferences() {}
	public BasePreferences(Context c, String k){
		init(c, k);
	}
	public void init(Context c, String k){
		setContext(c);
		setPreferencesKey(k);
	}
	
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public String getPreferencesKey() {
		return preferencesKey;
	}
	public void setPreferencesKey(String preferencesKey) {
		this.preferencesKey = preferencesKey;
	}
	
	/** 공통 부모 preferences */
	protected SharedPreferences getPreferences() {
		// Set context and preferencesKey first, through the two-argument constructor or init; a
		// null context throws NullPointerException here.
		return context.getSharedPreferences(preferencesKey, Context.MODE_PRIVATE);
	}
	/** 공통 부모 preferences editor */
	protected SharedPreferences.Editor getEditor(){
		// Each call returns a new editor, and changes are kept only after the caller commits or
		// applies it.
		return getPreferences().edit();
	}
}
