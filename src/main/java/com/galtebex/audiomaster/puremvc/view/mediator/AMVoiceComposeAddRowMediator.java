/*
 * Holds the list state for the row part of the compose-add screen, using the chooseList, dataList
 * and paging counters it inherits from AMVoiceRowMediator. DATA delivers the row widget from
 * AMVoiceComposeAddMediator, creates empty choose and data lists and an adapter over the data
 * list, then sends AMVoiceComposeAddRowCommand. CLEAN, sent after the compose-add screen has slid
 * out, drops these objects and sets the four counters back to zero.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.adapter.AMVoiceComposeAddRowAdapter;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceComposeAddRow;

import java.util.ArrayList;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceComposeAddRowMediator extends AMVoiceRowMediator {
	/** 对象名称 */
	public static final String NAME = "AMVoiceComposeAddRowMediator";
	/** 注册的显示字符串变量 */
	public static final String DATA = "AMVoiceComposeAddRowMediatorData";
	/** 清理Mediator对象 */
	public static final String CLEAN = "AMVoiceComposeAddRowMediatorClean";
	protected AMVoiceComposeAddRowAdapter adapter;
	protected AMVoiceComposeAddRow view;
	/**
	 * 构造方法
	 */
	public AMVoiceComposeAddRowMediator() {
		super(NAME, null);
	}
	
	@Override
	public String[] listNotificationInterests() {
		return new String[]{
				DATA ,
				CLEAN
		} ;
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		Object body = notification.getBody();

		if (name == DATA) {
			// The body must be an AMVoiceComposeAddRow; a null body leaves view null, and onData
			// then does nothing.
			view = (AMVoiceComposeAddRow)body ;
			onData() ;
		} 
		else if (name == CLEAN) {
			onClean() ;
		}
	}
	/**
	 * 数据初始化
	 * */
	private void onData(){
		if( view != null ){
			// Fresh lists on every DATA mean that choices from an earlier visit never carry over.
			chooseList = new ArrayList<>();
			
			UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy") ;
			
			dataList = new ArrayList<>() ;
			
			// The adapter is built over the same dataList instance, so items later added to
			// dataList are what the adapter lists.
			adapter = new AMVoiceComposeAddRowAdapter(uiP.app(), R.layout.voice_compose_add_row, dataList) ;
			
			// The command is sent last, after the view, lists and adapter it can reach through the
			// getters are in place.
			sendNotification( "AMVoiceComposeAddRowCommand" ) ;
		}
	}
	/**
	 * 清理变量
	 * */
	public void onClean(){
		// The compose-add mediator has already taken its own reference to this list before CLEAN
		// arrives, so clearing it here does not lose the choices.
		chooseList = null ;
		dataList = null ;
		adapter = null ;
		view = null ;
		
		pageNow = 0;
		pageSum = 0;
		rowNow = 0;
		rowSum = 0;
	}
	
	public AMVoiceComposeAddRowAdapter getAdapter(){
		return adapter ;
	}
	public AMVoiceComposeAddRow getView(){
		return view ;
	}
}
