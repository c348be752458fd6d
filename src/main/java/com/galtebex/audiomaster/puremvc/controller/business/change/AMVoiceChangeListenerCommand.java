/*
 * Converts the selected recording's raw PCM into a new file with its tempo, pitch and rate
 * changed, then registers the new file and presents it. execute builds the output name and path
 * and reads the sample format from the mediator's change voice. It then shows a progress dialog
 * and passes the notification to the base command. childRunnable streams the source through the
 * native changeSound call in fixed chunks, posting progress through mainUpdateProgress as it goes.
 * mainRunnable derives size and duration, hands the voice to AMVoiceAddCommand, clears the
 * progress counters and opens a player dialog on the result.
 */
package com.galtebex.audiomaster.puremvc.controller.business.change;

import android.os.Handler;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceChangeMediator;
import com.galtebex.audiomaster.util.AMByte;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMFile;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMDialogVo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.puremvc.java.interfaces.INotification;

/**
 * Description：音频变速变调
 * <p>
 * Summary：音频变速变调
 */
public class AMVoiceChangeListenerCommand extends AMThreadCommand {

    public static final String COMMAND = "AMVoiceChangeListenerCommand";

    private AMVoiceChangeMediator voiceChangeMediator;
    private int sampleRateInHz;
    private int channels;
    private int audioFormat;

    /**
     * Bytes handed to conversion so far, and the source length taken from the first available()
     * call; mainUpdateProgress divides them, and mainRunnable zeroes both so the next run starts
     * fresh.
     */
    private float current = 0, total = 0;

    @Override
    public void execute(INotification notification) {
        this.voiceChangeMediator = (AMVoiceChangeMediator) facade.retrieveMediator("AMVoiceChangeMediator");

        UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
        // The name is a localized label, a dash, a timestamp to the second and a ".raw" suffix, so
        // runs made in different seconds get different names.
        String name = uiP.resIdToString(R.string.voice_change) + "-" + AMDate.formatDateTime("yyyyMMddHHmmss") + ".raw";
        this.voiceChangeMediator.getChangeVoice().setVname(name);
        // The output is placed in the same directory as the source voice.
        String path = AMString.getDirectory(this.voiceChangeMediator.getVoice().getVpath()) + this.voiceChangeMediator.getChangeVoice().getVname();
        this.voiceChangeMediator.getChangeVoice().setVpath(path);

        // These fields are strings that must parse as ints, or NumberFormatException ends execute
        // before the dialog is shown; audioFormat is later used as bytes per sample when computing
        // duration.
        this.sampleRateInHz = Integer.parseInt(this.voiceChangeMediator.getChangeVoice().getVsampleRateInHz());
        this.channels = Integer.parseInt(this.voiceChangeMediator.getChangeVoice().getVchannels());
        this.audioFormat = Integer.parseInt(this.voiceChangeMediator.getChangeVoice().getVaudioFormat());

        // A Handler made with no arguments binds to the looper of the thread running execute, so
        // each mainUpdateProgress post runs on that thread rather than on the caller of
        // handler.post.
        handler = new Handler();
        AMDialogVo dVo = new AMDialogVo();
        dVo.setTitle(uiP.resIdToString(R.string.change_progress));
        // The progress dialog is requested before conversion starts so that it exists when the
        // first progress value arrives.
        this.sendNotification("AMDialogProgressMediatorShow", dVo);
        super.execute(notification);
    }

    @Override
    protected void childRunnable() {
        AMUtil.trace(this.voiceChangeMediator.getJni().getVersionString("soundtouch版本："));
        // The three factors are parsed once and passed unchanged with every chunk.
        float tempo = Float.parseFloat(this.voiceChangeMediator.getChangeVoice().getVtempo());
        float pitch = Float.parseFloat(this.voiceChangeMediator.getChangeVoice().getVpitch());
        float rate = Float.parseFloat(this.voiceChangeMediator.getChangeVoice().getVrate());
        AMUtil.trace(tempo + "," + pitch + "," + rate);
        byte[] buffer;
        short[] shortBuffer;
        short[] newShortBuffer;
        byte[] newBuffer;

        // 20480 bytes per chunk, which is 10240 16-bit samples.
        int chunkSizeInBytes = 10240 * 2;
        buffer = new byte[chunkSizeInBytes];
        FileInputStream in = AMFile.getFileInputStream(this.voiceChangeMediator.getVoice().getVpath());
        FileOutputStream out = AMFile.getFileOutputStream(this.voiceChangeMediator.getChangeVoice().getVpath());
        // Starting at 0 lets the loop run; a read that returns -1 stops it at the next check.
        int lenTemp = 0;
        while (lenTemp > -1) {
            int len = 0;
            try {
                // available() is taken as the bytes still to read, and only the first value sets
                // total, so total is the full source length.
                len = in.available();
                if (0 == total) {
                    total = len;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // No bytes left is the normal exit once the file is consumed.
            if (0 == len) {
                break;
            }
            int readLength;
            // The last chunk is shorter, e.g. 50000 bytes are read as 20480, 20480 and then 9040.
            if (len < chunkSizeInBytes) {
                readLength = len;
            } else {
                readLength = chunkSizeInBytes;
            }
            // The count goes up before the read, so the posted percentage includes the chunk about
            // to be converted.
            this.current += readLength;
            handler.post(mainUpdateProgress);
            try {
                lenTemp = in.read(buffer, 0, readLength);
            } catch (IOException e) {
                e.printStackTrace();
                // The buffer still holds the previous chunk, so nothing more is converted.
                break;
            }
            shortBuffer = AMByte.byteArrayToShortArray(buffer);
            // lenTemp / 2 turns the byte count into a sample count, e.g. 20480 bytes become 10240
            // samples; the native call returns its own array, whose length can differ from the
            // input when tempo or rate change.
            newShortBuffer = this.voiceChangeMediator.getJni().changeSound(shortBuffer, lenTemp / 2, sampleRateInHz, tempo, pitch, rate);
            newBuffer = AMByte.shortArrayToByteArray(newShortBuffer);
            try {
                // The whole returned array is written; a write error is logged and the loop goes
                // on to the next chunk.
                out.write(newBuffer, 0, newBuffer.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The output is flushed and both streams closed on every exit path, and each step has its
        // own try, so a failure in one does not skip the others.
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Runnable mainUpdateProgress = new Runnable() {
        @Override
        public void run() {
            //当前处理进度
            float value = current / total;
            // e.g. current 40960 and total 102400 give 0.4, so 40 is sent; the int cast truncates,
            // so 39.9 becomes 39.
            float percent = value * 100;
            AppFacade.getInstance().sendNotification("AMDialogProgressMediatorProgress", Integer.valueOf((int) (percent)));
        }
    };

    @Override
    protected void mainRunnable() {
        String path = this.voiceChangeMediator.getChangeVoice().getVpath();
        int size = AMFile.getFileSizes(path);
        // Duration in whole seconds, e.g. 441000 bytes at 44100 Hz, 2 bytes per sample and 1
        // channel give 5; each integer division truncates.
        int time = size / this.sampleRateInHz / this.audioFormat / this.channels;
        this.voiceChangeMediator.getChangeVoice().setVsize(String.valueOf(size));
        this.voiceChangeMediator.getChangeVoice().setVtime(String.valueOf(time));

        // The notification type names the sending mediator, so the receiver can tell where the
        // voice came from.
        this.sendNotification("AMVoiceAddCommand", this.voiceChangeMediator.getChangeVoice(), "AMVoiceChangeMediator");

        // The counters are cleared before the next run, because the loop only sets total when it
        // is 0.
        current = 0;
        total = 0;
        this.sendNotification("AMDialogProgressMediatorHide");

        UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
        AMDialogVo dVo = new AMDialogVo();
        dVo.setTitle(this.voiceChangeMediator.getChangeVoice().getVname());
        dVo.setValue(this.voiceChangeMediator.getChangeVoice());
        dVo.setText(path);
        dVo.setPositiveText(uiP.resIdToString(R.string.confirm));
        this.sendNotification("AMDialogPlayerMediatorShow", dVo);
    }

}
