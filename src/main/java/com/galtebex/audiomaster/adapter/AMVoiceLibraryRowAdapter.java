/*
 * Fills rows of the voice_library_row layout from a list of audio-record maps and reports touches
 * on each row's selection icon to an optional callback. When the list supplies no recycled view,
 * getView inflates a row, logs the call and stores an AMVoiceRowHolder in the view tag. For
 * recycled rows it takes the holder back from the tag. It then copies each map value into its
 * TextView, sets the icon image from the rowSelected resource id and attaches the single shared
 * touch listener, which passes presses and releases to the callback set through setSelectCallBack.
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
import com.galtebex.audiomaster.util.AMUtil;

import java.util.HashMap;
import java.util.List;

public class AMVoiceLibraryRowAdapter extends ArrayAdapter<HashMap<String, Object>> {

    /**
     * Null until setSelectCallBack is called; while null, icon touches are swallowed without any
     * report.
     */
    private AMAdapterCallBack selectCallBack;

    public AMVoiceLibraryRowAdapter(Context context, int textViewResourceId, List<HashMap<String, Object>> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AMVoiceRowHolder holder;
        // Inflation happens only for a missing convertView, so the trace below runs once per new
        // row view and not on every bind. The convertView it prints is therefore always null.
        if (convertView == null) {
            AMUtil.trace("getView=" + position + "," + convertView + "," + parent);
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.voice_library_row, null);

            holder = new AMVoiceRowHolder();

            holder.id = (TextView) convertView.findViewById(R.id.voice_library_row_id);//ID
            holder.isSelected = (TextView) convertView.findViewById(R.id.voice_library_row_is_selected);//是否选择
            holder.path = (TextView) convertView.findViewById(R.id.voice_library_row_path);//文件路径
            holder.channelConfigIn = (TextView) convertView.findViewById(R.id.voice_library_row_channelConfigIn);//录音时输入通道的配置
            holder.channelConfigOut = (TextView) convertView.findViewById(R.id.voice_library_row_channelConfigOut);//录音时输出通道的配置
            holder.audioFormat = (TextView) convertView.findViewById(R.id.voice_library_row_audioFormat);//录音时采样数据的格式
            holder.sampleRateInHz = (TextView) convertView.findViewById(R.id.voice_library_row_sampleRateInHz);//采样率SampleRate
            holder.channels = (TextView) convertView.findViewById(R.id.voice_library_row_channels);//采样通道数
            holder.bufferSizeInBytes = (TextView) convertView.findViewById(R.id.voice_library_row_bufferSizeInBytes);//录音时系统的最小缓冲区的大小
            holder.tempo = (TextView) convertView.findViewById(R.id.voice_library_row_tempo);//tempo
            holder.tempoMin = (TextView) convertView.findViewById(R.id.voice_library_row_tempoMin);//tempoMin
            holder.tempoMax = (TextView) convertView.findViewById(R.id.voice_library_row_tempoMax);//tempoMax
            holder.pitch = (TextView) convertView.findViewById(R.id.voice_library_row_pitch);//pitch
            holder.pitchMin = (TextView) convertView.findViewById(R.id.voice_library_row_pitchMin);//pitchMin
            holder.pitchMax = (TextView) convertView.findViewById(R.id.voice_library_row_pitchMax);//pitchMax
            holder.rate= (TextView) convertView.findViewById(R.id.voice_library_row_rate);//rate
            holder.rateMin = (TextView) convertView.findViewById(R.id.voice_library_row_rateMin);//rateMin
            holder.rateMax = (TextView) convertView.findViewById(R.id.voice_library_row_rateMax);//rateMax
            holder.bitRate = (TextView) convertView.findViewById(R.id.voice_library_row_bitRate);//bitRate
            holder.datetime = (TextView) convertView.findViewById(R.id.voice_library_row_datetime);//datetime
            holder.size = (TextView) convertView.findViewById(R.id.voice_library_row_size);//size
            holder.time = (TextView) convertView.findViewById(R.id.voice_library_row_time);//time
            holder.name = (TextView) convertView.findViewById(R.id.voice_library_row_name);//name
            holder.sizeInfo = (TextView) convertView.findViewById(R.id.voice_library_row_size_info);//sizeInfo
            holder.timeInfo = (TextView) convertView.findViewById(R.id.voice_library_row_time_info);//timeInfo
            holder.bitRateInfo = (TextView) convertView.findViewById(R.id.voice_library_row_bitRate_info);//bitRateInfo
            holder.rowSelected = (ImageView) convertView.findViewById(R.id.voice_library_row_selected);//rowSelected

            // Keeping the holder on the view lets the else branch rebind a recycled row without
            // another round of view lookups.
            convertView.setTag(holder);
        } else {
            holder = (AMVoiceRowHolder) convertView.getTag();
        }

        // Each key must map to a non-null value, or the toString call throws NullPointerException
        // and the row is not drawn. Numbers appear as their plain string form, e.g. a Long 1024
        // under size shows "1024".
        HashMap<String, Object> item = getItem(position);
        holder.id.setText(item.get("id").toString());
        holder.isSelected.setText(item.get("isSelected").toString());
        holder.path.setText(item.get("path").toString());
        holder.channelConfigIn.setText(item.get("channelConfigIn").toString());
        holder.channelConfigOut.setText(item.get("channelConfigOut").toString());
        holder.audioFormat.setText(item.get("audioFormat").toString());
        holder.sampleRateInHz.setText(item.get("sampleRateInHz").toString());
        holder.channels.setText(item.get("channels").toString());
        holder.bufferSizeInBytes.setText(item.get("bufferSizeInBytes").toString());
        holder.tempo.setText(item.get("tempo").toString());
        holder.tempoMin.setText(item.get("tempoMin").toString());
        holder.tempoMax.setText(item.get("tempoMax").toString());
        holder.pitch.setText(item.get("pitch").toString());
        holder.pitchMin.setText(item.get("pitchMin").toString());
        holder.pitchMax.setText(item.get("pitchMax").toString());
        holder.rate.setText(item.get("rate").toString());
        holder.rateMin.setText(item.get("rateMin").toString());
        holder.rateMax.setText(item.get("rateMax").toString());
        holder.bitRate.setText(item.get("bitRate").toString());
        holder.datetime.setText(item.get("datetime").toString());
        holder.size.setText(item.get("size").toString());
        holder.time.setText(item.get("time").toString());
        holder.name.setText(item.get("name").toString());
        holder.sizeInfo.setText(item.get("sizeInfo").toString());
        holder.timeInfo.setText(item.get("timeInfo").toString());
        holder.bitRateInfo.setText(item.get("bitRateInfo").toString());
        // The rowSelected value must be text of an int resource id, since it goes through
        // Integer.parseInt; other text throws NumberFormatException. Setting it on every bind
        // stops a reused row from showing the previous item's state.
        holder.rowSelected.setBackgroundResource(Integer.parseInt(item.get("rowSelected").toString()));
        // One listener object is shared by all rows, so the only row information it gets is the
        // touched view.
        holder.rowSelected.setOnTouchListener(selectedTouch);

        return convertView;
    }

    /**
     * Hands the callback the icon view alone; working out which item it belongs to is left to the
     * callback.
     */
    private View.OnTouchListener selectedTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (selectCallBack != null) {
                    selectCallBack.down(v);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (selectCallBack != null) {
                    selectCallBack.up(v);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

            }
            // True is returned for all actions so that the UP following a DOWN is delivered here.
            // It also keeps any click handling on the icon from running.
            return true;
        }
    };

    /**
     * The listener reads this field on each touch, so a new callback applies at once and null
     * turns reporting off.
     */
    public void setSelectCallBack(AMAdapterCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }
}
