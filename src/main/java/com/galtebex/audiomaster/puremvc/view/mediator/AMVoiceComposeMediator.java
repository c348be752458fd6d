/*
 * Runs a compose screen that slides in over a shared container and slides back out. It keeps a
 * list of voice rows, with duplicate ids removed, for a list adapter, plus a voice value object
 * with default tempo, pitch and rate settings. SHOW stores any list body and resets the value
 * object. If no screen exists yet, SHOW builds one and calls showNext. When that slide-in ends,
 * the adapter is built on an empty list, "AMVoiceComposeCommand" is sent, and any stored list is
 * merged in. DATA replaces the stored list and merges again, so it relies on dataList and adapter,
 * which exist only after the slide-in. Hiding slides back with showPrevious and, once that ends,
 * removes the screen and drops all state.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.adapter.AMVoiceComposeRowAdapter;
import com.galtebex.audiomaster.iface.AMDialogCallBack;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceCompose;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMVoiceComposeMediator extends Mediator implements AMDialogCallBack {
	public static final String NAME = "AMVoiceComposeMediator";
	public static final String SHOW = NAME + "RecordShow";
	public static final String HIDE = NAME + "Hide";
	public static final String DATA = NAME + "Data";
	private AMVoiceComposeRowAdapter adapter;
	private AMVoiceCompose view;
	private ArrayList<HashMap<String, Object>>voiceList;
	private ArrayList<HashMap<String, Object>>dataList;
	private AMVoiceVo composeVoice;
	/**
	 * Listener set only on in-animations: position 1 finishes opening after showNext, and position
	 * 2 finishes closing after showPrevious.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int position;

		private DisplayNextView(int position) {
			this.position = position;
		}

		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			if (position == 1) {
				UIProxy uiP = ((UIProxy) AppFacade.getInstance().retrieveProxy(
						"UIProxy"));
				// A fresh empty list is bound to the adapter, so onData can fill it in place and
				// refresh with notifyDataSetChanged.
				dataList = new ArrayList<HashMap<String,Object>>();
				adapter = new AMVoiceComposeRowAdapter(uiP.app(), R.layout.voice_compose_drag_list_item, dataList);
				view.getListView().setAdapter(adapter);
				AppFacade.getInstance().sendNotification("AMVoiceComposeCommand");
				// A list that arrived with SHOW before the slide-in ended is merged now.
				if(voiceList != null){
					onData();
				}
			}else if (position == 2) {
				UIProxy uiP = ((UIProxy) AppFacade.getInstance().retrieveProxy(
						"UIProxy"));
				if(view != null){
					// The screen is removed only after the container has slid back, so it stays in
					// place for the whole slide-out.
					uiP.getConatiner().removeView(view);
					view.getBack().setOnClickListener(null);
				}
				// Nulling view lets the next SHOW pass the view == null check in onShow and build
				// a new screen.
				view = null;
				adapter = null;
				dataList = null;
				voiceList = null;
				composeVoice = null;
				Runtime.getRuntime().gc();
			}
		}

		public void onAnimationRepeat(Animation animation) {

		}

	}

	public AMVoiceComposeMediator() {
		super(NAME, null);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { SHOW, HIDE,DATA,"AMVoiceAddCommandDone"};
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		Object body = notification.getBody();
		String type = notification.getType();
		// Names and types are compared by reference, so a match needs the same String instance,
		// such as these constants or an identical literal.
		if (name == SHOW) {
			// A SHOW without a body keeps whatever voiceList was stored before.
			if(body != null){
				voiceList = (ArrayList<HashMap<String, Object>>) body;
			}
			// onInit runs on every SHOW, so the value object is reset even when the screen already
			// exists and onShow does nothing.
			onInit();
			onShow();
		}else if (name == HIDE) {
			onHide();
		}else if (name == DATA) {
			voiceList = (ArrayList<HashMap<String, Object>>) body;
			onData();
		}else if (name == "AMVoiceAddCommandDone" && type == NAME) {
			// Only a completion whose type is this mediator's NAME is handled. The body's text is
			// parsed as the id, so "42" sets vid 42. composeVoice must already exist from a SHOW.
			composeVoice.setVid(Integer.parseInt(body.toString()));
		}
	}

	private void onShow() {
		if (view == null) {

			UIProxy uiP = ((UIProxy) facade.retrieveProxy("UIProxy"));
			view = new AMVoiceCompose(uiP.app());
			uiP.getConatiner().addView(view);
			view.getBack().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(!AMUtil.isFastDoubleClick()){
						onHide();
					}
				}
			});
			// On a screen 1080 pixels wide, the new screen moves from x=1080 to 0 while the
			// current one moves to -1080, each over 300 ms.
			Point size = uiP.getScreenSize();
			TranslateAnimation inAnimation = new TranslateAnimation(size.x, 0f, 0f, 0f);
			inAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			inAnimation.setDuration(300);
			inAnimation.setAnimationListener(new DisplayNextView(1));
			TranslateAnimation outAnimation = new TranslateAnimation(0f, -size.x, 0f, 0f);
			outAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			outAnimation.setDuration(300);
			uiP.getConatiner().setInAnimation(inAnimation);
			uiP.getConatiner().setOutAnimation(outAnimation);
			uiP.getConatiner().showNext();
		}
	}
	
	private void onInit(){
		// Defaults: tempo, pitch and rate values all start at 0. Tempo and rate range from -50 to
		// 200, and pitch from -20 to 20. The timestamp is the current time in the given pattern.
		composeVoice = new AMVoiceVo();
		composeVoice.setVtempo("0");
		composeVoice.setVtempoMin("-50");
		composeVoice.setVtempoMax("200");
		composeVoice.setVpitch("0");
		composeVoice.setVpitchMin("-20");
		composeVoice.setVpitchMax("20");
		composeVoice.setVrate("0");
		composeVoice.setVrateMin("-50");
		composeVoice.setVrateMax("200");
		composeVoice.setVdatetime(AMDate.formatDateTime("yyyy-MM-dd HH:mm:ss"));
	}
	
	private void onHide() {
		executeHide();
	}
	
	/**
	 * Copies voiceList into dataList in order, keeping the first row for each "id". Input ids 3,
	 * 5, 3 give rows 3 and 5. Each id is parsed from its text, so every row needs a numeric "id".
	 */
	private void onData(){
		int len = voiceList.size();
		if(len > 0){
			// Clearing first makes each call replace the shown rows, so duplicates are only
			// checked within the new voiceList.
			if (dataList.size() > 0) {
				dataList.clear();
			}
			for(int i=0;i<len;i++){
				HashMap<String, Object> voiceRow = voiceList.get(i);
				int voiceId = Integer.parseInt(voiceRow.get("id").toString());
				boolean isNew = true;
				int dataLen = dataList.size();
				if (dataLen > 0) {
					// Linear scan of the rows kept so far, so the merge costs time proportional to
					// the square of the row count.
					for (int j = 0; j < dataLen; j++) {
						HashMap<String, Object> dataRow = dataList.get(j);
						int dataId = Integer.parseInt(dataRow.get("id").toString());
						if (voiceId == dataId) {
							isNew = false;
							break;
						}
					}
				}
				if (isNew) {
					dataList.add(voiceRow);
				}
			}
			if(dataList.size()>0){
				adapter.notifyDataSetChanged();
				view.getListView().setVisibility(View.VISIBLE);
				view.getAddInfo().setVisibility(View.GONE);
			}
		}else{
			// With an empty input, rows already shown stay visible; the add-info view appears only
			// when nothing is shown.
			if(dataList.size() == 0){
				view.getListView().setVisibility(View.GONE);
				view.getAddInfo().setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void positiveFun(Object msg) {
		
	}

	@Override
	public void negativeFun(Object msg) {
		executeHide();
	}

	@Override
	public void radioCheckChangeFun(Object radioGroup, int checkID) {
		
	}
	
	private void executeHide(){
		// A second hide during the slide-out finds another screen current and does nothing.
		UIProxy uiP = ((UIProxy) facade.retrieveProxy("UIProxy"));
		// Acts only while this screen is the container's current child.
		if (view != null && view == uiP.getConatiner().getCurrentView()) {
			Point size = uiP.getScreenSize();
			// The reverse of onShow: the previous screen enters from -width and this one leaves
			// toward +width.
			TranslateAnimation inAnimation = new TranslateAnimation(-size.x, 0f, 0f, 0f);
			inAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			inAnimation.setDuration(300);
			inAnimation.setAnimationListener(new DisplayNextView(2));
			TranslateAnimation outAnimation = new TranslateAnimation(0f, size.x, 0f, 0f);
			outAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			outAnimation.setDuration(300);
			uiP.getConatiner().setInAnimation(inAnimation);
			uiP.getConatiner().setOutAnimation(outAnimation);
			uiP.getConatiner().showPrevious();
		}
	}

	public AMVoiceComposeRowAdapter getAdapter() {
		return adapter;
	}
	public void setAdapter(AMVoiceComposeRowAdapter adapter) {
		this.adapter = adapter;
	}

	public AMVoiceCompose getView() {
		return view;
	}

	public void setView(AMVoiceCompose view) {
		this.view = view;
	}

	/**
	 * Reads through the adapter, which exists only from the end of the slide-in until the end of
	 * the slide-out.
	 */
	public List<HashMap<String, Object>> getList() {
		return adapter.getList();
	}

	public List<HashMap<String, Object>> getDataList() {
		return dataList;
	}

	public AMVoiceVo getComposeVoice() {
		return composeVoice;
	}
}
