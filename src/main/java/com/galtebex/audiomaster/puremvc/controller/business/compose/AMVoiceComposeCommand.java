/*
 * Runs the compose screen: it wires the add, compose and play buttons, the list's row click, and
 * the adapter's delete callback to the mediator's view. Compose starts the parallel or serial
 * compose command, depending on the checked radio button, once at least two recordings are listed.
 * Play and row clicks open the player dialog on the composed file or on a listed recording. The
 * delete callback removes an entry from the shared data list and shows the empty-state hint when
 * none remain. All handlers read the mediator fetched in execute, so execute must run before any
 * of them fires.
 */
package com.galtebex.audiomaster.puremvc.controller.business.compose;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.iface.AMAdapterCallBack;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceComposeMediator;
import com.galtebex.audiomaster.util.AMFile;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMDialogVo;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import java.util.HashMap;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class AMVoiceComposeCommand extends SimpleCommand implements
		AMAdapterCallBack {

	/**
	 * Name of the Command.
	 */
	public static final String COMMAND = "AMVoiceComposeCommand";

	private AMVoiceComposeMediator m;

	private View.OnClickListener onAddClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the screen for picking recordings to add.
			AppFacade.getInstance().sendNotification(
					"AMVoiceComposeAddMediatorShow");
		}

	};

	private View.OnClickListener onComposeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// At least two recordings are needed, otherwise the text33 message is shown instead.
			if (m.getDataList() != null && m.getDataList().size() >= 2) {
				if (m.getView().getParallelRadioButton().isChecked()) {
					AppFacade.getInstance().sendNotification(AMVoiceComposeParallelCommand.COMMAND);
				} else if (m.getView().getSerialRadioButton().isChecked()) {
					AppFacade.getInstance().sendNotification(AMVoiceComposeSerialCommand.COMMAND);
				}
			} else {
				sendMessage(R.string.text33);
			}
		}

	};

	private View.OnClickListener onPlayClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String path;
			UIProxy uiP;
			AMDialogVo dVo;
			path = m.getComposeVoice().getVpath();
			// Playback is offered only when a path has been set and the file exists on disk, for
			// instance after a compose has succeeded.
			if (!AMString.empty(path) && AMFile.fileExists(path)) {
				uiP = (UIProxy) AppFacade.getInstance().retrieveProxy(
						"UIProxy");
				dVo = new AMDialogVo();
				dVo.setTitle(m.getComposeVoice().getVname());
				dVo.setValue(m.getComposeVoice());
				dVo.setText(path);
				dVo.setPositiveText(uiP.resIdToString(R.string.confirm));
				AppFacade.getInstance().sendNotification(
						"AMDialogPlayerMediatorShow", dVo);
			} else {
				sendMessage(R.string.text47);
			}
		}

	};

	private AdapterView.OnItemClickListener itemCLick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {

			if (!AMUtil.isFastDoubleClick()) {
				RelativeLayout rl;
				TextView id;
				int currentId;
				HashMap<String, Object> map;
				int tempId;
				int len;
				rl = (RelativeLayout) view;
				id = (TextView) rl
						.findViewById(R.id.voice_compose_drag_list_item_id);
				// The row's id is read back from its TextView and matched against each entry's
				// "id" value.
				currentId = Integer.parseInt(id.getText().toString());
				len = m.getDataList().size();
				for (int i = 0; i < len; i++) {
					map = m.getDataList().get(i);
					tempId = Integer.parseInt(map.get("id").toString());
					// Only the first matching entry opens a player, and if none matches the click
					// does nothing.
					if (currentId == tempId) {
						AMVoiceVo vVo;
						UIProxy uiP;
						AMDialogVo dVo;
						// A voice object is built from the entry's map so the player gets the same
						// fields as a stored voice.
						vVo = new AMVoiceVo(map);
						uiP = (UIProxy) AppFacade.getInstance()
								.retrieveProxy("UIProxy");
						dVo = new AMDialogVo();
						dVo.setTitle(vVo.getVname());
						dVo.setValue(vVo);
						dVo.setText(vVo.getVpath());
						dVo.setPositiveText(uiP.resIdToString(R.string.confirm));
						AppFacade.getInstance().sendNotification(
								"AMDialogPlayerMediatorShow", dVo);
						break;
					}
				}
			}
		}

	};

	@Override
	public void execute(final INotification notification) {
		m = (AMVoiceComposeMediator) facade
				.retrieveMediator("AMVoiceComposeMediator");
		// These listeners are replaced on each run, so running this command again does not stack
		// handlers.
		m.getView().getAdd().setOnClickListener(onAddClick);
		m.getView().getCompose().setOnClickListener(onComposeClick);
		m.getView().getPlay().setOnClickListener(onPlayClick);
		m.getView().getListView().setOnItemClickListener(itemCLick);
		// Registers this command as the adapter's delete callback, so up(View, int) is called on
		// deletes.
		m.getAdapter().setDeleteCallBack(this);
		return;
	}

	@Override
	public void down(View view) {

	}

	@Override
	public void up(View view) {

	}

	@Override
	public void down(View view, int position) {

	}

	@Override
	public void up(View view, int position) {
		int len;
		int id;
		len = m.getDataList().size();
		for (int i = 0; i < len; i++) {
			id = Integer.parseInt(m.getDataList().get(i).get("id")
					.toString());
			// position is compared with each entry's "id" value and is not used as a list index;
			// only the first match is removed.
			if (id == position) {
				m.getDataList().remove(i);
				break;
			}
		}
		m.getAdapter().notifyDataSetChanged();
		// Once the list is empty it is hidden and the add hint is shown in its place.
		if (m.getDataList().size() == 0) {
			m.getView().getListView().setVisibility(View.GONE);
			m.getView().getAddInfo().setVisibility(View.VISIBLE);
		}
	}

	private void sendMessage(int id) {
		UIProxy uiP;
		String message;
		uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		message = uiP.resIdToString(id);
		sendNotification("AMToastMakeTextCommand", message);
	}

}
