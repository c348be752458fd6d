/*
 * Makes a tap on a record-quality row choose that row's sample rate. execute only registers the
 * listener. Each tap reads the row's sample-rate text, looks up the matching support entry in
 * AMVoiceProxy and makes it the mediator's default. It then rebuilds the data list and refreshes
 * the adapter so the selection column follows.
 */
package com.galtebex.audiomaster.puremvc.controller.business.quality;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMRecordQualityRowMediator;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMSupportVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class AMRecordQualityRowItemCommand extends SimpleCommand {

	public static final String COMMAND = "AMRecordQualityRowItemCommand";
	
	private AMRecordQualityRowMediator m;
	
	/**
	 * Holds the sample-rate text of the most recent tap and is overwritten on each tap.
	 */
	private String selectSampleRateInHz;
	
	private AdapterView.OnItemClickListener itemCLick = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Fast repeat taps return before any lookup or list rebuild.
			if(AMUtil.isFastDoubleClick()) { return; }
			AMVoiceProxy voiceP = (AMVoiceProxy)AppFacade.getInstance().retrieveProxy("AMVoiceProxy");
			TextView sampleRateInHz = (TextView)((LinearLayout)view).findViewById(R.id.record_quality_row_sampleRateInHz);
			selectSampleRateInHz = sampleRateInHz.getText().toString();
			AMSupportVo support = voiceP.getSampleRateInHzSupport(selectSampleRateInHz);
			// The default is set before addDataList, so the rebuilt rows reflect the new choice.
			m.setDefaultSupport(support);
			m.addDataList();
			m.getAdapter().notifyDataSetChanged();
		}
			
	};
	
	@Override
	public void execute(INotification notification) {
		m = (AMRecordQualityRowMediator)facade.retrieveMediator("AMRecordQualityRowMediator");
		m.getView().getListView().setOnItemClickListener(itemCLick);
	}

}
