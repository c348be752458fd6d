/*
 * Builds and maintains the paged list of saved recordings that the row mediators display. It
 * counts the rows in the amvoice table, loads one page newest first into maps of display values,
 * and opens the player dialog for a chosen row. It also toggles a row's selection and shows or
 * hides the "more" footer. Every method except getRowSum and getPageSum reads the paging state and
 * the data list through the protected mediator field, so that field must be set first. Selection
 * is held both in the row map ("isSelected", "rowSelected") and in the row's views, and the
 * mediator's choose list is kept in step with them.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceComposeAddRowMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryRowMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceRowMediator;
import com.galtebex.audiomaster.util.AMByte;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.vo.AMDialogVo;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 行
 */
public class AMVoiceRowCommand extends AMThreadCommand{
	
	/**
	 * Supplies the current page, page size, totals, the loaded row maps and the choose list to
	 * every method below.
	 */
	protected AMVoiceRowMediator mediator;
	
	/**
	 * 获取数据行数
	 * @return
	 */
	public int getRowSum(){
		//数据层代理
		AMVoiceProxy voiceP=(AMVoiceProxy)AppFacade.getInstance().retrieveProxy("AMVoiceProxy"); 
		
		String sql="SELECT COUNT(vid) FROM amvoice;";
		
		String sum=voiceP.getVoice().SingleOnlyQuery(sql,null,voiceP.getDb());
		
		// An empty query result counts as zero rows; a non-numeric result would throw
		// NumberFormatException.
		return AMString.empty(sum)?0:Integer.parseInt(sum);
	}
	
	/**
	 * 获取页数
	 * @param rowNow 每页行数
	 * @param rowSum 总行数
	 * @return
	 */
	public int getPageSum(int rowNow,int rowSum){
		
		// Rounds up to cover a partial last page: 25 rows at 10 per page gives 25%10=5, so 2+1=3
		// pages, while 20 rows gives exactly 2. A zero rowNow throws ArithmeticException.
		return rowSum%rowNow==0 ? 
				rowSum/rowNow : 
				rowSum/rowNow+1;
	}
	
	/**
	 * 从数据库里面获取数据
	 */
	public void addDataFromDatabase(ArrayList<HashMap<String,Object>> dataList){
		
		//数据层代理
		AMVoiceProxy voiceP=(AMVoiceProxy)AppFacade.getInstance().retrieveProxy("AMVoiceProxy"); 
				
		String sql="SELECT * FROM amvoice ORDER BY vdatetime DESC Limit ? Offset ?;";
		
		String limit=String.valueOf(mediator.getRowNow());
		// Pages are numbered from 1: page 3 with 10 rows per page skips 20 rows, so pageNow of 0
		// would give a negative offset.
		String offset=String.valueOf((mediator.getPageNow()-1)*mediator.getRowNow());
		String[] args={limit,offset};
		ArrayList<AMVoiceVo> vList=voiceP.getVoice().getAMVoiceVoList(sql,args,voiceP.getDb());
		for(int i=0;i<vList.size();i++){
			AMVoiceVo vVo=vList.get(i);
			
			HashMap<String,Object> data=new HashMap<String,Object>();
			data.put("id",vVo.getVid());
			
			// New rows start unselected, matching the normal radio drawable set below;
			// updateDataList later flips this string.
			data.put("isSelected","false");
			
			data.put("path",vVo.getVpath());
			data.put("channelConfigIn",vVo.getVchannelConfigIn());
			data.put("channelConfigOut",vVo.getVchannelConfigOut());
			data.put("audioFormat",vVo.getVaudioFormat());
			data.put("sampleRateInHz",vVo.getVsampleRateInHz());
			data.put("channels",vVo.getVchannels());
			data.put("bufferSizeInBytes",vVo.getVbufferSizeInBytes());
			data.put("tempo", vVo.getVtempo());
			data.put("tempoMin", vVo.getVtempoMin());
			data.put("tempoMax", vVo.getVtempoMax());
			data.put("pitch", vVo.getVpitch());
			data.put("pitchMin", vVo.getVpitchMin());
			data.put("pitchMax", vVo.getVpitchMax());
			data.put("rate", vVo.getVrate());
			data.put("rateMin", vVo.getVrateMin());
			data.put("rateMax", vVo.getVrateMax());
			data.put("bitRate",vVo.getVbitRate());
			data.put("size",vVo.getVsize());
			data.put("time",vVo.getVtime());
			data.put("datetime",vVo.getVdatetime());
			data.put("name",vVo.getVname());
			
			// The stored size and time strings must parse as a long and an int, or the whole page
			// load throws.
			String size=AMByte.formatBytes(Long.parseLong(vVo.getVsize()));
			data.put("sizeInfo",voiceP.resIdToString(R.string.size_colon)+size);
			
			String time=AMDate.formatSecondToTime(Integer.parseInt(vVo.getVtime()));
			data.put("timeInfo",voiceP.resIdToString(R.string.length_colon)+time);
			
			data.put("bitRateInfo",voiceP.resIdToString(R.string.bitRate_colon)+vVo.getVbitRate()+voiceP.resIdToString(R.string.kbps));
			
			data.put("rowSelected",R.drawable.radiobutton35_normal);
			
			// Rows are appended, so loading page 2 adds after the rows of page 1 already in the
			// list.
			dataList.add(data);
		}
	}
	
	/**
	 * 播放器对话框
	 * @param selectedVid
	 */
	public void dialogPlayer(int selectedVid){
		
		//UI代理
		UIProxy uiP=(UIProxy)AppFacade.getInstance().retrieveProxy("UIProxy");
		
		/**
		 * 找到选中项
		 */
		for(int i=0,size=mediator.getDataList().size();i<size;i++){
			// Linear search by id; the first map whose id matches is used and the loop stops.
			HashMap<String,Object> data=mediator.getDataList().get(i);
			int vid=Integer.parseInt(data.get("id").toString());
			if(selectedVid==vid){
				/**
				 * 播放器
				 */
				//播放器数据对象
				AMVoiceVo vVo=new AMVoiceVo();
				// Only the name, path and output playback fields are copied; the input channel
				// config and the tempo, pitch and rate values are not passed to the player.
				vVo.setVname(data.get("name").toString());
				vVo.setVpath(data.get("path").toString());
				vVo.setVchannelConfigOut(data.get("channelConfigOut").toString());
				vVo.setVaudioFormat(data.get("audioFormat").toString());
				vVo.setVsampleRateInHz(data.get("sampleRateInHz").toString());
				vVo.setVchannels(data.get("channels").toString());
				vVo.setVbufferSizeInBytes(data.get("bufferSizeInBytes").toString());
				
				//对话框数据对象
				AMDialogVo dVo=new AMDialogVo();
				dVo.setTitle(vVo.getVname());
				// The dialog receives the whole voice object as its value and the file path as its
				// text.
				dVo.setValue(vVo);
				dVo.setText(vVo.getVpath());
				dVo.setPositiveText(uiP.resIdToString(R.string.confirm));

				
				AppFacade.getInstance().sendNotification("AMDialogPlayerMediatorShow",dVo);
					
				break;
			}
		}
		
		
	}
	
	/**
	 * 更新数据
	 * @param tid 对应textView
	 * @param tisSelected 对应textView
	 * @param tselected 对应imageView
	 */
	public void updateDataList(TextView tid,TextView tisSelected,ImageView tselected){
		
		// The row's hidden text views carry its id and its current state as "true" or "false",
		// which Boolean.parseBoolean turns into the state to flip.
		int vid=Integer.parseInt(tid.getText().toString());
		boolean isSelected=Boolean.parseBoolean(tisSelected.getText().toString());
		
		/**
		 * 找到选中项
		 */
		for(int i=0,size=mediator.getDataList().size();i<size;i++){
			HashMap<String,Object> data=mediator.getDataList().get(i);
			int id=Integer.parseInt(data.get("id").toString());
			if(vid==id){
				// A selected row becomes unselected and vice versa; the map, the text view, the
				// image and the choose list are updated together so they agree.
				if(isSelected){
					data.put("isSelected","false");
					data.put("rowSelected",R.drawable.radiobutton35_normal);
					
					tisSelected.setText("false");
					
					/**
					 * 选中或取消View样式
					 */
					tselected.setBackgroundResource(R.drawable.radiobutton35_normal);
					
					/**
					 * 从选择列表中删除选择项
					 */
					mediator.removeChooseList(id);
					
				}else{
					data.put("isSelected","true");
					data.put("rowSelected",R.drawable.radiobutton35_select);
					
					tisSelected.setText("true");
					
					/**
					 * 选中或取消View样式
					 */
					tselected.setBackgroundResource(R.drawable.radiobutton35_select);
					
					/**
					 * 添加到选择列表中
					 */
					mediator.addChooseList(data);
				}
				break;
			}
		}
	}
	
	/**
	 * 行底部查看更多
	 */
	public void hasLastPage(AMVoiceRowMediator amVoiceRowMediator){
		
		// Paging counts come from the mediator field; the argument only decides which view class
		// is updated.
		int pageNow=mediator.getPageNow();
		int pageSum=mediator.getPageSum();
		int rowNow=mediator.getRowNow();
		int rowSum=mediator.getRowSum();
		if(amVoiceRowMediator instanceof AMVoiceLibraryRowMediator){
			AMVoiceLibraryRowMediator libraryRowMediator=(AMVoiceLibraryRowMediator)amVoiceRowMediator;
			if(pageNow<pageSum){
				// Rows still unloaded: with 25 rows, 10 per page and page 1 shown, 25-1*10=15
				// appears as "[15]".
				int lastRow=rowSum-pageNow*rowNow;
				
				libraryRowMediator.getView().getLastRow().setText("["+lastRow+"]");
				libraryRowMediator.getView().getLayoutView1().setVisibility(View.VISIBLE);
				libraryRowMediator.getView().getLayoutView2().setVisibility(View.GONE);
				
			}else{
				libraryRowMediator.getView().getLayoutView1().setVisibility(View.GONE);
				libraryRowMediator.getView().getLayoutView2().setVisibility(View.GONE);
				libraryRowMediator.getView().getLayoutView3().setVisibility(View.VISIBLE);
				// On the last page the footer switches to the third layout and the "more" control
				// loses its listener, so tapping it does nothing.
				libraryRowMediator.getView().getMore().setOnClickListener(null);
			}
		}else if(amVoiceRowMediator instanceof AMVoiceComposeAddRowMediator){
			AMVoiceComposeAddRowMediator composeAddRowMediator=(AMVoiceComposeAddRowMediator)amVoiceRowMediator;
			if(pageNow<pageSum){
				int lastRow=rowSum-pageNow*rowNow;
				
				composeAddRowMediator.getView().getLastRow().setText("["+lastRow+"]");
				composeAddRowMediator.getView().getLayoutView1().setVisibility(View.VISIBLE);
				composeAddRowMediator.getView().getLayoutView2().setVisibility(View.GONE);
				
			}else{
				composeAddRowMediator.getView().getLayoutView1().setVisibility(View.GONE);
				composeAddRowMediator.getView().getLayoutView2().setVisibility(View.GONE);
				composeAddRowMediator.getView().getLayoutView3().setVisibility(View.VISIBLE);
				composeAddRowMediator.getView().getMore().setOnClickListener(null);
			}
		}
		
		
	}
	
}
