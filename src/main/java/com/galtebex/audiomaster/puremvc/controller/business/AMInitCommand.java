/*
 * Prepares the app's stored state at startup: it opens the SQLite database held by the voice
 * proxy, creates four tables if they are absent, seeds first-launch rows, makes a private voice
 * directory, and loads or probes the device's supported audio settings. All state lives in the
 * UIProxy and AMVoiceProxy fetched from the facade. When probing finds no usable setting, a dialog
 * is shown whose confirm button exits the application through this command's own callback.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.content.Context;
import android.database.SQLException;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.iface.AMDialogCallBack;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.sqlite.AMParameter;
import com.galtebex.audiomaster.sqlite.AMSupport;
import com.galtebex.audiomaster.sqlite.AMSystem;
import com.galtebex.audiomaster.sqlite.AMVoice;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMDialogVo;
import com.galtebex.audiomaster.vo.AMSupportVo;
import com.galtebex.audiomaster.voice.AMTestedSupport;

import java.io.File;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * 应用程序初始化
 */
public class AMInitCommand extends SimpleCommand implements AMDialogCallBack {

	/**
	 * Notification name used to trigger this command, as sendNotification(AMInitCommand.COMMAND)
	 * does when the main screen opens.
	 */
	public static final String COMMAND = "AMInitCommand";

	// 数据库
	static final String DATABASE_NAME = "AudioMaster.db";

	@Override
	public void execute(INotification notification) {
		// The database step must run first, because initSupport parses the sissupport value from
		// the system record that initDatabase stores on the proxy as sysVo.
		initDatabase();
		initVoiceDirectory();
		initSupport();
	}

	/**
	 * 初始化数据库，包括数据表初始化和追加初始数据
	 */
	public void initDatabase() {
		UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		AMVoiceProxy voiceP = (AMVoiceProxy) facade
				.retrieveProxy("AMVoiceProxy");
		// 数据库初始化
		if (voiceP.getDb() == null) {
			// An existing handle on the proxy is reused, so only the first call opens or creates
			// the private database file through the application context.
			voiceP.setDb(uiP.app().openOrCreateDatabase(DATABASE_NAME,
					Context.MODE_PRIVATE, null));
		}
		// 数据库打开才执行数据库操作
		if (voiceP.getDb().isOpen()) {
			// 建立表
			String sql = "";
			// 系统变量表
			try {
				// Each CREATE uses IF NOT EXISTS and has its own try block, so running it at every
				// launch changes nothing when the table exists, and one failing statement does not
				// stop the tables after it; all value columns hold text.
				sql = "CREATE TABLE IF NOT EXISTS amsystem("
						+ "sid INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "sissupport VARCHAR(32)," + "sdatetime VARCHAR(32)"
						+ ");";
				voiceP.getDb().execSQL(sql);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			// 数据表
			try {
				sql = "CREATE TABLE IF NOT EXISTS amvoice("
						+ "vid INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "vname VARCHAR(128)," + "vsize VARCHAR(64),"
						+ "vtime VARCHAR(32)," + "vsampleRateInHz VARCHAR(32),"
						+ "vaudioFormat VARCHAR(32)," + "vbitRate VARCHAR(32),"
						+ "vchannelConfigIn VARCHAR(32),"
						+ "vchannelConfigOut VARCHAR(32),"
						+ "vchannels VARCHAR(32),"
						+ "vbufferSizeInBytes VARCHAR(32)," + "vpath TEXT(256),"
						+ "vtempo VARCHAR(32)," + "vtempoMin VARCHAR(32),"
						+ "vtempoMax VARCHAR(32)," + "vpitch VARCHAR(32),"
						+ "vpitchMin VARCHAR(32)," + "vpitchMax VARCHAR(32),"
						+ "vrate VARCHAR(32)," + "vrateMin VARCHAR(32),"
						+ "vrateMax VARCHAR(32)," + "vdatetime VARCHAR(32)"
						+ ");";
				voiceP.getDb().execSQL(sql);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			// 系统参数表
			try {
				// Holds one row per audio configuration found by the device probe in initSupport.
				sql = "CREATE TABLE IF NOT EXISTS amsupport("
						+ "sid INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "ssampleRateInHz VARCHAR(32),"
						+ "saudioFormat VARCHAR(32)," + "sbitRate VARCHAR(32),"
						+ "schannelConfigIn VARCHAR(32),"
						+ "schannelConfigOut VARCHAR(32),"
						+ "schannels VARCHAR(32)" + ");";
				voiceP.getDb().execSQL(sql);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			// 参数表
			try {
				sql = "CREATE TABLE IF NOT EXISTS amparameter("
						+ "pid INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "pname VARCHAR(128)," + "ptempo VARCHAR(32),"
						+ "ptempoMin VARCHAR(32)," + "ptempoMax VARCHAR(32),"
						+ "ppitch VARCHAR(32)," + "ppitchMin VARCHAR(32),"
						+ "ppitchMax VARCHAR(32)," + "prate VARCHAR(32),"
						+ "prateMin VARCHAR(32)," + "prateMax VARCHAR(32),"
						+ "pdatetime VARCHAR(32)" + ");";
				voiceP.getDb().execSQL(sql);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}

			// 初始化操作类
			if (voiceP.getSystem() == null) {
				// The helper objects are created once and kept on the proxy, so later calls and
				// other code reuse the same instances.
				voiceP.setSystem(new AMSystem());
			}
			if (voiceP.getVoice() == null) {
				voiceP.setVoice(new AMVoice());
			}
			if (voiceP.getSupport() == null) {
				voiceP.setSupport(new AMSupport());
			}
			if (voiceP.getParameter() == null) {
				voiceP.setParameter(new AMParameter());
			}
			// 初始化追加初始数据
			sql = "SELECT * FROM amsystem;";
			// The query's outcome is judged only by the helper's reason text: a reason of exactly
			// "No data" is taken as a first launch, and any other outcome goes to the else branch.
			voiceP.getSystem().SingleOnlyQuery(sql, null, voiceP.getDb());
			// 为第一次使用
			if (voiceP.getSystem().getReason() != null
					&& voiceP.getSystem().getReason().equals("No data")) {
				sql = "INSERT INTO amsystem(sissupport,sdatetime)VALUES(?,?);";
				// The flag starts at "0" so that initSupport probes the device during this same
				// launch.
				String sissupport = "0";
				String sdatetime = AMDate
						.formatDateTime("yyyy-MM-dd HH:mm");
				String[] bindArgs = new String[] { sissupport, sdatetime };
				voiceP.getSystem().execSQL(sql, bindArgs, voiceP.getDb());
				// 系统变量列表
				if (voiceP.getSystem().isSuccess()) {
					sql = "SELECT * FROM amsystem;";
					// sysVo is loaded only if the insert reported success.
					voiceP.setSysVo(voiceP.getSystem().getAMSystemVo(sql, null,
							voiceP.getDb()));
				}
				// 声音处理基准
				addParameterData("喵喵", "0", "-10", "100", "10", "-10", "10",
						"0", "-10", "100");
				// Preset parameter rows are seeded only on first launch; each call passes value,
				// minimum and maximum for tempo, pitch and rate in that order, so this preset has
				// tempo 0 in -50..1000, pitch -10 in -20..20 and rate 0 in -50..1000.
				addParameterData("哞哞", "0", "-50", "1000", "-10", "-20", "20",
						"0", "-50", "1000");
				addParameterData("加速", "0", "-70", "3000", "-10", "-40", "40",
						"80", "-70", "3000");
				addParameterData("舞台", "-95", "-95", "5000", "-45", "-60", "60",
						"1500", "-95", "5000");
			} else {
				// 系统变量列表
				sql = "SELECT * FROM amsystem;";
				// On later launches the existing system row is only loaded, so the presets are
				// never inserted twice.
				voiceP.setSysVo(voiceP.getSystem().getAMSystemVo(sql, null,
						voiceP.getDb()));
			}

		}
	}

	// 添加声音处理基准数据
	private void addParameterData(String pname, String ptempo, String ptempoMin,
			String ptempoMax, String ppitch, String ppitchMin,
			String ppitchMax, String prate, String prateMin, String prateMax) {
		// This timestamp has seconds precision, while the system row is stamped to the minute.
		String datetime = AMDate.formatDateTime("yyyy-MM-dd HH:mm:ss");
		AMVoiceProxy voiceP = (AMVoiceProxy) facade
				.retrieveProxy("AMVoiceProxy");
		// Eleven placeholders are bound in column order, with the timestamp appended last as
		// pdatetime.
		String sql = "INSERT INTO amparameter(pname,ptempo,ptempoMin,ptempoMax,ppitch,ppitchMin,ppitchMax,prate,prateMin,prateMax,pdatetime)VALUES(?,?,?,?,?,?,?,?,?,?,?);";
		String[] bindArgs = new String[] { pname, ptempo, ptempoMin, ptempoMax,
				ppitch, ppitchMin, ppitchMax, prate, prateMin, prateMax,
				datetime };
		voiceP.getParameter().execSQL(sql, bindArgs, voiceP.getDb());
	}

	/**
	 * 初始化文件目录
	 */
	private void initVoiceDirectory() {
		UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		String filesDirectory = uiP.app().getFilesDir().getAbsolutePath();
		// The directory sits under the app's internal files directory, and is created only when it
		// does not exist yet.
		String path = filesDirectory + "/voice";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		AMVoiceProxy voiceP = (AMVoiceProxy) facade
				.retrieveProxy("AMVoiceProxy");
		// The stored path ends with "/" so a file name can be appended to it directly.
		voiceP.setVoiceDirectory(file.getAbsolutePath() + "/");
	}

	/**
	 * 初始化系统参数，用于第一次打开时查询设备可用参数
	 */
	private void initSupport() {
		AMVoiceProxy voiceP = (AMVoiceProxy) facade
				.retrieveProxy("AMVoiceProxy");
		// The flag is stored as text and parsed here: 0 means not yet probed, 1 means probed rows
		// exist, and any other value leaves the support list unset.
		int sissupport = Integer.parseInt(voiceP.getSysVo().getSissupport());
		// 判断是否查询过,1不需要继续查询
		if (sissupport == 0) {
			AMTestedSupport ts = new AMTestedSupport();
			// Probing runs on the current thread, and the size of its result list decides between
			// saving rows and showing the exit dialog.
			ts.tested();
			if (ts.getsVoList().size() > 0) {
				String sql = "INSERT INTO amsupport(ssampleRateInHz,saudioFormat,sbitRate,schannelConfigIn,schannelConfigOut,schannels)VALUES(?,?,?,?,?,?);";
				for (int i = 0; i < ts.getsVoList().size(); i++) {
					AMSupportVo sVo = ts.getsVoList().get(i);
					String[] bindArgs = new String[] { sVo.getSsampleRateInHz(),
							sVo.getSaudioFormat(), sVo.getSbitRate(),
							sVo.getSchannelConfigIn(),
							sVo.getSchannelConfigOut(), sVo.getSchannels() };
					// Each probed configuration becomes one amsupport row, bound in the same
					// column order as the INSERT.
					voiceP.getSupport().execSQL(sql, bindArgs, voiceP.getDb());
				}
				// 修改sissupport字段
				sql = "UPDATE amsystem SET sissupport=? WHERE sid=?;";
				// The flag becomes 1 only after the rows are inserted; an empty probe leaves it at
				// 0, so the next launch probes again.
				sissupport = 1;
				// The sid comes from the sysVo loaded by initDatabase and picks the system row to
				// update.
				int sid = voiceP.getSysVo().getSid();
				String[] bindArgs = new String[] { String.valueOf(sissupport),
						String.valueOf(sid) };
				voiceP.getSystem().execSQL(sql, bindArgs, voiceP.getDb());
				// 导入voList
				sql = "select * FROM amsupport ORDER BY sid ASC;";
				// The rows are read back in ascending sid order, which follows insertion order, so
				// the proxy's list comes from the table rather than from the probe objects.
				voiceP.setsVoList(voiceP.getSupport()
						.getAMSupportVoList(sql, null, voiceP.getDb()));
			} else {
				// 弹出提示框，关闭应用程序
				AMDialogVo dVo = new AMDialogVo();
				dVo.setGravity(AMDialogVo.CENTER);
				dVo.setTitle(voiceP.resIdToString(R.string.alert));
				dVo.setText(voiceP.resIdToString(R.string.text40));
				dVo.setPositiveText(voiceP.resIdToString(R.string.exit));
				// Passing this command as callback routes the dialog's only button, exit, to
				// positiveFun.
				dVo.setCallBack(this);
				sendNotification("AMDialogTextMediatorShow",
						dVo);
			}
		} else if (sissupport == 1) {
			// 导入voList
			String sql = "select * FROM amsupport ORDER BY sid ASC;";
			// The same read as after a fresh probe, so both paths leave an identically ordered
			// list on the proxy.
			voiceP.setsVoList(voiceP.getSupport()
					.getAMSupportVoList(sql, null, voiceP.getDb()));
		}
	}

	/**
	 * Invoked by the exit dialog's positive button and ends the application.
	 */
	@Override
	public void positiveFun(Object value) {
		// 关闭应用程序
		AMUtil.applicationExit();
	}

	/**
	 * The exit dialog sets only a positive button, so the negative and radio callbacks have
	 * nothing to do.
	 */
	@Override
	public void negativeFun(Object value) {
	}

	@Override
	public void radioCheckChangeFun(Object view, int checkedId) {
	}

}
