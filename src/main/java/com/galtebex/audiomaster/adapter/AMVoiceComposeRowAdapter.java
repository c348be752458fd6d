/*
 * Shows each map's id and name in a list row that has a delete icon, and reports presses and
 * releases on that icon along with the row's numeric id. getView reuses recycled rows through an
 * AMVoiceComposeRowHolder kept in the view tag. The shared deleteTouch listener switches the icon
 * between its pressed and normal images itself, then calls the delete callback if one is set.
 * getList returns the same list object that was given to the constructor.
 */
package com.galtebex.audiomaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.iface.AMAdapterCallBack;

import java.util.HashMap;
import java.util.List;

public class AMVoiceComposeRowAdapter extends ArrayAdapter<HashMap<String, Object>> {

    private AMAdapterCallBack deleteCallBack;

    private List<HashMap<String, Object>> list;

    public AMVoiceComposeRowAdapter(Context context, int textViewResourceId, List<HashMap<String, Object>> objects) {
        super(context, textViewResourceId, objects);

        this.list = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AMVoiceComposeRowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.voice_compose_drag_list_item, null);
            holder = new AMVoiceComposeRowHolder();
            // Setting the tag before the lookups does no harm, because the tag holds the holder
            // object itself, which is filled in just below.
            convertView.setTag(holder);

            holder.id = (TextView) convertView.findViewById(R.id.voice_compose_drag_list_item_id);
            holder.name = (TextView) convertView.findViewById(R.id.voice_compose_drag_list_item_name);
            holder.itemDelete = (ImageView) convertView.findViewById(R.id.voice_compose_drag_list_item_delete);
        } else {
            holder = (AMVoiceComposeRowHolder) convertView.getTag();
        }

        // "id" and "name" must be present and non-null. The id text must also parse as an int,
        // because deleteTouch reads it back from this TextView.
        HashMap<String, Object> item = getItem(position);
        holder.id.setText(item.get("id").toString());
        holder.name.setText(item.get("name").toString());
        holder.itemDelete.setOnTouchListener(deleteTouch);
        return convertView;
    }

    private View.OnTouchListener deleteTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The id is recovered from the row on screen, not from the data: the icon's parent
            // must contain the id TextView. A row showing "3" yields id 3 for both down and up.
            ImageView image = (ImageView) v;
            View parent = (View) image.getParent();
            TextView tId = (TextView) parent.findViewById(R.id.voice_compose_drag_list_item_id);
            int id = Integer.parseInt(tId.getText().toString());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                image.setImageResource(R.drawable.delete32_pressed);
                if (deleteCallBack != null) {
                    deleteCallBack.down(v, id);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                image.setImageResource(R.drawable.delete32_normal);
                if (deleteCallBack != null) {
                    deleteCallBack.up(v, id);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture restores the normal icon but reports nothing, so the
                // callback can see a down with no matching up.
                image.setImageResource(R.drawable.delete32_normal);
            }
            // Consuming every action is what delivers the later UP and CANCEL events for this
            // icon.
            return true;
        }
    };

    public void setDeleteCallBack(AMAdapterCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    public List<HashMap<String, Object>> getList() {
        return list;
    }
}
