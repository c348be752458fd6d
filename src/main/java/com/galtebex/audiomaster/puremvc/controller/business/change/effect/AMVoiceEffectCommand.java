/*
 * Loads saved effect presets into the preset view and handles adding and deleting them.
 * childRunnable reads every amparameter row newest first into the mediator's list, and
 * mainRunnable builds one item view per preset, wires the two effect buttons and hides the waiting
 * dialog. The right button toggles a delete mode whose state is stored only in its label. The left
 * button opens a name dialog that calls back positiveFun, which builds a preset from the current
 * labels and sends it to AMVoiceEffectAddCommand. Item delete buttons send their preset to
 * AMVoiceEffectDeleteCommand.
 */
package com.galtebex.audiomaster.puremvc.controller.business.change.effect;

import android.view.View;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.iface.AMDialogCallBack;
import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceParameterMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMButton;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogInput;
import com.galtebex.audiomaster.puremvc.view.ui.AMEffectItem;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMDialogVo;
import com.galtebex.audiomaster.vo.AMParameterVo;

import org.puremvc.java.interfaces.INotification;

/**
 * Description：音频特效命令
 * <p>
 * Summary：音频特效命令
 */
public class AMVoiceEffectCommand extends AMThreadCommand implements AMDialogCallBack {

    public static final String COMMAND = "AMVoiceEffectCommand";

    /**
     * AMVoiceParameterMediator
     */
    private AMVoiceParameterMediator parameterMediator;

    @Override
    public void execute(INotification notification) {
        parameterMediator = (AMVoiceParameterMediator) this.facade.retrieveMediator("AMVoiceParameterMediator");
        super.execute(notification);
    }

    @Override
    protected void childRunnable() {
        AMUtil.trace("AMVoiceParameterCommand");
        AMVoiceProxy voiceP = (AMVoiceProxy) facade.retrieveProxy("AMVoiceProxy");
        // Rows are sorted by pdatetime in descending order, so the newest preset comes first.
        String sql = "SELECT * FROM amparameter ORDER BY pdatetime DESC";
        parameterMediator.setList(voiceP.getParameter().getParameterVoList(sql, null, voiceP.getDb()));
    }

    @Override
    protected void mainRunnable() {
        // Views are appended in list order, so the layout shows the newest preset at the top.
        int len = parameterMediator.getList().size();
        for (int i = 0; i < len; i++) {
            AMParameterVo pVo = parameterMediator.getList().get(i);
            AMEffectItem item = parameterMediator.getAMEffectItem(pVo);
            parameterMediator.getView().getParameter().addView(item);
        }
        // The left button adds a preset and the right button enters or leaves delete mode.
        parameterMediator.getView().getEffectButton().getLeftButton().setOnClickListener(addClick);
        parameterMediator.getView().getEffectButton().getRightButton().setOnClickListener(deleteClick);
        // Hides the waiting dialog once the items and listeners are in place.
        this.sendNotification("AMDialogWaitingMediatorHide");
    }

    private View.OnClickListener addClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isFastDoubleClick filters out rapid repeat taps so that a single tap does not open
            // two dialogs.
            if (!AMUtil.isFastDoubleClick()) {
                UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
                // A right button reading "cancel" means delete mode is on; performClick runs
                // deleteClick to leave it before the dialog opens.
                if (parameterMediator.getView().getEffectButton().getRightButton().getText().equals(uiP.resIdToString(R.string.cancel))) {
                    parameterMediator.getView().getEffectButton().getRightButton().performClick();
                }
                AMDialogVo dVo = new AMDialogVo();
                dVo.setTitle(uiP.resIdToString(R.string.text13));
                dVo.setText(uiP.resIdToString(R.string.name_colon));
                // The input is filled in advance with the default name, based on the current
                // preset count.
                dVo.setValue(getName());
                dVo.setPositiveText(uiP.resIdToString(R.string.confirm));
                dVo.setNegativeText(uiP.resIdToString(R.string.cancel));
                // This command is the callback, so confirming the dialog calls positiveFun.
                dVo.setCallBack(AMVoiceEffectCommand.this);
                AppFacade.getInstance().sendNotification("AMDialogInputMediatorShow", dVo);
            }
        }
    };

    private View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int visibility;
            boolean enabled;
            String text;
            UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
            // The mode is read from the button label: "cancel" means delete mode is on and this
            // click turns it off, and any other label turns it on.
            if (parameterMediator.getView().getEffectButton().getRightButton().getText().equals(uiP.resIdToString(R.string.cancel))) {
                visibility = View.GONE;
                enabled = true;
                text = uiP.resIdToString(R.string.delete);
            } else {
                visibility = View.VISIBLE;
                enabled = false;
                text = uiP.resIdToString(R.string.cancel);
            }
            // Every child of the preset layout must be an AMEffectItem, or the cast throws
            // ClassCastException.
            int len = parameterMediator.getView().getParameter().getChildCount();
            for (int i = 0; i < len; i++) {
                AMEffectItem item = (AMEffectItem) parameterMediator.getView().getParameter().getChildAt(i);
                item.getDelete().setVisibility(visibility);
                item.getBackgroundButton().setEnabled(enabled);
                // When delete mode turns on, each delete button gets its item's pid and the shared
                // listener; when it turns off, the buttons are only hidden and the item buttons
                // enabled again.
                if (visibility == View.VISIBLE) {
                    item.getDelete().setPid(item.getPid());
                    item.getDelete().setOnClickListener(buttonItemDeleteClick);
                }
            }
            parameterMediator.getView().getEffectButton().getRightButton().setText(text);
        }
    };

    private View.OnClickListener buttonItemDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AMButton b = (AMButton) v;
            // The pid copied onto the delete button is used to look up the matching preset in the
            // mediator.
            AMParameterVo pVo = parameterMediator.getParameterVo(b.getPid());
            AppFacade.getInstance().sendNotification(AMVoiceEffectDeleteCommand.COMMAND, pVo);
        }
    };

    @Override
    public void positiveFun(Object value) {
        // The dialog passes its own AMDialogInput view as the value.
        AMDialogInput view = (AMDialogInput) value;
        AMParameterVo pVo = new AMParameterVo();
        String text = view.getContent().getText().toString();
        // An empty name falls back to the same default that was shown in the dialog.
        if (AMString.empty(text)) {
            pVo.setPname(getName());
        } else {
            pVo.setPname(text);
        }
        // Values and ranges come from the labels currently shown in the parameter view, as
        // strings.
        pVo.setPtempo(parameterMediator.getView().getTempoValue().getText().toString());
        pVo.setPtempoMin(parameterMediator.getView().getTempoMin().getText().toString());
        pVo.setPtempoMax(parameterMediator.getView().getTempoMax().getText().toString());
        pVo.setPpitch(parameterMediator.getView().getPitchValue().getText().toString());
        pVo.setPpitchMin(parameterMediator.getView().getPitchMin().getText().toString());
        pVo.setPpitchMax(parameterMediator.getView().getPitchMax().getText().toString());
        pVo.setPrate(parameterMediator.getView().getRateValue().getText().toString());
        pVo.setPrateMin(parameterMediator.getView().getRateMin().getText().toString());
        pVo.setPrateMax(parameterMediator.getView().getRateMax().getText().toString());
        // This fixed-width, largest-unit-first format sorts in time order as text, which the
        // pdatetime DESC load depends on.
        pVo.setPdatetime(AMDate.formatDateTime("yyyy-MM-dd HH:mm:ss"));
        this.sendNotification(AMVoiceEffectAddCommand.COMMAND, pVo);
    }

    /**
     * Cancelling the input dialog saves nothing.
     */
    @Override
    public void negativeFun(Object value) {

    }

    @Override
    public void radioCheckChangeFun(Object view, int checkedId) {

    }

    /**
     * The suffix is the list size plus one, e.g. 3 saved presets give 4; it depends only on the
     * count, not on the names already in use.
     */
    private String getName() {
        return "特效" + (parameterMediator.getList().size() + 1);
    }
}
