/*
 * Caches child view lookups in a map kept as the parent view's tag, so repeated lookups on a
 * recycled row skip the tree search.
 */
package tc.wo.mbseo.pione.utils;

import android.view.View;

import java.util.HashMap;

public class StaticViewporter {

	// 찾은 자식 뷰를 convertView의 tag에 캐시해 둔다.
	@SuppressWarnings("unchecked")
	public static View findViewById(View view, int id) {
		// Any tag other than this map throws ClassCastException.
		HashMap<Integer, View> viewHolder = (HashMap<Integer, View>) view.getTag();
		if( viewHolder == null ){
			viewHolder = new HashMap<Integer, View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		// An id that is not found is stored as null and searched again on the next call.
		if( childView == null ){
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return childView;
	}

}
